/*
 * Hosts the phone-binding screen around BindViewModel and the activity_binding layout. The base
 * activity's init hooks are left empty, and the view model comes from ViewModelProviders, so it
 * survives configuration changes. The back key is overridden: a first press only shows a toast,
 * and a second press within one second ends the process.
 */
package cn.elletix.petxin.ui.login;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityBindingBinding;

import com.githang.statusbar.StatusBarCompat;

public class BindActivity extends BaseActivity<BindViewModel, ActivityBindingBinding> {

    private long lastTime;  //上次点击的时间

    /**
     * Android 6.0 (API 23) and above gets plain white; older versions get a separate colour value.
     */
    public void setStatusBarWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000")); //专门处理6.0以下
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected BindViewModel initViewModel() {
        return ViewModelProviders.of(this).get(BindViewModel.class);
    }

    @Override
    protected void setViewsShow() {

    }

    // 绑定变量的 BR id
    @Override
    protected int initVariableId() {
        return 2;
    }

    /**
     * 连按两次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // lastTime starts at 0, so the first press always gives a huge gap and only toasts.
        // Example: a press stored at 5000 ms, then another at 5600 ms, gives 600, which is not
        // above 1000, so the process is killed; a gap of exactly 1000 also exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();    //用当系统时间与上次点击时间比较
            if (nowTime - lastTime > 1000) {            //如果两次按键时间间隔大于1000毫秒，则不退出
                ToastUtils.showCenterToast("再按一次退出程序");
                lastTime = nowTime;    //更新lastTime
            } else {
                //否则退出程序
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never runs for this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }
}
