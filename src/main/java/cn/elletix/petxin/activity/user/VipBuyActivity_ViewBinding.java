/*
 * Looks up the ListView with id lv_vip in the activity's window and assigns it to
 * VipBuyActivity.lvVip, after the parent binding has done its own lookups. unbind clears that
 * field and then lets the parent clear its own.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class VipBuyActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private VipBuyActivity target;

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvVip = Utils.findRequiredViewAsType(source, R.id.lv_vip, "field 'lvVip'", ListView.class);
  }

  @Override
  public void unbind() {
    VipBuyActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvVip = null;

    super.unbind();
  }
}
