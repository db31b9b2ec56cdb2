/*
 * Connects the four views of a psychology-info row to the holder's fields, and later clears them.
 * The constructor must run for each holder before those fields are used. unbind releases the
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

public class PsychologyInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, so a repeated unbind can detect it.
   */
  private PsychologyInfoAdapter.ViewHolder target;

  @UiThread
  public PsychologyInfoAdapter$ViewHolder_ViewBinding(PsychologyInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it, and throws naming the field if the id is
    // absent or the type differs. tvAuthoor reads the tv_author id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAuthoor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthoor'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsychologyInfoAdapter.ViewHolder target = this.target;
    // Because target is cleared right after, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvAuthoor = null;
    target.ivMsg = null;
  }
}
