/*
 * Fills the four view fields of a MyAdjustAdapter.ViewHolder from a row view and clears them again
 * in unbind. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package cn.elletix.petxin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class MyAdjustAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAdjustAdapter.ViewHolder target;

  @UiThread
  public MyAdjustAdapter$ViewHolder_ViewBinding(MyAdjustAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type. The quoted
    // field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdjustAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because target is set to null before the fields are cleared
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPayTime = null;
    target.ivImg = null;
    target.tvEnter = null;
  }
}
