/*
 * Binding adapter that runs a BindingCommand's parameterless execute() each time a
 * SmartRefreshLayout is pulled to refresh.
 */
package cn.com.draralor.jrdlibrary.binding.viewadapter.swiperefresh;

import androidx.databinding.BindingAdapter;

import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh binding adapters.
 */
public class ViewAdapter {
    /**
     * Runs the command on each pull; the view model ends the refresh itself.
     */
    @BindingAdapter({"onRefreshCommand"})
    public static void onRefreshCommand(SmartRefreshLayout refreshLayout, final BindingCommand onRefreshCommand) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A command built from a BindingConsumer does nothing here, since execute()
                // without a parameter only runs a BindingAction.
                if (onRefreshCommand != null) {
                    onRefreshCommand.execute();
                }
            }
        });
    }
}
