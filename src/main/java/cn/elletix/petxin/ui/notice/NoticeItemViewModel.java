/*
 * Wraps one NoticeBean for a list row. When the row's itemClick command fires, it posts that bean
 * on the Messenger under the ITEMCLICK token, which NoticeViewModel listens on to open the detail
 * page.
 */
package cn.elletix.petxin.ui.notice;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.elletix.petxin.bean.NoticeBean;
import cn.elletix.petxin.constant.SysCons;

public class NoticeItemViewModel extends ViewModel {
    public ObservableField<NoticeBean> bean =new ObservableField<>();
    public NoticeItemViewModel(NoticeBean bean) {
        this.bean.set(bean);
    }

    public BindingCommand itemClick =new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Messenger.getDefault().send(bean.get(), SysCons.MessagerToken.ITEMCLICK);

        }
    });

}
