// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.SinglePicker: show() opens an
// AlertDialog listing the items (WheelItem.getName(), else toString()) with the selected index
// checked; a pick closes it and goes to the OnItemPickListener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.qqtheme.framework.entity.WheelItem;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private OnItemPickListener<T> onItemPickListener;
    private boolean canceledOnTouchOutside = true;
    private int selectedIndex;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    /** The list is not a wheel here, so there is nothing to cycle. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof WheelItem ? ((WheelItem) item).getName() : String.valueOf(item);
        }
        int checked = selectedIndex >= 0 && selectedIndex < labels.length ? selectedIndex : -1;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Tapping an item picks it at once, unlike AndroidPicker, where the choice
                        // reaches the listener only through the submit button.
                        selectedIndex = which;
                        d.dismiss();
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(which, items.get(which));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
