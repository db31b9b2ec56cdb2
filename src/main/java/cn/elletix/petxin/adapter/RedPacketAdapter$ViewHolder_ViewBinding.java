/*
 * Fills the seven view fields of a RedPacketAdapter.ViewHolder from an inflated item view and
 * clears them again on unbind, following the Butter Knife binding pattern. The constructor looks
 * up each id and fails if a view is missing or has the wrong type. unbind drops the holder
 * reference and every field, and can be called only once.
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

public class RedPacketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedPacketAdapter.ViewHolder target;

  @UiThread
  public RedPacketAdapter$ViewHolder_ViewBinding(RedPacketAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.tvprice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvprice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSouceType = Utils.findRequiredViewAsType(source, R.id.tv_souce_type, "field 'tvSouceType'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvIndate = Utils.findRequiredViewAsType(source, R.id.tv_indate, "field 'tvIndate'", TextView.class);
    target.ivExpire = Utils.findRequiredViewAsType(source, R.id.iv_expire, "field 'ivExpire'", ImageView.class);
    target.tvFoot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tvFoot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvprice = null;
    target.tvContent = null;
    target.tvSouceType = null;
    target.tvLimit = null;
    target.tvIndate = null;
    target.ivExpire = null;
    target.tvFoot = null;
  }
}
