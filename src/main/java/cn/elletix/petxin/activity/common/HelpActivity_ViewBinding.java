/*
 * Wires the three help entries of a HelpActivity to its click handlers. The constructor looks up
 * each required view in the source view, keeps it in a field and attaches a debounced listener
 * that forwards to onHelpUse, onHelpVideo or onHelpCommon. unbind later detaches those listeners.
 * The superclass binding runs first on construction and last on unbind.
 */
package cn.elletix.petxin.activity.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.ReturnTitleBarActivity_ViewBinding;

public class HelpActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private HelpActivity target;

  private View tvHelpUse;
  private View tvHelpVideo;
  private View tvHelpCommon;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_help_use, "method 'onHelpUse'");
    tvHelpUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_video, "method 'onHelpVideo'");
    tvHelpVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_common, "method 'onHelpCommon'");
    tvHelpCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCommon();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because the first one already set target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvHelpUse.setOnClickListener(null);
    tvHelpUse = null;
    tvHelpVideo.setOnClickListener(null);
    tvHelpVideo = null;
    tvHelpCommon.setOnClickListener(null);
    tvHelpCommon = null;

    super.unbind();
  }
}
