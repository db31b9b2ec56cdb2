/*
 * Binds the evaluation screen's views onto a CheckEvaluateActivity and clears them again. The
 * parent binding handles the shared title bar first. This binding then fills the content, reason,
 * container, five star icons and time fields by resource id, and unbind sets them back to null.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class CheckEvaluateActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  /**
   * Set while the views are bound and nulled by unbind; a null value is how a second unbind call
   * is detected.
   */
  private CheckEvaluateActivity target;

  @UiThread
  public CheckEvaluateActivity_ViewBinding(CheckEvaluateActivity target) {
    // With no source view given, the window's decor view is the root that all ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckEvaluateActivity_ViewBinding(CheckEvaluateActivity target, View source) {
    // The parent binds the title bar fields first, so the parent's views are available before this
    // class's fields are filled.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.lnEva = Utils.findRequiredViewAsType(source, R.id.ln_eva, "field 'lnEva'", LinearLayout.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckEvaluateActivity target = this.target;
    // Unbinding twice fails fast rather than silently nulling fields of an activity that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvReason = null;
    target.lnEva = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvTime = null;

    // The parent is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
