package cn.com.draralor.jrdlibrary.binding.viewadapter.view;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;

/**
 * View binding adapters: click commands and text colours.
 */
public final class ViewAdapter {
    /**
     * Clicks within this many milliseconds of the last handled one are dropped when
     * isThrottleFirst is set.
     */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * A null command removes the click listener.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (isThrottleFirst && now - last < CLICK_INTERVAL) {
                    return;
                }
                last = now;
                clickCommand.execute();
            }
        });
    }

    /**
     * colorRes is a colour resource id; 0 keeps the current colour.
     */
    @BindingAdapter(value = {"textcolor"}, requireAll = false)
    public static void textcolor(TextView textView, int colorRes) {
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }
}
