/*
 * Connects the five view fields of MyMeasureAdapter.ViewHolder to views found by id in a row, and
 * releases them in unbind. Construction happens once per holder, and unbind may be called only
 * once.
 */
package cn.elletix.petxin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class MyMeasureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMeasureAdapter.ViewHolder target;

  @UiThread
  public MyMeasureAdapter$ViewHolder_ViewBinding(MyMeasureAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type. The quoted
    // field name identifies the failing field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubhead = Utils.findRequiredViewAsType(source, R.id.tv_subhead, "field 'tvSubhead'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMeasureAdapter.ViewHolder target = this.target;
    // This guards against a double unbind. target is cleared first, and the local copy is then
    // used to null each field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.tvTitle = null;
    target.tvSubhead = null;
    target.tvTime = null;
    target.ivImg = null;
    target.tvCheckResult = null;
  }
}
