/*
 * Base activity that runs a fixed startup order for subclasses bound to a data binding class. The
 * order is layout id, the pre-create hook, content view, dark status bar, registration with
 * AppManager, the binding, then initView and initData. Any exception in that sequence is printed
 * and reported with a centered toast instead of crashing onCreate. onResume calls setViewsShow
 * each time the activity returns to the foreground. onDestroy unbinds the binding and removes the
 * activity from AppManager. Helper methods switch the window to full screen or to a transparent
 * status bar.
 */
package cn.com.draralor.jrdlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.draralor.jrdlibrary.R;
import cn.com.draralor.jrdlibrary.manager.AppManager;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;

import com.jaeger.library.StatusBarUtil;

public abstract class BaseNoModelActivity<DB extends ViewDataBinding> extends AppCompatActivity {
    protected DB dataBinding;
    protected Intent fromIntent;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            int layoutId = getLayoutId();
            // Runs before any content view is set, so subclasses can request window features here.
            initPreCreate(savedInstanceState);
            setContentView(getLayoutId());
            StatusBarUtil.setDarkMode(this);
            AppManager.getAppManager().addActivity(this);
            fromIntent = getIntent();
            // The binding is created before initView and initData, so both can use dataBinding.
            dataBinding = initDataBinding(layoutId);
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is swallowed, so the activity stays open after the error toast.
            ToastUtils.showCenterToast(getString(R.string.tips_activity_error));
        }

    }

    /**
     * 在界面创建之前可以做的事情
     */
    protected void initPreCreate(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Overridable; the default inflates layoutId and makes it the activity's content in one step,
     * returning the binding.
     */
    protected DB initDataBinding(int layoutId){
        return DataBindingUtil.setContentView(this, layoutId);
    }

    /**
     * 每次回到前台时刷新View的显示和隐藏
     */
    @Override
    protected void onResume() {
        super.onResume();
        setViewsShow();
    }

    /**
     * 初始化视图控件
     */
    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dataBinding is still null if onCreate threw before it was assigned.
        if (dataBinding != null) {
            dataBinding.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 初始化界面数据加载
     */
    protected abstract void initData();

    /**
     * 设置View 的显示和隐藏
     */
    protected abstract void setViewsShow();

    /**
     * 布局
     */
    protected abstract int getLayoutId();

    /**
     * 全屏显示
     */
    protected void fullScreen() {
        // On API levels below 16 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, while FULLSCREEN hides
            // the bar itself.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 防止系统栏隐藏时内容区域大小发生变化
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // 全屏
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

/**
 * 设置透明状态栏
 */
protected void setTransparentForWindow() {
    // API 21 and up colour the status bar transparent and lay content out beneath it, API 19 and
    // 20 use the translucent status flag, and older versions are left unchanged.
    if (Build.VERSION.SDK_INT >= 21) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    } else if (Build.VERSION.SDK_INT >= 19) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}

}
