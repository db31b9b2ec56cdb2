/*
 * Binds MyAdjustActivity's views from a root view: a ViewPager, three tab labels and three
 * underline TextViews go into the activity's fields, and three row containers get click listeners
 * that call onUnderWay, onUnStart and onFinish on the activity. The constructor fills the fields
 * and listeners, and unbind undoes the same bindings before handing off to the superclass.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class MyAdjustActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private MyAdjustActivity target;

  /**
   * The clickable rows are kept here only so that unbind can detach their listeners later.
   */
  private View rlUnderWayView;
  private View rlStartView;
  private View rlFinishView;

  @UiThread
  public MyAdjustActivity_ViewBinding(MyAdjustActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdjustActivity_ViewBinding(final MyAdjustActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.tvUnderWay = Utils.findRequiredViewAsType(source, R.id.tv_under_way, "field 'tvUnderWay'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.lineUnserWay = Utils.findRequiredViewAsType(source, R.id.line_under_way, "field 'lineUnserWay'", TextView.class);
    target.lineStart = Utils.findRequiredViewAsType(source, R.id.line_start, "field 'lineStart'", TextView.class);
    target.lineFinsh = Utils.findRequiredViewAsType(source, R.id.line_finish, "field 'lineFinsh'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_under_way, "method 'onUnderWay'");
    rlUnderWayView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so one tap
    // reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnderWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'onUnStart'");
    rlStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onFinish'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  public void unbind() {
    MyAdjustActivity target = this.target;
    // A second call to unbind throws rather than passing silently, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tvUnderWay = null;
    target.tvStart = null;
    target.tvFinish = null;
    target.lineUnserWay = null;
    target.lineStart = null;
    target.lineFinsh = null;

    // Removing the listeners drops the anonymous classes that hold the activity, and each field is
    // then nulled.
    rlUnderWayView.setOnClickListener(null);
    rlUnderWayView = null;
    rlStartView.setOnClickListener(null);
    rlStartView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;

    // The superclass releases its own title-bar bindings last, after this class has cleared its
    // fields.
    super.unbind();
  }
}
