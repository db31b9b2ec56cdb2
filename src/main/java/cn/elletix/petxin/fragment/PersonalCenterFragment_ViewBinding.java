/*
 * Binds PersonalCenterFragment's view fields and click handlers against a root view, and later
 * undoes both. The constructor finds each view by id through ButterKnife's Utils, which throws
 * when a required id is missing from the layout. It assigns six views to fields of the fragment
 * and wires seventeen views to the fragment's click methods through DebouncingOnClickListener.
 * Each clicked view is also kept in a private field of this class so that unbind can remove its
 * listener. unbind may run only once: it nulls the fragment's fields, detaches every listener and
 * drops its own references.
 */
package cn.elletix.petxin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;
import cn.elletix.petxin.wight.OrtationScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null value is how a second unbind is
   * detected.
   */
  private PersonalCenterFragment target;

  /**
   * Each of these fields holds one clickable view, and the names are used as they stand. They
   * exist only so unbind can reach the views again and clear their listeners.
   */
  private View view2131296593;

  private View view2131296769;

  private View view2131297298;

  private View view2131296663;

  private View view2131296680;

  private View view2131297033;

  private View view2131297339;

  private View view2131296766;

  private View view2131296764;

  private View view2131296672;

  private View view2131296773;

  private View view2131296772;

  private View view2131296759;

  private View view2131296771;

  private View view2131296765;

  private View view2131296774;

  private View view2131297320;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // svMain and rlTitle are looked up and cast into fields only. No click listener is attached to
    // either.
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", OrtationScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // head_image is both a bound field and a click target, so it is looked up once, cast into
    // headImg, and then given its listener. tv_name and tv_vip follow the same pattern.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'headImg' and method 'onEditDate1'");
    target.headImg = Utils.castView(view, R.id.head_image, "field 'headImg'", SimpleDraweeView.class);
    view2131296593 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one's
    // re-enable has run on the main thread. This stops a fast double tap from opening the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditDate1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onEditDate2'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onVipDetails'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVipDetails();
      }
    });
    // The unread-feedback badge is a field only. The fragment shows and hides it in
    // reFreshFeedBackMsg.
    target.tvRebackNum = Utils.findRequiredViewAsType(source, R.id.tv_reback_num, "field 'tvRebackNum'", TextView.class);
    // From here on, views are bound for their click method only and are not stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ln_share, "method 'onShare'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_date, "method 'onEditDate'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onQr'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onQr();
      }
    });
    // rl_buy_vip calls onBuyVip, which does nothing until vipInfo has loaded.
    view = Utils.findRequiredView(source, R.id.rl_buy_vip, "method 'onBuyVip'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_my_measure, "method 'onMyMeasure'");
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyMeasure();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_my_adjust, "method 'onMyAdjust'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyAdjust();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onHelp'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_user_oder, "method 'onUserOrder'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_user_date, "method 'onUserDate'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_feedBack, "method 'onFeedBack'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_user_about, "method 'onUserAbout'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_my_hb, "method 'onhb'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onhb();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_version, "method 'onVersion'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVersion();
      }
    });
    // tv_return calls onReturn, which opens the logout confirmation dialog rather than logging out
    // at once.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onReturn'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReturn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before any other cleanup, so a later call fails at the check
    // above.
    this.target = null;

    // After this line, fragment code that reads these six view fields gets null.
    target.svMain = null;
    target.rlTitle = null;
    target.headImg = null;
    target.tvName = null;
    target.tvVip = null;
    target.tvRebackNum = null;

    // Clearing each listener removes the view's reference to the anonymous listener, and so to the
    // fragment it calls. The views therefore no longer keep the fragment reachable.
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
  }
}
