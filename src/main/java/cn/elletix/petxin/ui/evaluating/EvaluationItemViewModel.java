/*
 * Row model for one course in the evaluation list. It turns a Detail bean into display fields: an
 * image address under the media path, a title, and the original and current prices each prefixed
 * with ￥. A click sends the Detail bean through Messenger on the ITEMCLICK token.
 */
package cn.elletix.petxin.ui.evaluating;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.elletix.petxin.bean.EvaluatingBean;
import cn.elletix.petxin.constant.SysCons;

public class EvaluationItemViewModel extends ViewModel {
    /**
     * Kept so the click command can send the same Detail bean the row was built from.
     */
    public ObservableField<EvaluatingBean.Detail> bean = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> originalPrice = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The Detail payload routes this click to EvaluatingViewModel's course handler, not to
            // its title handler.
            Messenger.getDefault().send(bean.get(),SysCons.MessagerToken.ITEMCLICK);
        }
    });

    public EvaluationItemViewModel(EvaluatingBean.Detail bean){
        super();
        this.bean.set(bean);
        this.imageUrl.set("http://app.example/media/"+bean.getmImg());
        this.description.set(bean.getmTitle());
        this.originalPrice.set("￥"+bean.getOriginalPrice());
        this.price.set("￥"+bean.getPrice());
    }
}
