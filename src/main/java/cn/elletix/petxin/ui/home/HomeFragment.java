/*
 * Shows the home screen. It asks the view model for banner and notice data, fills and starts the
 * banner when items arrive, and forwards page-change requests to MainActivity. It also sets up an
 * embedded audio player with a fixed title and URL, pauses it when the fragment is hidden or
 * paused, and stops it on destroy.
 */
package cn.elletix.petxin.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.FragmentHomeBinding;
import cn.elletix.petxin.ui.main.MainActivity;

import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.List;

public class HomeFragment extends BaseFragment<HomeViewModel, FragmentHomeBinding> {
    @Override
    public HomeViewModel initViewModel() {
        return ViewModelProviders.of(this).get(HomeViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initData() {
        viewModel.getBanner();
        viewModel.getNotice();
        //监听跳转页面
        viewModel.gotoPage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String position) {
                // getActivity() returns null while the fragment is detached, so the cast result is
                // checked before the page switch is forwarded.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (Validators.isNotNull(mainActivity)) {
                    mainActivity.gotPage(position);
                }
            }
        });
        //监听轮播图资源
        viewModel.bannerItemEvent.observe(this, new Observer<List<BannerItem>>() {
            @Override
            public void onChanged(List<BannerItem> bannerItemEvent) {
                // Each new list replaces the banner's source. A click passes only the item's
                // position to bannerClick.
                binding.homeBanner.setSource(bannerItemEvent).setOnItemClickListener((view, item, position) -> viewModel.bannerClick(position)).setIsOnePageLoop(false).startScroll();
            }
        });

        binding.mmvMusic.setTitleText("睡眠问题小贴士");
        binding.mmvMusic.setmCurPlayUrl("https://audio.example/yindaoyu/topOverall.mp3");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only hiding is handled here; becoming visible again does not resume playback.
        if (hidden && binding.mmvMusic.isPlaying()) {
            binding.mmvMusic.pausePlayMusic();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.mmvMusic.isPlaying()) {
            binding.mmvMusic.pausePlayMusic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike hiding and onPause, destruction stops the player rather than pausing it.
        if (binding.mmvMusic.isPlaying()) {
            binding.mmvMusic.stopPlayMusic();
        }
    }
}
