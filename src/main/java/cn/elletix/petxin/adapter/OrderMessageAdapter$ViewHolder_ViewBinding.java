/*
 * Connects the seven view fields of OrderMessageAdapter.ViewHolder to views in an order row and
 * clears them in unbind. The constructor runs once per holder, and unbind is allowed once; a
 * second call throws.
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

public class OrderMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderMessageAdapter.ViewHolder target;

  @UiThread
  public OrderMessageAdapter$ViewHolder_ViewBinding(OrderMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field names keep the holder's spelling, such as tvOderNum, while the ids use order. Each
    // pairing must match the holder's @BindView annotations.
    target.tvOderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOderNum'", TextView.class);
    target.tvOderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOderName'", TextView.class);
    target.tvOderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOderTime'", TextView.class);
    target.tvOderFee = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'tvOderFee'", TextView.class);
    target.tvpay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvpay'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvEva = Utils.findRequiredViewAsType(source, R.id.tv_eva, "field 'tvEva'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageAdapter.ViewHolder target = this.target;
    // The check comes before target is cleared, so a repeated unbind fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder release its references to the row's views.
    target.tvOderNum = null;
    target.tvOderName = null;
    target.tvOderTime = null;
    target.tvOderFee = null;
    target.tvpay = null;
    target.ivDelete = null;
    target.tvEva = null;
  }
}
