/*
 * Binding adapter that adds the divider decoration built by a LineManagerFactory to a
 * RecyclerView.
 */
package cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView binding adapters.
 */
public class ViewAdapter {
    @BindingAdapter("lineManager")
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        // Each call adds one more decoration and removes none.
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }
}
