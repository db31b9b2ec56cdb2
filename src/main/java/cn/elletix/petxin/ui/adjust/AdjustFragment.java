package cn.elletix.petxin.ui.adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.FragmentAdjustBinding;

/**
 * Shows the adjustment home page from fragment_adjust, backed by AdjustViewModel. initData ends
 * the pull-to-refresh animation whenever the view model signals that refreshing is finished. It
 * also loads the view model's banner list into a scrolling banner. Tapping the first banner item
 * starts the view model's checkmEnsure; taps on any other item do nothing.
 */
public class AdjustFragment extends BaseFragment<AdjustViewModel, FragmentAdjustBinding> {

    @Override
    public AdjustViewModel initViewModel() {
        // The provider is scoped to this fragment, so each fragment instance gets its own
        // AdjustViewModel.
        return ViewModelProviders.of(this).get(AdjustViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_adjust;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initData() {
        //使用DataBinding的方式监听数据改变在这里更改UI
        viewModel.getRefreshFinish().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //关闭刷新
                binding.refreshLayout.finishRefresh();
            }
        });

        binding.homeBanner.setSource(viewModel.getBannerList()).setOnItemClickListener((v, item, position) -> {

            // Only index 0 reacts; taps on every other banner position are ignored.
            if (position == 0)
            {
                viewModel.checkmEnsure();
            }
        }).setIsOnePageLoop(false).startScroll();
    }



}
