/*
 * Binds MyOrderDetailsActivity's nine view fields and its pay and delete click handlers, layered
 * over the title-bar bindings of the superclass. The views that get listeners are kept in
 * view2131297309 (pay) and view2131297260 (delete) so unbind can detach them. Every other lookup
 * only assigns a field. Each lookup throws with its quoted description when the id is missing from
 * the layout, so a mismatched layout fails at bind time.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class MyOrderDetailsActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private MyOrderDetailsActivity target;

  private View view2131297309;

  private View view2131297260;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onPay'");
    // One view serves as both the tvPay field, whose visibility the activity toggles, and the
    // source of onPay clicks.
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_fee, "field 'tvLastPrice'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvDiscountHb = Utils.findRequiredViewAsType(source, R.id.tv_discount_hb, "field 'tvDiscountHb'", TextView.class);
    target.tvDiscountVip = Utils.findRequiredViewAsType(source, R.id.tv_discount_vip, "field 'tvDiscountVip'", TextView.class);
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    // The delete view is not stored on the activity, since only its listener is needed, so it is
    // looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDelete'");
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvPay = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLastPrice = null;
    target.tvIntroduce = null;
    target.tvDiscountHb = null;
    target.tvDiscountVip = null;
    target.tvIntroduceTitle = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;

    super.unbind();
  }
}
