/*
 * Hosts the evaluation screen. It takes its EvaluatingViewModel from ViewModelProviders and uses
 * fragment_evaluating as its layout. In initData it feeds the header banner from the view model's
 * banner list and starts it scrolling, with single-page looping turned off.
 */
package cn.elletix.petxin.ui.evaluating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.FragmentEvaluatingBindingImpl;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

public class EvaluatingFragment extends BaseFragment<EvaluatingViewModel, FragmentEvaluatingBindingImpl> {

    @Override
    public EvaluatingViewModel initViewModel() {
        return ViewModelProviders.of(this).get(EvaluatingViewModel.class);
    }

    @Override
    public void initData() {
        ((RadiusImageBanner) binding.homeBanner.setSource(viewModel.getBannerList()))
                .setOnItemClickListener((v, item, position) -> {
                })
                .setIsOnePageLoop(false)
                .startScroll();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_evaluating;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
