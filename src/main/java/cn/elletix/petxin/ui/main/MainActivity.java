/*
 * Hosts the main screen, a bottom navigation bar with five items, each mapped to one of five
 * fragments. The fragments are created once and then hidden or shown in the R.id.content
 * container. addFragment is the single switch point, and it tracks the visible fragment in
 * mCurrentFragment so the previous one is hidden rather than destroyed. initData also starts the
 * version check in MainViewModel, may show the invitation-code dialog, and observes two view-model
 * events. These open a re-login prompt or an offer to launch another app. A second back press
 * within one second kills the process.
 */
package cn.elletix.petxin.ui.main;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.com.draralor.jrdlibrary.base.BaseFragment;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.constant.SysCons;
import cn.elletix.petxin.databinding.ActivityMainBinding;
import cn.elletix.petxin.helper.BottomNavigationViewHelper;
import cn.elletix.petxin.ui.adjust.AdjustFragment;
import cn.elletix.petxin.ui.carefully_course.CarefullyCourseFragment;
import cn.elletix.petxin.ui.evaluating.EvaluatingFragment;
import cn.elletix.petxin.ui.home.HomeFragment;
import cn.elletix.petxin.ui.login.LoginActivity;
import cn.elletix.petxin.ui.setting.InvitationDialog;
import cn.elletix.petxin.ui.setting.UserCenterFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaeger.library.StatusBarUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

/**
 * desc   : 主页
 */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding>
        implements BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * Fragment currently shown in R.id.content. addFragment hides it before showing the next one,
     * and it is null only before the first addFragment call.
     */
    private BaseFragment mCurrentFragment;
    private HomeFragment homeFragment;
    private EvaluatingFragment evaluatingFragment;
    private CarefullyCourseFragment mCarefullyCourseFragment;
    private UserCenterFragment userCenterFragment;
    private AdjustFragment adjustFragment;
    //上次按返回键的时间
    private long lastTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * super is not called, so nothing from it, including the fragment manager's state, is written
     * to outState. Fragments are therefore not restored on recreation, and initData adds freshly
     * created ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void initView() {
        //状态栏透明和间距处理
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        BottomNavigationViewHelper.removeNavigationShiftMode(dataBinding.bottomNavigationView);
        dataBinding.bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // A null tint list makes the items show their icons' own colours instead of a uniform
        // tint.
        dataBinding.bottomNavigationView.setItemIconTintList(null);
        // The first child of the BottomNavigationView holds the item views, so the menu ids are
        // looked up under it. Each long-click listener returns true, which consumes the press and
        // suppresses the default long-press behaviour.
        View menuView = dataBinding.bottomNavigationView.getChildAt(0);
        //屏蔽底部菜单项的长按
        menuView.findViewById(R.id.main_menu_one).setOnLongClickListener(view -> true);
        menuView.findViewById(R.id.main_menu_two).setOnLongClickListener(view -> true);
        menuView.findViewById(R.id.main_menu_three).setOnLongClickListener(view -> true);
        menuView.findViewById(R.id.main_menu_four).setOnLongClickListener(view -> true);
        menuView.findViewById(R.id.main_menu_five).setOnLongClickListener(view -> true);


    }

    @Override
    protected void initData() {
        // Fragments must exist before addFragment, which silently ignores a null fragment. The
        // home fragment is the one shown first.
        initFragment();
        addFragment(R.id.content, homeFragment);
        viewModel.appUpdate();
        // The invitation dialog appears only when the stored value is exactly "0"; a missing value
        // does not match.
        if ("0".equals(SPUtils.getInstance().getString(SysCons.SharedPrefKey.INVITE_DIALOG))) {
            showInvitationDialog();
        }

        viewModel.showExpDialog.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                //监听到登录信息过期弹出窗口
                showExpDialog();
            }
        });
        viewModel.startOtherApp.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                //监听到需要打开其他应用
                String[] packageStr = o.split("#");

                ComponentName componentName = new ComponentName(packageStr[0], packageStr[1]);
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // FLAG_ACTIVITY_NEW_TASK makes the launched app start in its own task rather than
                // on top of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(componentName);
                showStartNewAppDialog(packageStr[2], intent);
            }
        });
    }

    private void showInvitationDialog() {
        InvitationDialog dialog = new InvitationDialog(MainActivity.this, new InvitationDialog.OnInputCallBack() {
            @Override
            public void inputText(String text) {
                // A non-empty code is sent to the server. An empty one, like the cancel button,
                // only records that the dialog was handled.
                if (Validators.isNotEmpty(text)) {
                    viewModel.saveInvitationCode(text);
                } else {
                    viewModel.saveinviteDialog();
                }
            }

            @Override
            public void cancelBt() {
                viewModel.saveinviteDialog();
            }
        }, false);
        dialog.show();
    }


    private void showExpDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("登录信息已过期，请重新登录！")
                .positiveText("确定")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // Clears every stored preference, including the accountId that the
                    // view-model's requests read, before opening the login screen.
                    SPUtils.getInstance().clear();
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                })
                .show();
    }

    private void showStartNewAppDialog(String message, Intent intent) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(message)
                .positiveText("打开新的应用")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // Finishing after the launch removes this main screen from the back stack.
                    startActivity(intent);
                    finish();
                })
                .show();
    }


    @Override
    protected MainViewModel initViewModel() {
        return ViewModelProviders.of(this).get(MainViewModel.class);
    }

    private void addFragment(int res, BaseFragment fragment) {
        if (fragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // An already added fragment is only shown, and a new one is added to the container. In
            // both cases the current one is hidden first, so fragments keep their views and state
            // across tab switches. Reselecting the current tab hides and then shows the same
            // fragment.
            if (fragment.isAdded()) {
                if (this.mCurrentFragment != null) {
                    transaction.hide(this.mCurrentFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (this.mCurrentFragment != null) {
                    transaction.hide(this.mCurrentFragment).add(res, fragment);
                } else {
                    transaction.add(res, fragment);
                }
            }
            this.mCurrentFragment = fragment;
            // commitAllowingStateLoss lets the switch run even after state has been saved, when a
            // plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_menu_one:
                addFragment(R.id.content, homeFragment);
                break;
            case R.id.main_menu_two:
                addFragment(R.id.content, evaluatingFragment);
                break;
            case R.id.main_menu_three:
                addFragment(R.id.content, adjustFragment);
                break;
            case R.id.main_menu_four:
                addFragment(R.id.content, mCarefullyCourseFragment);
                break;
            case R.id.main_menu_five:
                addFragment(R.id.content, userCenterFragment);
                break;
            default:
                break;
        }
        // Returning true marks the tapped item as selected.
        return true;
    }

    /**
     * Maps a page key to a tab. setSelectedItemId calls onNavigationItemSelected, so the fragment
     * switches along with the highlight. Unknown keys do nothing.
     */
    public void gotPage(String page){
        if("tiaojie".equals(page)){
            dataBinding.bottomNavigationView.setSelectedItemId(R.id.main_menu_three);
        }else if("pince".equals(page)){
            dataBinding.bottomNavigationView.setSelectedItemId(R.id.main_menu_two);
        }else if("kecheng".equals(page)){
            dataBinding.bottomNavigationView.setSelectedItemId(R.id.main_menu_four);
        }
    }


    private void initFragment() {
        homeFragment = new HomeFragment();
        evaluatingFragment = new EvaluatingFragment();
        userCenterFragment = new UserCenterFragment();
        adjustFragment = new AdjustFragment();
        mCarefullyCourseFragment = new CarefullyCourseFragment();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here, so back never finishes the activity. Example: a press at
        // 0 ms shows the toast and stores 0. A second press at 800 ms falls within 1000 ms and
        // kills the process. A press at 1500 ms instead shows the toast again and becomes the new
        // reference time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTime > 1000) {
                ToastUtils.showCenterToast("再按一次退出程序");
                lastTime = currentTime;
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
