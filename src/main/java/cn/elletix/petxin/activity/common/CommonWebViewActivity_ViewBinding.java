/*
 * Binds CommonWebViewActivity's pay button with ButterKnife. The constructor finds the required
 * btn_pay view, casts it into the activity's btnPay field and sends debounced clicks to onPay.
 * unbind reverses each step and then lets the parent binding release its own views.
 */
package cn.elletix.petxin.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.ReturnTitleBarActivity_ViewBinding;

public class CommonWebViewActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private CommonWebViewActivity target;

  private View btnPayView;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    // The one-argument form binds against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if btn_pay is absent, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPay = null;

    // Removing the listener and dropping the view reference keeps the view from holding on to the
    // activity after unbind.
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    super.unbind();
  }
}
