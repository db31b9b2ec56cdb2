/*
 * Shows two pages, in progress and finished, in a ViewPager tied to a tab layout, and fetches the
 * user's plans once through its own MyAdjustViewModel. The two plan lists arrive as separate
 * events that the activity hands to the matching fragment. Each fragment keeps its own ViewModel
 * for the rows. The observers use the fragment fields assigned in initView, so those must be set
 * before the first event lands.
 */
package cn.elletix.petxin.ui.adjust;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.AdjustBean;
import cn.elletix.petxin.databinding.ActivityMyAdjustBinding;
import cn.elletix.petxin.ui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的调节
 */
public class MyAdjustActivity extends BaseActivity<MyAdjustViewModel, ActivityMyAdjustBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_adjust;
    }

    @Override
    protected MyAdjustViewModel initViewModel() {
        return ViewModelProviders.of(this).get(MyAdjustViewModel.class);
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    private MyAdjustingFragment mMyAdjustingFragment; //进行中的Fragment
    private MyAdjustFinishFragment mMyAdjustFinishFragment; //完成的Fragment
    @Override
    protected void initView() {
        // Hides the older adjustment entry block in this layout.
        findViewById(R.id.ln_old_adjust).setVisibility(View.GONE);
        mMyAdjustingFragment = new MyAdjustingFragment();
        mMyAdjustFinishFragment= new MyAdjustFinishFragment();
        // After recreation the FragmentManager has already restored the pages. Reusing those
        // instances means the data goes to the fragments on screen, not to the new unattached
        // ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyAdjustingFragment) mMyAdjustingFragment = (MyAdjustingFragment) fragment;
            if (fragment instanceof MyAdjustFinishFragment) mMyAdjustFinishFragment = (MyAdjustFinishFragment) fragment;
        }
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        fragmentList.add(mMyAdjustingFragment);
        fragmentList.add(mMyAdjustFinishFragment);
        titleList.add("进行中");
        titleList.add("已完成");
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),fragmentList,titleList);
        dataBinding.viewPager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        dataBinding.viewPager.setOffscreenPageLimit(2);
        dataBinding.xTablayout.setupWithViewPager(dataBinding.viewPager);//绑定viewpager
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initData() {
        viewModel.getUsrAudioPlan();
        viewModel.adjustings.observe(this, new Observer<List<AdjustBean>>() {
            @Override
            public void onChanged(List<AdjustBean> adjustBeans) {
                // Forwards the in-progress list to its fragment, which builds rows in its own
                // ViewModel.
                mMyAdjustingFragment.setAdjustingData(adjustBeans);
            }
        });
        viewModel.adjustEnds.observe(this, new Observer<List<AdjustBean>>() {
            @Override
            public void onChanged(List<AdjustBean> adjustBeans) {
                mMyAdjustFinishFragment.setAdjustFinishData(adjustBeans);
            }
        });
    }
}
