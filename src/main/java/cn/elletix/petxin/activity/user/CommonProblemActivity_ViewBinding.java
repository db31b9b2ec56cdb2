/*
 * Binds CommonProblemActivity's question list and refresh layout by id after the parent title bar
 * binding, and nulls both fields on unbind before unbinding the parent.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonProblemActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private CommonProblemActivity target;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or wrong type throws during binding.
    target.lvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_questions, "field 'lvQuestion'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonProblemActivity target = this.target;
    // Guards against unbinding twice by checking the target, which is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvQuestion = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
