/*
 * Shows the course banner inside a fragment, using its own fragment-scoped
 * CarefullyCourseViewModel, whose constructor already starts the training list request. initData
 * binds the view model's banner items, gives banner clicks no action, and starts automatic
 * scrolling with single-page looping turned off.
 */
package cn.elletix.petxin.ui.carefully_course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.FragmentCarefullyCourseBinding;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

/**
 * 精选
 */
public class CarefullyCourseFragment extends BaseFragment<CarefullyCourseViewModel, FragmentCarefullyCourseBinding> {


    @Override
    public CarefullyCourseViewModel initViewModel() {
        // Each fragment gets its own view model, separate from the one the activity creates.
        return ViewModelProviders.of(this).get(CarefullyCourseViewModel.class);

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_carefully_course;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initData() {
        ((RadiusImageBanner) ((FragmentCarefullyCourseBinding) binding).homeBanner.setSource(viewModel.getBannerList()))
                .setOnItemClickListener((view, item,
                                         position) -> {
                }).setIsOnePageLoop(false)
                .startScroll();
    }
}
