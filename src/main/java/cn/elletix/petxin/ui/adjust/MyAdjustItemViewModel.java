/*
 * Wraps one AdjustBean as a list row. Clicking it posts the bean on the Messenger ITEMCLICK token,
 * where the AdjustBean listener in MyAdjustViewModel.registerMessage opens the plan's report page.
 */
package cn.elletix.petxin.ui.adjust;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.elletix.petxin.bean.AdjustBean;
import cn.elletix.petxin.constant.SysCons;

public class MyAdjustItemViewModel extends ViewModel {
    public ObservableField<AdjustBean> bean = new ObservableField<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Sends the bean held at click time, so any later set on bean changes what is sent.
            Messenger.getDefault().send(bean.get(), SysCons.MessagerToken.ITEMCLICK);
        }
    });

    public MyAdjustItemViewModel(AdjustBean bean) {
        this.bean.set(bean);
    }
}
