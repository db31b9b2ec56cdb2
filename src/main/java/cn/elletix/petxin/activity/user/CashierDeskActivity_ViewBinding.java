/*
 * Connects CashierDeskActivity to its layout. The constructor looks up the icon, price and title
 * views, stores them in the activity's fields, and routes clicks on tv_start_pay through a
 * DebouncingOnClickListener to onStartPay. unbind reverses this by clearing the fields and the
 * listener before handing off to the parent binding.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class CashierDeskActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private CashierDeskActivity target;

  private View view2131297325;

  @UiThread
  public CashierDeskActivity_ViewBinding(CashierDeskActivity target) {
    // Without a source view, the activity's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDeskActivity_ViewBinding(final CashierDeskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_pay, "method 'onStartPay'");
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPay();
      }
    });
  }

  @Override
  public void unbind() {
    CashierDeskActivity target = this.target;
    // Clearing target makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvPrice = null;
    target.tvOrderTitle = null;

    view2131297325.setOnClickListener(null);
    view2131297325 = null;

    super.unbind();
  }
}
