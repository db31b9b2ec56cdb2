/*
 * Wires the fragment's lvAll, refreshLayout and lnNodate fields to views found by id in the given
 * layout, and nulls them again on unbind.
 */
package cn.elletix.petxin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAdjustStartFragment_ViewBinding implements Unbinder {
  private MyAdjustStartFragment target;

  @UiThread
  public MyAdjustStartFragment_ViewBinding(MyAdjustStartFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout lacking
    // any of these fails at bind time.
    target.lvAll = Utils.findRequiredViewAsType(source, R.id.lv_all, "field 'lvAll'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lnNodate = Utils.findRequiredViewAsType(source, R.id.ln_no_date, "field 'lnNodate'", LinearLayout.class);
  }

  /**
   * Calling this twice throws because target is already cleared; overriding subclasses must call
   * it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAdjustStartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAll = null;
    target.refreshLayout = null;
    target.lnNodate = null;
  }
}
