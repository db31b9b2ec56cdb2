/*
 * Item model for one questionnaire in a list: the constructor copies PsyBean values into
 * observable fields for data binding, and the type chosen by the caller controls both the
 * adjustPro flag and which Messenger token a click sends. Subscribers elsewhere receive the
 * PsyBean and decide what to open.
 */
package cn.elletix.petxin.ui.adjust;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.elletix.petxin.PsyBean;
import cn.elletix.petxin.constant.SysCons;

public class AdjustItemViewModel extends ViewModel {
    public ObservableField<PsyBean> psyBean = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<Integer> radus = new ObservableField<>(28);
    public ObservableBoolean adjustPro = new ObservableBoolean(false);//个人调节方案
    private int adjustType;

    public AdjustItemViewModel(PsyBean psyBean1, int type) {
        psyBean.set(psyBean1);

        // The image name is appended to a fixed media base, and a null name ends up as the text
        // null in the URL.
        imageUrl.set("http://sleep.app.example/media/"+psyBean1.getSimg());
        content.set(psyBean1.getAlias());
        // For a total of 20 and timest 15 the text is 20题/15分钟.
        description.set(psyBean1.getTotal()+"题/"+psyBean1.getTimest()+"分钟");

        // adjustPro is true only for types 1, 3, 4, 9 and 10; every other type leaves it false.
        if (type == 3 || type == 1 || type == 4 || type == 9 || type == 10)
        {
            adjustPro.set(true);
        }
        else {
            adjustPro.set(false);
        }

        adjustType = type;
    }


    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // Types 9 and 10, a subset of the adjustPro types, send the JiBing_ITEMCLICK token;
            // all other types send ITEMCLICK.
            if (adjustType == 9 || adjustType == 10) {
                Messenger.getDefault().send(psyBean.get(), SysCons.MessagerToken.JiBing_ITEMCLICK);//跳转网页
            } else {
                Messenger.getDefault().send(psyBean.get(), SysCons.MessagerToken.ITEMCLICK);//跳转详情
            }
        }
    });
}
