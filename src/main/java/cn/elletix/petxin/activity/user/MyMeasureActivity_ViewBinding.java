/*
 * Finds MyMeasureActivity's list, refresh layout and no-data container in the given root view and
 * assigns them to the activity's fields, and unbind nulls those fields before releasing the
 * superclass bindings.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMeasureActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private MyMeasureActivity target;

  @UiThread
  public MyMeasureActivity_ViewBinding(MyMeasureActivity target) {
    // The decor view is used as the root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMeasureActivity_ViewBinding(MyMeasureActivity target, View source) {
    // The superclass binds the shared title-bar views first.
    super(target, source);

    this.target = target;

    // If a view id is missing or has a different type, the lookup fails with an exception whose
    // text names the field.
    target.lvAll = Utils.findRequiredViewAsType(source, R.id.lv_all, "field 'lvAll'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lnNoDate = Utils.findRequiredViewAsType(source, R.id.ln_no_date, "field 'lnNoDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMeasureActivity target = this.target;
    // Throws on a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAll = null;
    target.refreshLayout = null;
    target.lnNoDate = null;

    super.unbind();
  }
}
