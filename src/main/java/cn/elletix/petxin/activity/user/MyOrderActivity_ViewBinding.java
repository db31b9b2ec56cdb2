/*
 * Binds MyOrderActivity's views and click handlers on top of the title-bar bindings of the
 * superclass, and releases them in unbind. The constructor looks up each required view under the
 * given root. It keeps the two views that get listeners in view2131296696 and view2131296657 so
 * unbind can detach them, and routes debounced clicks to onWaitPay and onAlreadPay. unbind may run
 * once; a second call throws.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class MyOrderActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private MyOrderActivity target;

  private View view2131296696;

  private View view2131296657;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout without
    // this image fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_wait_pay, "field 'ivWaitPay' and method 'onWaitPay'");
    target.ivWaitPay = Utils.castView(view, R.id.iv_wait_pay, "field 'ivWaitPay'", ImageView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alread_pay, "field 'ivAlreadPay' and method 'onAlreadPay'");
    target.ivAlreadPay = Utils.castView(view, R.id.iv_alread_pay, "field 'ivAlreadPay'", ImageView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlreadPay();
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWaitPay = null;
    target.ivAlreadPay = null;
    target.vp = null;
    target.tvRemind = null;

    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;

    // The superclass bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
