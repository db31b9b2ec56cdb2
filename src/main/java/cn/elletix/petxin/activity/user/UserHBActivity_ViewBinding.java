/*
 * Attaches UserHBActivity's lvHb and lnNoDate fields to views in a root view, after the parent
 * binding has done its own fields, and clears them again in unbind.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class UserHBActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private UserHBActivity target;

  @UiThread
  public UserHBActivity_ViewBinding(UserHBActivity target) {
    // With no root given, the window's decor view is used as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHBActivity_ViewBinding(UserHBActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type.
    target.lvHb = Utils.findRequiredViewAsType(source, R.id.lv_hb, "field 'lvHb'", ListView.class);
    target.lnNoDate = Utils.findRequiredViewAsType(source, R.id.ln_no_date, "field 'lnNoDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserHBActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHb = null;
    target.lnNoDate = null;

    // The parent's fields are cleared only after this class's own fields.
    super.unbind();
  }
}
