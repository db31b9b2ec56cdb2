/*
 * Connects the four views of a psychology-test row to the holder's fields, and later clears them.
 * The constructor must run once for each holder before those fields are read. unbind releases the
 * views.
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

public class PsyTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, so a second call can tell that
   * the work is already done.
   */
  private PsyTestAdapter.ViewHolder target;

  @UiThread
  public PsyTestAdapter$ViewHolder_ViewBinding(PsyTestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in the inflated row and casts it. It throws an exception
    // naming the field if the id is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubhead = Utils.findRequiredViewAsType(source, R.id.tv_subhead, "field 'tvSubhead'", TextView.class);
    target.tvTestedNum = Utils.findRequiredViewAsType(source, R.id.tv_tested_num, "field 'tvTestedNum'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsyTestAdapter.ViewHolder target = this.target;
    // Because target is cleared just below, a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubhead = null;
    target.tvTestedNum = null;
    target.ivImg = null;
  }
}
