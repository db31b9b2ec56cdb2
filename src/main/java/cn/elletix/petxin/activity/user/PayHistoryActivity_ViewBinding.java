/*
 * Binds the list and no-data layout of PayHistoryActivity to its fields, and clears them in unbind
 * before the parent binding is released.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class PayHistoryActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private PayHistoryActivity target;

  @UiThread
  public PayHistoryActivity_ViewBinding(PayHistoryActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayHistoryActivity_ViewBinding(PayHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming the field if the view is missing or is not of the given type.
    target.lvHis = Utils.findRequiredViewAsType(source, R.id.lv_his, "field 'lvHis'", ListView.class);
    target.lnNoDate = Utils.findRequiredViewAsType(source, R.id.ln_no_date, "field 'lnNoDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayHistoryActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHis = null;
    target.lnNoDate = null;

    super.unbind();
  }
}
