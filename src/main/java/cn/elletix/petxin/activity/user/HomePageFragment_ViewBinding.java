/*
 * Wires HomePageFragment to its layout. The constructor finds each required view by id and stores
 * it in the fragment's fields. It also attaches click listeners to the six column rows and the two
 * text buttons, and these forward to the fragment's @OnClick methods. unbind reverses this by
 * clearing the fragment's view fields and every listener set here, and it may run only once per
 * binding.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.BannerView;
import cn.elletix.petxin.wight.MyHorizontalProgressBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private HomePageFragment target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners; the fragment
   * does not hold them.
   */
  private View lnColumn1View;
  private View lnColumn2View;
  private View lnColumn3View;
  private View lnColumn4View;
  private View lnColumn5View;
  private View lnColumn6View;
  private View tvStartAdjustView;
  private View tvCheckMoreView;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type; the quoted text names the field in that error message.
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.my_ho_probar, "field 'horizontalProgressBar'", MyHorizontalProgressBar.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvRegulateName = Utils.findRequiredViewAsType(source, R.id.tv_regulate_name, "field 'tvRegulateName'", TextView.class);
    target.tvPlayProgress = Utils.findRequiredViewAsType(source, R.id.tv_play_progress, "field 'tvPlayProgress'", TextView.class);
    target.lnPlay = Utils.findRequiredViewAsType(source, R.id.ln_plan, "field 'lnPlay'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each clickable view is looked up, remembered and given a DebouncingOnClickListener. That
    // listener drops further clicks until the main thread has handled the current one, so a quick
    // double tap opens one screen.
    view = Utils.findRequiredView(source, R.id.ln_column_1, "method 'onColumn1'");
    lnColumn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_column_2, "method 'onColumn2'");
    lnColumn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumn2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_column_3, "method 'onColumn3'");
    lnColumn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumn3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_column_4, "method 'onColumn4'");
    lnColumn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumn4();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_column_5, "method 'onColumn5'");
    lnColumn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumn5();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_column_6, "method 'onColumn6'");
    lnColumn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumn6();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_adjust, "method 'onStartAdjust'");
    tvStartAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAdjust();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_more, "method 'onCheckMore'");
    tvCheckMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from reaching views of a released layout.
    target.horizontalProgressBar = null;
    target.rvMessage = null;
    target.bannerView = null;
    target.tvDay = null;
    target.tvRegulateName = null;
    target.tvPlayProgress = null;
    target.lnPlay = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    lnColumn1View.setOnClickListener(null);
    lnColumn1View = null;
    lnColumn2View.setOnClickListener(null);
    lnColumn2View = null;
    lnColumn3View.setOnClickListener(null);
    lnColumn3View = null;
    lnColumn4View.setOnClickListener(null);
    lnColumn4View = null;
    lnColumn5View.setOnClickListener(null);
    lnColumn5View = null;
    lnColumn6View.setOnClickListener(null);
    lnColumn6View = null;
    tvStartAdjustView.setOnClickListener(null);
    tvStartAdjustView = null;
    tvCheckMoreView.setOnClickListener(null);
    tvCheckMoreView = null;
  }
}
