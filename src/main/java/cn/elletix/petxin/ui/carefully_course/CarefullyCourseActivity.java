/*
 * Runs the course banner screen on a CarefullyCourseViewModel. The base activity gets the view
 * model, layout and binding variable from the overrides below, then calls initView and initData.
 * initView sets the status bar color. initData hands the view model's banner list to the bound
 * banner, and turns each banner click into a web page opened through the view model.
 */
package cn.elletix.petxin.ui.carefully_course;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityCarefullyCourseBinding;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import com.githang.statusbar.StatusBarCompat;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

/**
 * 精选课程
 */
public class CarefullyCourseActivity extends BaseActivity<CarefullyCourseViewModel, ActivityCarefullyCourseBinding> {

    @Override
    protected CarefullyCourseViewModel initViewModel() {
        // The view model is scoped to this activity, so the fragment's view model is a separate
        // instance with its own list and requests.
        return ViewModelProviders.of(this).get(CarefullyCourseViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carefully_course;
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initView() {
        setStatusBarWhite();
    }

    public void setStatusBarWhite() {
        // From Android M on, the bar is set to white; older releases get a different, translucent
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(CarefullyCourseActivity.this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(CarefullyCourseActivity.this, Color.parseColor("#10000000"));
        }
    }

    @Override
    protected void initData() {

        //请求刷新完成
        viewModel.getRefreshFinish().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });

        //点击banner时打开其标题中保存的网址
        ((SimpleImageBanner) ((ActivityCarefullyCourseBinding) dataBinding).homeBanner.setSource(viewModel.getBannerList()))
                .setOnItemClickListener((view, item, position) -> {
                    // The banner item's title holds the page address, which comes from the view
                    // model's titles array, and it is passed under the "url" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getTitle());
                    viewModel.startActivity(CommonWebViewActivity.class, bundle);

                })
                .setIsOnePageLoop(false)
                .startScroll();
    }
}
