/*
 * Wraps one course bean for a list row. The row's itemClick command posts that bean on the
 * messenger under the ITEMCLICK token, where CarefullyCourseViewModel picks it up, checks payment
 * and opens a page.
 */
package cn.elletix.petxin.ui.carefully_course;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.elletix.petxin.bean.CarefullyCoureBean;
import cn.elletix.petxin.constant.SysCons;

public class CarefullyCourseItemViewModel extends ViewModel {

    public ObservableField<CarefullyCoureBean> bean = new ObservableField<>();

    public CarefullyCourseItemViewModel(CarefullyCoureBean recordBean) {
        bean.set(recordBean);
    }

    //点击事件
    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The bean is read at click time, so a later bean.set changes what is sent.
            Messenger.getDefault().send(bean.get(), SysCons.MessagerToken.ITEMCLICK);
        }
    });
}
