/*
 * Wires PrepareMesaureActivity's webView field to the mwb_measure view using ButterKnife's
 * helpers, on top of the title-bar bindings set up by the superclass, and clears the field again
 * on unbind.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class PrepareMesaureActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private PrepareMesaureActivity target;

  @UiThread
  public PrepareMesaureActivity_ViewBinding(PrepareMesaureActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareMesaureActivity_ViewBinding(PrepareMesaureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.mwb_measure, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrepareMesaureActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
