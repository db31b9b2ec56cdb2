/*
 * Wires the fragment's three view fields from a layout root and clears them again when unbound.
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

public class MyOrderAlreadPayFragment_ViewBinding implements Unbinder {
  private MyOrderAlreadPayFragment target;

  @UiThread
  public MyOrderAlreadPayFragment_ViewBinding(MyOrderAlreadPayFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a wrong view class fails here
    // with the field name in the message.
    target.lvAll = Utils.findRequiredViewAsType(source, R.id.lv_all, "field 'lvAll'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lnNodate = Utils.findRequiredViewAsType(source, R.id.ln_no_date, "field 'lnNodate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAlreadPayFragment target = this.target;
    // target is cleared first, which makes unbind one-shot: a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAll = null;
    target.refreshLayout = null;
    target.lnNodate = null;
  }
}
