/*
 * Binds the eight annotated view fields of VipDetailsActivity by id, after the parent binding has
 * done its own lookups. The views come from the activity's decor view or from a given root view.
 * Each lookup is required and typed, so a missing id or a view of another class fails during
 * binding rather than later. unbind sets the same eight fields to null, then calls the parent's
 * unbind. It clears the target reference first, so a repeated call is detected.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class VipDetailsActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private VipDetailsActivity target;

  @UiThread
  public VipDetailsActivity_ViewBinding(VipDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDetailsActivity_ViewBinding(VipDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImg'", SimpleDraweeView.class);
    target.lnVioMsg = Utils.findRequiredViewAsType(source, R.id.ln_vip_msg, "field 'lnVioMsg'", LinearLayout.class);
    target.lnVipEquity = Utils.findRequiredViewAsType(source, R.id.ln_vip_equity, "field 'lnVipEquity'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.tvVipEquity = Utils.findRequiredViewAsType(source, R.id.tv_vip_equity, "field 'tvVipEquity'", TextView.class);
    target.ivViphint = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivViphint'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipDetailsActivity target = this.target;
    // Rejects a second unbind, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.lnVioMsg = null;
    target.lnVipEquity = null;
    target.tvId = null;
    target.tvName = null;
    target.tvOverTime = null;
    target.tvVipEquity = null;
    target.ivViphint = null;

    super.unbind();
  }
}
