/*
 * Screen for psychological adjustment that shows a scrolling image banner built from the view
 * model's banner list; tapping the first banner item asks the view model to check course payment
 * and open the course page, and the view model's message subscription is dropped when the screen
 * is destroyed.
 */
package cn.elletix.petxin.ui.adjust.psychological;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityPsyAdjustBinding;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

public class PsyAdjustActivity extends BaseActivity<PsyAdjustViewModel, ActivityPsyAdjustBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_psy_adjust;
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected void initData() {
        RadiusImageBanner banner =  dataBinding.homeBanner.setSource(viewModel.getBannerList());
        banner.setOnItemClickListener((view, item, position) -> {
                // Only the first banner item reacts to taps; other positions do nothing.
                if (position == 0) {
                    viewModel.checkmEnsure();
                }
        });
        banner.setIsOnePageLoop(false).startScroll();
    }
    @Override
    protected void initView() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected PsyAdjustViewModel initViewModel() {
        return ViewModelProviders.of(this).get(PsyAdjustViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }
}
