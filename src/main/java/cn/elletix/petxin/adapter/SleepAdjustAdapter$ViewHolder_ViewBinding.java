/*
 * Wires a SleepAdjustAdapter.ViewHolder's four view fields to views found by id inside one list
 * row, and unbind sets them back to null. The constructor fills the fields, and unbind then
 * releases them. A second unbind throws because the stored target is already null by then.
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

public class SleepAdjustAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepAdjustAdapter.ViewHolder target;

  @UiThread
  public SleepAdjustAdapter$ViewHolder_ViewBinding(SleepAdjustAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubhead = Utils.findRequiredViewAsType(source, R.id.tv_subhead, "field 'tvSubhead'", TextView.class);
    target.tvTestedNum = Utils.findRequiredViewAsType(source, R.id.tv_tested_num, "field 'tvTestedNum'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepAdjustAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubhead = null;
    target.tvTestedNum = null;
    target.ivImg = null;
  }
}
