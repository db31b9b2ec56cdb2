/*
 * Holds one coupon row for either red-envelope page. When the row's fenxiao command fires, it
 * posts the coupon on the Messenger under ITEMCLICK, which on the unused page leads to the share
 * dialog.
 */
package cn.elletix.petxin.ui.red_envelope;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.com.draralor.jrdlibrary.utils.DateUtil;
import cn.elletix.petxin.bean.RedEnvelope;
import cn.elletix.petxin.constant.SysCons;

public class RedEnvelopeItemViewModel extends ViewModel {

    public ObservableField<RedEnvelope> bean  =new ObservableField<>();
    public ObservableField<Boolean> isUsedRedEnvelope =new ObservableField<>(false);
    public ObservableField<String> useTime =new ObservableField<>();
    public RedEnvelopeItemViewModel(RedEnvelope bean,Boolean isUsedRedEnvelope) {
        this.isUsedRedEnvelope.set(isUsedRedEnvelope);
        this.bean.set(bean);
        // Only used coupons get a use time, formatted from the coupon's updateTime timestamp with
        // DateUtil.YYYYMMDD_FORMAT; on unused rows useTime stays null. The if unboxes the Boolean,
        // so the flag must not be null.
        if(isUsedRedEnvelope){
            useTime.set("使用时间："+DateUtil.timeStampToDateTime(Long.valueOf(bean.getUpdateTime()), DateUtil.YYYYMMDD_FORMAT));
        }
    }

    public BindingCommand fenxiao =new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Messenger.getDefault().send(bean.get(), SysCons.MessagerToken.ITEMCLICK);
        }
    });


}
