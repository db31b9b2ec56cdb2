/*
 * Connects EvaluateActivity to its layout: it looks up each annotated view, stores it in the
 * activity's field, and routes clicks on the five stars and the submit button to the matching
 * handlers. Click listeners are debouncing, so rapid repeated taps are ignored. The parent binding
 * for the title bar is set up first and cleared last. unbind reverses every step and may run only
 * once.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class EvaluateActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; set to null once unbinding starts.
   */
  private EvaluateActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View starView1;

  private View starView2;

  private View starView3;

  private View starView4;

  private View starView5;

  private View tvSubmitView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    // The parent binds the title bar views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // A view with a missing id or the wrong type makes the lookup fail right away instead of
    // leaving a null field.
    target.lnEva = Utils.findRequiredViewAsType(source, R.id.ln_eva, "field 'lnEva'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Each star is looked up once and used three ways: cast into its field, kept for unbind, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_star1, "field 'ivStar1' and method 'onStar1'");
    target.ivStar1 = Utils.castView(view, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    starView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star2, "field 'ivStar2' and method 'onStar2'");
    target.ivStar2 = Utils.castView(view, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    starView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star3, "field 'ivStar3' and method 'onStar3'");
    target.ivStar3 = Utils.castView(view, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    starView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar3();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star4, "field 'ivStar4' and method 'onStar4'");
    target.ivStar4 = Utils.castView(view, R.id.iv_star4, "field 'ivStar4'", ImageView.class);
    starView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar4();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star5, "field 'ivStar5' and method 'onStar5'");
    target.ivStar5 = Utils.castView(view, R.id.iv_star5, "field 'ivStar5'", ImageView.class);
    starView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStar5();
      }
    });
    // Submit has a click handler but no field in the activity, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnEva = null;
    target.tvContent = null;
    target.etContent = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;

    // Detaching the listeners stops clicks from calling into a destroyed activity.
    starView1.setOnClickListener(null);
    starView1 = null;
    starView2.setOnClickListener(null);
    starView2 = null;
    starView3.setOnClickListener(null);
    starView3 = null;
    starView4.setOnClickListener(null);
    starView4 = null;
    starView5.setOnClickListener(null);
    starView5 = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Runs last so the parent clears the title bar bindings after this class has cleared its own.
    super.unbind();
  }
}
