/*
 * Connects AccountActivity's annotated fields to their views and routes the recharge button's
 * clicks to onViewClicked. The constructor looks up each required view by id and assigns it to the
 * activity's fields. unbind reverses this by clearing those fields and the click listener. It can
 * run only once.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private AccountActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity field has been cleared.
   */
  private View rechargeSaveView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description if the id is missing or
    // the view has another type.
    target.accountRy = Utils.findRequiredViewAsType(source, R.id.account_ry, "field 'accountRy'", RecyclerView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    target.doctorInfoTitle = Utils.findRequiredViewAsType(source, R.id.doctor_info_title, "field 'doctorInfoTitle'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // The view is found once and used both for the field and for the click listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.recharge_save, "field 'rechargeSave' and method 'onViewClicked'");
    target.rechargeSave = Utils.castView(view, R.id.recharge_save, "field 'rechargeSave'", TextView.class);
    rechargeSaveView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedBackTitle = Utils.findRequiredViewAsType(source, R.id.feed_back_title, "field 'feedBackTitle'", TextView.class);
    target.feedBackView = Utils.findRequiredView(source, R.id.feed_back_view, "field 'feedBackView'");
    target.rechargeEd = Utils.findRequiredViewAsType(source, R.id.recharge_ed, "field 'rechargeEd'", EditText.class);
    target.rechargeRecordLl = Utils.findRequiredViewAsType(source, R.id.recharge_record_ll, "field 'rechargeRecordLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind call fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountRy = null;
    target.backBtn = null;
    target.saveBtn = null;
    target.doctorInfoTitle = null;
    target.textView2 = null;
    target.rechargeSave = null;
    target.feedBackTitle = null;
    target.feedBackView = null;
    target.rechargeEd = null;
    target.rechargeRecordLl = null;

    // Clearing the listener releases the anonymous class that holds the activity.
    rechargeSaveView.setOnClickListener(null);
    rechargeSaveView = null;
  }
}
