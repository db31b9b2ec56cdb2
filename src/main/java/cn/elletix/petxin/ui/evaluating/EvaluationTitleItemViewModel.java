/*
 * Row model for one category title. It shows the bean's psyType and keeps isCheck and textColor in
 * step through setIsCheck. A click sends the row itself through Messenger on the ITEMCLICK token,
 * and EvaluatingViewModel then makes it the selected category.
 */
package cn.elletix.petxin.ui.evaluating;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.bus.Messenger;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.EvaluatingBean;
import cn.elletix.petxin.constant.SysCons;

public class EvaluationTitleItemViewModel extends ViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableBoolean isCheck = new ObservableBoolean(false);
    /**
     * Holds a color resource id, not a resolved color value; it starts at the unchecked color.
     */
    public ObservableField<Integer> textColor = new ObservableField<>(R.color.text_normal_black);

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sends this row object rather than its bean, so the receiver can compare it with the
            // selected row and call setIsCheck on it.
            Messenger.getDefault().send(EvaluationTitleItemViewModel.this,SysCons.MessagerToken.ITEMCLICK);
        }
    });

    private EvaluatingBean evaluatingBean;

    public EvaluationTitleItemViewModel(EvaluatingBean bean){
        super();
        this.evaluatingBean = bean;
        title.set(bean.getPsyType());
    }

    /**
     * Changes the flag and the text color together so a row's color always matches its checked
     * state: colorAccent when checked, text_normal_black otherwise.
     */
    public void setIsCheck(boolean checked){
        isCheck.set(checked);
        if(checked){
            textColor.set(R.color.colorAccent);
        }else{
            textColor.set(R.color.text_normal_black);
        }
    }

    /**
     * EvaluatingViewModel reads the details from this bean to build the course rows.
     */
    public EvaluatingBean getEvaluatingBean() {
        return evaluatingBean;
    }

    public void setEvaluatingBean(EvaluatingBean evaluatingBean) {
        this.evaluatingBean = evaluatingBean;
    }
}
