/*
 * Binds the nine view fields of VipBuyAdapter.ViewHolder to the views with matching ids inside the
 * row view, and clears them again on unbind. The constructor does every lookup at once. Butter
 * Knife's required-view helpers throw if an id is missing from the layout, and the typed ones also
 * check the view's class. Each binding can be unbound only once.
 */
package cn.elletix.petxin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class VipBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipBuyAdapter.ViewHolder target;

  @UiThread
  public VipBuyAdapter$ViewHolder_ViewBinding(VipBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivVipText = Utils.findRequiredViewAsType(source, R.id.iv_vip_text, "field 'ivVipText'", ImageView.class);
    target.ivVipBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_bg, "field 'ivVipBg'", ImageView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvVipEquite = Utils.findRequiredViewAsType(source, R.id.tv_vip_equity, "field 'tvVipEquite'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.buyLine = Utils.findRequiredView(source, R.id.buy_line, "field 'buyLine'");
    target.lnBuyNow = Utils.findRequiredViewAsType(source, R.id.ln_buy_now, "field 'lnBuyNow'", LinearLayout.class);
    target.tvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tvFoot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVipText = null;
    target.ivVipBg = null;
    target.tvVipName = null;
    target.tvFee = null;
    target.tvVipEquite = null;
    target.tvBuyNow = null;
    target.buyLine = null;
    target.lnBuyNow = null;
    target.tvFoot = null;
  }
}
