/*
 * Connects FeedbackActivity's rl_return view to onActivityReturn, using a debounced click listener
 * so rapid repeat taps are ignored. The superclass binding runs first, and unbind clears this
 * listener and the stored references before delegating upward.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class FeedbackActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private FeedbackActivity target;

  private View view2131297041;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root when searching for bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_return, "method 'onActivityReturn'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityReturn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was already cleared.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;

    super.unbind();
  }
}
