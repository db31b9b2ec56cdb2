/*
 * Shows the login layout through LoginViewModel and, on start, checks the stored privacy flag and
 * asks the view model for an app update. The back key is taken over so that two presses close the
 * whole app instead of leaving the screen.
 */
package cn.elletix.petxin.ui.login;

import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.constant.SysCons;
import cn.elletix.petxin.databinding.ActivityLoginBinding;

/**
 * 登录：手机号加验证码或微信登录，由 LoginViewModel 和 activity_login 布局完成。
 * 第一次打开时先弹出隐私政策，不同意则退出应用。
 */
public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {

    /**
     * Starts at 0, so the first back press is always more than 1000 ms after it and only shows the
     * toast.
     */
    private long lastTime;  //上次点击的时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginViewModel initViewModel() {
        return ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    // 绑定变量的 BR id
    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // PrivacyDialog writes AGREE_PRIVACY on agree, so it shows until the user agrees once.
        if (!SPUtils.getInstance().getBoolean(SysCons.SharedPrefKey.AGREE_PRIVACY, false)) {
            new PrivacyDialog(this).show();
        }
        // Runs whether or not the privacy dialog was shown.
        viewModel.appUpdate();
    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * 连按两次返回键退出程序，返回键不会回到登录前的页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            // Presses at t and t+800 ms: 800 is not above 1000, so the app exits. A second press
            // at t+1500 instead shows the toast again and restarts the window from then.
            if (nowTime - lastTime > 1000) {
                ToastUtils.showCenterToast("再按一次退出程序");
                lastTime = nowTime;
            } else {
                // Ends the app's own process rather than finishing this activity, so no earlier
                // screen comes back.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Consuming the key keeps super from finishing the activity on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
