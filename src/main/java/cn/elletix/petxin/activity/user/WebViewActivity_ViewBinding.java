/*
 * Assigns WebViewActivity's wbMeasure from the view with id mwb_measure and clears it again in
 * unbind. The superclass binding handles the fields it declares.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;
import cn.elletix.petxin.wight.MyWebView;

public class WebViewActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wbMeasure = Utils.findRequiredViewAsType(source, R.id.mwb_measure, "field 'wbMeasure'", MyWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbMeasure = null;

    super.unbind();
  }
}
