/*
 * Wires PsychologyInforActivity's list view and refresh layout fields to their views with
 * ButterKnife's helpers, after the superclass binds the title-bar views, and clears both fields on
 * unbind.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PsychologyInforActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private PsychologyInforActivity target;

  @UiThread
  public PsychologyInforActivity_ViewBinding(PsychologyInforActivity target) {
    // The one-argument form looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsychologyInforActivity_ViewBinding(PsychologyInforActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type, so the layout must
    // contain both ids.
    target.lvPsyInfo = Utils.findRequiredViewAsType(source, R.id.lv_psy_info, "field 'lvPsyInfo'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PsychologyInforActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPsyInfo = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
