/*
 * Finds the sleep-adjust list and the refresh layout in the inflated view and stores them in the
 * fragment's fields. unbind later sets those fields back to null.
 */
package cn.elletix.petxin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the two fragment_sleep_adjust fields of SleepAdjustFragment from the inflated view.
 */
public class SleepAdjustFragment_ViewBinding implements Unbinder {
  private SleepAdjustFragment target;

  @UiThread
  public SleepAdjustFragment_ViewBinding(SleepAdjustFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain both ids.
    target.lvSleepAdjust = Utils.findRequiredViewAsType(source, R.id.lv_sleep_adjust, "field 'lvSleepAdjust'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepAdjustFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSleepAdjust = null;
    target.refreshLayout = null;
  }
}
