/*
 * Shows the user's red envelopes on two tabbed pages, unused and used, and each page is a fragment
 * that fetches its own list. initView builds the pages and their titles in matching order, hands
 * both to FragmentAdapter and links the tab layout to the view pager.
 */
package cn.elletix.petxin.ui.red_envelope;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityMyRedEnvelopeBinding;
import cn.elletix.petxin.ui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 */
public class MyRedEnvelopeActivity extends BaseActivity<MyRedEnvelopeViewModel, ActivityMyRedEnvelopeBinding> {
    @Override
    protected MyRedEnvelopeViewModel initViewModel() {
        return ViewModelProviders.of(this).get(MyRedEnvelopeViewModel.class);
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_red_envelope;
    }

    @Override
    protected void initView() {
        // Both lists are filled in the same order, so the title at index 0 labels the unused page
        // and the title at index 1 labels the used page.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> title = new ArrayList<>();

        fragmentList.add(new UnuseRedEnvelopeFragment());
        fragmentList.add(new UsedRedEnvelopeFragment());

        title.add("可使用");
        title.add("已使用");
        FragmentAdapter adapter =new FragmentAdapter(getSupportFragmentManager(),fragmentList,title);
        dataBinding.viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments attached while the user switches
        // tabs.
        dataBinding.viewPager.setOffscreenPageLimit(2);

        dataBinding.xTablayout.setupWithViewPager(dataBinding.viewPager);
    }

    @Override
    protected void initData() {

    }
}
