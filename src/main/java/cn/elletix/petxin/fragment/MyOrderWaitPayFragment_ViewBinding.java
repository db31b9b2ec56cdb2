/*
 * Wires MyOrderWaitPayFragment's three view fields from a layout root and clears them on unbind.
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

public class MyOrderWaitPayFragment_ViewBinding implements Unbinder {
  private MyOrderWaitPayFragment target;

  @UiThread
  public MyOrderWaitPayFragment_ViewBinding(MyOrderWaitPayFragment target, View source) {
    this.target = target;

    // Each view must exist with the given id and class; otherwise the lookup fails, with the field
    // name in its message.
    target.lvAll = Utils.findRequiredViewAsType(source, R.id.lv_all, "field 'lvAll'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lnNodate = Utils.findRequiredViewAsType(source, R.id.ln_no_date, "field 'lnNodate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderWaitPayFragment target = this.target;
    // target is nulled before the fields, so unbind works once and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAll = null;
    target.refreshLayout = null;
    target.lnNodate = null;
  }
}
