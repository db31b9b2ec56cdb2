/*
 * Connects PlaceOrderActivity to its layout. The constructor looks up the ten annotated views by
 * id, assigns them to the activity's fields, and attaches click listeners that call onWallet,
 * onStartPay and onBuyVip. It keeps the three clickable views so that unbind can detach their
 * listeners and clear every field, after which the parent class releases its own bindings.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class PlaceOrderActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private PlaceOrderActivity target;

  private View viewLnWallet;

  private View viewTvStartPay;

  private View viewRlBuyVip;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set;
    // PlaceOrderActivity binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    // The parent class binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvDiscountHb = Utils.findRequiredViewAsType(source, R.id.tv_discount_hb, "field 'tvDiscountHb'", TextView.class);
    target.tvDiscountVip = Utils.findRequiredViewAsType(source, R.id.tv_discount_vip, "field 'tvDiscountVip'", TextView.class);
    target.tvAllFee = Utils.findRequiredViewAsType(source, R.id.tv_all_fee, "field 'tvAllFee'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvAllPayFee = Utils.findRequiredViewAsType(source, R.id.tv_all_pay_fee, "field 'tvAllPayFee'", TextView.class);
    target.tvWalletName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_name, "field 'tvWalletName'", TextView.class);
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_wallet, "method 'onWallet'");
    viewLnWallet = view;
    // DebouncingOnClickListener filters rapid repeat clicks, which limits double taps on these
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_pay, "method 'onStartPay'");
    viewTvStartPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_vip, "method 'onBuyVip'");
    viewRlBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyVip();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTopTitle = null;
    target.tvFee = null;
    target.tvDiscountHb = null;
    target.tvDiscountVip = null;
    target.tvAllFee = null;
    target.tvIntroduce = null;
    target.tvAllPayFee = null;
    target.tvWalletName = null;
    target.tvIntroduceTitle = null;

    // Listeners are detached so the views no longer reach the activity through these callbacks.
    viewLnWallet.setOnClickListener(null);
    viewLnWallet = null;
    viewTvStartPay.setOnClickListener(null);
    viewTvStartPay = null;
    viewRlBuyVip.setOnClickListener(null);
    viewRlBuyVip = null;

    // Parent bindings are cleared after this class's own fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
