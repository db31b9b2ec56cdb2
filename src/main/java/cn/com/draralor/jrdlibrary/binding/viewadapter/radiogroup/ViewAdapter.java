/*
 * Binding adapter that forwards RadioGroup check changes to the BindingCommand<Integer> given by
 * the onCheckedChangedCommand attribute.
 */
package cn.com.draralor.jrdlibrary.binding.viewadapter.radiogroup;

import android.widget.RadioGroup;

import androidx.databinding.BindingAdapter;

import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;

/**
 * RadioGroup binding adapters.
 */
public class ViewAdapter {
    /**
     * The command receives the id of the newly checked RadioButton.
     */
    @BindingAdapter(value = {"onCheckedChangedCommand"}, requireAll = false)
    public static void onCheckedChangedCommand(final RadioGroup radioGroup, final BindingCommand<Integer> bindingCommand) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener is set even for a null command and then does nothing; it replaces
                // any listener already set on the group.
                if (bindingCommand != null) {
                    bindingCommand.execute(checkedId);
                }
            }
        });
    }
}
