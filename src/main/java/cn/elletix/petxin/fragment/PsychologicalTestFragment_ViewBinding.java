/*
 * Looks up the list and the refresh layout in the given view and writes them into the fragment's
 * fields. unbind later clears those fields again.
 */
package cn.elletix.petxin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the two fragment_sleep_adjust fields of PsychologicalTestFragment from the inflated view.
 */
public class PsychologicalTestFragment_ViewBinding implements Unbinder {
  private PsychologicalTestFragment target;

  @UiThread
  public PsychologicalTestFragment_ViewBinding(PsychologicalTestFragment target, View source) {
    this.target = target;

    // lvPsyTest is read from the lv_sleep_adjust id. A view that is missing or of another type
    // makes the lookup throw, with the field name in the message.
    target.lvPsyTest = Utils.findRequiredViewAsType(source, R.id.lv_sleep_adjust, "field 'lvPsyTest'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsychologicalTestFragment target = this.target;
    // Because the first unbind sets target to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPsyTest = null;
    target.refreshLayout = null;
  }
}
