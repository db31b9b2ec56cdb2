/*
 * Binds CommonAccountActivity's balance text and recharge input, and wires three clickable views
 * to the activity's return, history and recharge handlers. It keeps each clicked view so that
 * unbind can detach its listener before dropping the reference. The parent binding is set up first
 * and torn down last.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class CommonAccountActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private CommonAccountActivity target;

  /**
   * Kept only so unbind can remove the click listeners; they are not otherwise used.
   */
  private View rlReturnView;
  private View rlHistoryView;
  private View tvPayView;

  @UiThread
  public CommonAccountActivity_ViewBinding(CommonAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAccountActivity_ViewBinding(final CommonAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.edRecharge = Utils.findRequiredViewAsType(source, R.id.ed_recharge, "field 'edRecharge'", EditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onActivityReturn'");
    rlReturnView = view;
    // DebouncingOnClickListener lets only one click through per UI frame, so a fast double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler takes the clicked view as a parameter. onPayHistory and onRecharge
        // take no arguments.
        target.onActivityReturn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onPayHistory'");
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onRecharge'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecharge();
      }
    });
  }

  @Override
  public void unbind() {
    CommonAccountActivity target = this.target;
    // A second unbind throws instead of acting on an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.edRecharge = null;

    // Listeners are removed before the view references are dropped, so later clicks cannot reach
    // the released activity.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    super.unbind();
  }
}
