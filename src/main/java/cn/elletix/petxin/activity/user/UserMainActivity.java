/*
 * Hosts the user's main screen: four tabs, each a fragment in one container, switched by hiding
 * every created fragment and showing the chosen one in a single transaction. The selected tab is
 * tracked twice: in current_index for this instance, and in the static switch_index, which
 * onResume replays by simulating a click on the matching menu view. On creation it requests
 * missing runtime permissions and asks UserPresenter for the feedback-reply count. It also
 * registers a broadcast receiver and an EventBus subscriber that keep that count and the
 * user-center badge current, and shows a three-step guide on first launch. Besides the tabs, it
 * opens the help, profile and test web-view screens, and refreshes the test tab when the web view
 * returns.
 */
package cn.elletix.petxin.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.common.HelpActivity;
import cn.elletix.petxin.bean.PsychologyTestInfo;
import cn.elletix.petxin.event.HaveFeedReply;
import cn.elletix.petxin.fragment.PersonalCenterFragment;
import cn.elletix.petxin.fragment.PsychologicalTestFragment;
import cn.elletix.petxin.fragment.SleepAdjustFragment;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.ActivityCollector;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.UserTitle;
import cn.elletix.petxin.views.IIsHaveFeedReplyView;
import cn.elletix.petxin.wight.GuidePage;

import com.alibaba.fastjson.JSONObject;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class UserMainActivity extends UserBaseActivity implements IIsHaveFeedReplyView {
    /**
     * Static, so the last selected tab (1 home, 2 sleep, 3 test, 4 user center) outlives this
     * instance; onResume treats any other value, including the initial 0, as home.
     */
    public static int switch_index;
    private HomePageFragment homePageFragment;
    private SleepAdjustFragment sleepAdjustFragment;
    private PsychologicalTestFragment psychologicalTestFragment;
    private PersonalCenterFragment personalCenterFragment;
    /**
     * Filled by checkRequiredPermission with the entries of permissionsArray not yet granted; only
     * those are requested.
     */
    private List<String> permissionsList = new ArrayList<>();
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private static final String[] permissionsArray = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};


    public UserTitle userTitle;

    private ImageView button_user_index;
    private ImageView button_psy_test;
    private ImageView button_sleep_adjust;
    private ImageView button_user_center;
    private TextView tvt1, tvt2, tvt3, tvt4;
    private RelativeLayout rlTitle;

    private int userTitleVisibility = 0;
    private BroadcastReceiver mBroadcastReceiver;
    private Badge userCenterBadge;
    private int replyCount;
    private TextView tvRebackNum;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long mExitTime = 0;

    /**
     * 0 means no tab is shown yet, so the first onMenuClick for any tab always performs the
     * switch; 1 to 4 follow the same numbering as switch_index.
     */
    public int current_index = 0;
    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_main);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }

        // ButterKnife wires the iv_help click to onHelp; EventBus registration here is paired with
        // the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);


        // Views must be looked up before onResume, which clicks menu views and fills the title.
        this.bindView();

        // After the activity is recreated the fragments already exist in the FragmentManager;
        // finding them by the tags used in onMenuClick keeps a second copy from being added to the
        // container.
        if (savedInstanceState != null) {
            FragmentManager fm = getFragmentManager();
            homePageFragment = (HomePageFragment) fm.findFragmentByTag("tab_home");
            sleepAdjustFragment = (SleepAdjustFragment) fm.findFragmentByTag("tab_sleep");
            psychologicalTestFragment = (PsychologicalTestFragment) fm.findFragmentByTag("tab_test");
            personalCenterFragment = (PersonalCenterFragment) fm.findFragmentByTag("tab_center");
        }

        // Publishes this instance through a static field of BaseActivity.
        BaseActivity.userMainActivity = this;

        // Reset so the tab replay in onResume always runs a full switch, even if switch_index
        // still holds a tab from an earlier instance.
        current_index = 0;
        checkRequiredPermission(this);
        //首页查询也问题数量
        userPresenter = new UserPresenter(this);
        userPresenter.isHaveFeedReply();

        //刷新首页消息提醒数量
        RefreshRebackNum();
        //功能介绍
        isFirstOpen();

    }

    @OnClick(R.id.iv_help)
    void onHelp() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUserTitleData();

        // Replays the saved tab through the menu views' click handlers. For example, switch_index
        // 4 clicks menu_user_center, which runs the user-center branch of onMenuClick. If that tab
        // is already current, only the title visibility is reapplied.
        switch (switch_index) {
            case 1:
                findViewById(R.id.menu_index).callOnClick();
                break;
            case 2:
                findViewById(R.id.ln_sleep_adjust).callOnClick();
                break;
            case 3:
                findViewById(R.id.menu_psy_test).callOnClick();
                break;
            case 4:
                findViewById(R.id.menu_user_center).callOnClick();
                break;
            default:
                findViewById(R.id.menu_index).callOnClick();
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.userTitleVisibility = this.userTitle.getTitleVisibility();
    }

    /**
     * Every view field used by onMenuClick, selected and the reply callbacks is assigned here. The
     * user-center badge is attached to the menu_user_center view.
     */
    private void bindView() {
        button_user_index = (ImageView) findViewById(R.id.button_user_index);
        button_psy_test = (ImageView) findViewById(R.id.button_psy_test);
        button_sleep_adjust = (ImageView) findViewById(R.id.button_sleep_adjust);
        button_user_center = (ImageView) findViewById(R.id.button_user_center);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);

        userTitle = (UserTitle) findViewById(R.id.user_title);
        tvRebackNum = (TextView) findViewById(R.id.tv_reback_num);
        userCenterBadge = new QBadgeView(this).bindTarget(findViewById(R.id.menu_user_center));
        tvt1 = (TextView) findViewById(R.id.tv_t1);
        tvt2 = (TextView) findViewById(R.id.tv_t2);
        tvt3 = (TextView) findViewById(R.id.tv_t3);
        tvt4 = (TextView) findViewById(R.id.tv_t4);
    }

    /**
     * Click handler for the four tab menu views. The title bar visibility is set on every click,
     * but icons, fragments and indexes change only when the clicked tab differs from
     * current_index. Each fragment is created on first use and added with the tag that onCreate
     * searches for. The transaction is committed even when no tab changed, in which case it
     * carries no operations.
     */
    public void onMenuClick(View view) {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        switch (view.getId()) {
            case R.id.menu_index:
                rlTitle.setVisibility(View.VISIBLE);
                // selected resets all four icons and labels, then this branch highlights its own;
                // hideAllFragment must run before show so exactly one fragment stays visible.
                if (current_index != 1) {
                    selected();
                    hideAllFragment(transaction);
                    button_user_index.setImageResource(R.mipmap.icon_main_one);
                    tvt1.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
                    if (homePageFragment == null) {
                        homePageFragment = new HomePageFragment();
                        transaction.add(R.id.fragment_container, homePageFragment, "tab_home");
                    }
                    transaction.show(homePageFragment);
                    current_index = 1;
                    switch_index = 1;
                    setStatusBarWhite();
                }
                break;
            case R.id.ln_sleep_adjust:
                rlTitle.setVisibility(View.VISIBLE);
                if (current_index != 2) {
                    selected();
                    hideAllFragment(transaction);
                    button_sleep_adjust.setImageResource(R.mipmap.icon_main_two);
                    tvt2.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
                    if (sleepAdjustFragment == null) {
                        sleepAdjustFragment = new SleepAdjustFragment();
                        transaction.add(R.id.fragment_container, sleepAdjustFragment, "tab_sleep");
                    }
                    transaction.show(sleepAdjustFragment);
                    current_index = 2;
                    switch_index = 2;
                    setStatusBarWhite();
                }
                break;
            case R.id.menu_psy_test:
                rlTitle.setVisibility(View.VISIBLE);
                if (current_index != 3) {
                    selected();
                    hideAllFragment(transaction);
                    button_psy_test.setImageResource(R.mipmap.icon_main_three);
                    tvt3.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
                    if (psychologicalTestFragment == null) {
                        psychologicalTestFragment = new PsychologicalTestFragment();
                        transaction.add(R.id.fragment_container, psychologicalTestFragment, "tab_test");
                    }
                    transaction.show(psychologicalTestFragment);
                    current_index = 3;
                    switch_index = 3;
                    setStatusBarWhite();
                }
                break;
            case R.id.menu_user_center:
                // The user center is the only tab that hides the shared title bar and uses the
                // green status bar.
                rlTitle.setVisibility(View.GONE);
                if (current_index != 4) {
                    selected();
                    hideAllFragment(transaction);
                    button_user_center.setImageResource(R.mipmap.icon_main_four);
                    tvt4.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
                    if (personalCenterFragment == null) {
                        personalCenterFragment = new PersonalCenterFragment();
                        transaction.add(R.id.fragment_container, personalCenterFragment, "tab_center");
                    }
                    transaction.show(personalCenterFragment);
                    current_index = 4;
                    switch_index = 4;
                    setStatusBarGreen();
                }
                break;
        }

        transaction.commit();
    }

    //评估-跳转用户中心
    public void switchUserCenter() {
        findViewById(R.id.menu_user_center).callOnClick();
    }

    public void switchToPsyTest() {
        findViewById(R.id.menu_psy_test).callOnClick();
    }


    /**
     * Puts all four tab icons and labels into their unselected look; each onMenuClick branch then
     * highlights one tab.
     */
    public void selected() {
        button_user_index.setImageResource(R.mipmap.icon_main_one_un);
        button_psy_test.setImageResource(R.mipmap.icon_main_three_un);
        button_sleep_adjust.setImageResource(R.mipmap.icon_main_two_un);
        button_user_center.setImageResource(R.mipmap.icon_main_four_un);
        tvt1.setTextColor(getResources().getColor(R.color.common_text_color_60));
        tvt2.setTextColor(getResources().getColor(R.color.common_text_color_60));
        tvt3.setTextColor(getResources().getColor(R.color.common_text_color_60));
        tvt4.setTextColor(getResources().getColor(R.color.common_text_color_60));
    }

    /**
     * Fragments not yet created are skipped, since a tab's fragment exists only after that tab was
     * first selected.
     */
    private void hideAllFragment(FragmentTransaction transaction) {

        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (sleepAdjustFragment != null) {
            transaction.hide(sleepAdjustFragment);
        }
        if (psychologicalTestFragment != null) {
            transaction.hide(psychologicalTestFragment);
        }
        if (personalCenterFragment != null) {
            transaction.hide(personalCenterFragment);
        }
    }

    // 监听返回键
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close every activity via ActivityCollector. For example, a
        // press at t=10000 sets mExitTime and shows the toast. A press at 11500 (gap 1500) exits.
        // A press at 12500 instead (gap 2500) shows the toast again and restarts the window.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
            Toast.makeText(myApplication.getInstance(), "再按一次退出APP", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCollector.finishAll();
        }
    }

    /**
     * First fills the title from user info cached in the application object, then posts the
     * user_id to fetch the unread message count.
     */
    public void setUserTitleData() {
        this.userTitle.setUserIcon(myApplication.getInstance().getUserInfo("head_img_url"));
        this.userTitle.setNickname(myApplication.getInstance().getUserInfo("nick_name"));
        this.userTitle.setUserId(myApplication.getInstance().getUserInfo("id_number"));

        String http_url = "https://api.service.example/interface.php/V1/PubApi/UserIndexTop";
        FormBody formBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();
        MyOkHttp.postStringAsync(http_url, formBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject data) {
                // Reads msgCount from the nested "data" object and hands the view update to the UI
                // thread with runOnUiThread.
                data = data.getJSONObject("data");
                final String msg_count = data.getString("msgCount");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userTitle.setMessageNum(msg_count);
                    }
                });
            }
        });
    }

    /**
     * Requests only the permissions still missing, all in one dialog under
     * REQUEST_CODE_ASK_PERMISSIONS; nothing is requested when all are granted.
     */
    private void checkRequiredPermission(final Activity activity) {
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList.size() != 0) {
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(
                    new String[permissionsList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Shows one toast for each denied permission, so two denials give two toasts.
                // Request codes other than REQUEST_CODE_ASK_PERMISSIONS go to the superclass.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        MyToast.showToast(this, "拒绝权限申请将导致某些功能不可用");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HaveFeedReply reply) {
        int number = reply.getNumber();
        Log.e("ljl", "----number----" + number + "----qg.getBadgeNumber()----" + userCenterBadge.getBadgeNumber());
        //判断消息数量是否变化，防止重复刷新图标
        if (userCenterBadge != null && userCenterBadge.getBadgeNumber() != number) {
            userCenterBadge.setBadgeNumber(number);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the receiver registered in RefreshRebackNum.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Callback from UserPresenter.isHaveFeedReply, called from onCreate and from the reply
     * broadcast. The view work is posted with runOnUiThread. A count of 0 hides the number; any
     * other value is shown as text.
     */
    @Override
    public void onIsHaveFeedReplySuccess(final int reply_count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reply_count != 0) {
                    tvRebackNum.setVisibility(View.VISIBLE);
                    tvRebackNum.setText(String.valueOf(reply_count));
                } else {
                    tvRebackNum.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onIsHaveFeedReplyError(String msg) {

    }

    /**
     * Listens for the app-defined "cn.elletix.petxin.rebackMsgNum" action. Each broadcast
     * re-queries the reply count and refreshes the personal center if it has been created. The
     * receiver is unregistered in onDestroy.
     */
    private void RefreshRebackNum() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("cn.elletix.petxin.rebackMsgNum".equals(intent.getAction())) {
                    //查询消息数量
                    LogUtil.e("fjy", "刷新消息提醒数目");
                    userPresenter.isHaveFeedReply();
                    if (personalCenterFragment != null) {
                        personalCenterFragment.refreshRebackMsg();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.rebackMsgNum");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }


    /**
     * On Android M and later the status bar is set white; on older versions a translucent color is
     * used, matching the colors chosen in onCreate.
     */
    public void setStatusBarWhite() {
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }
    }

    public void setStatusBarGreen() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));

    }

    public void onClickToMyDate() {
        // Request code 1 gets no special handling in onActivityResult.
        startActivityForResult(new Intent(this, UserBaseInfoActivity.class), 1);
    }

    /**
     * Passes the test's URL, item name and pay flag to the web view under request code 2, so
     * onActivityResult can refresh the test tab afterwards.
     */
    public void onClickWebView(PsychologyTestInfo test_data) {

        Intent intent = new Intent(UserMainActivity.this, CommonWebViewActivity.class);
        intent.putExtra("title", "评估介绍");
        intent.putExtra("url", test_data.getUrl());
        intent.putExtra("class_name", test_data.getGoods_iname());
        intent.putExtra("is_pay", test_data.getIs_pay());
        startActivityForResult(intent, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The test list is reloaded whenever request 2 returns, whatever the result code, provided
        // the test fragment has been created.
        if (requestCode == 2 && psychologicalTestFragment != null) {
            psychologicalTestFragment.refreshData();
        }
    }

    /**
     * Shows three guide pages in a chain: each page's click callback builds and shows the next
     * page. The "is_first" flag is cleared right after the first page is shown, not when the last
     * page is dismissed, so the guide runs at most once even if it is left unfinished.
     */
    private void isFirstOpen() {
        //使用SharedPreferences来记录是否首次打开
        SharedPreferences preferences = getSharedPreferences("function_guide_main", MODE_PRIVATE);
        //取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        boolean isFirstIn = preferences.getBoolean("is_first", true);

        LogUtil.e("FJY", "function_guide_main-is_multi_use-" + isFirstIn);
        //首次运行时依次显示功能引导页
        if (isFirstIn) {
            new GuidePage.Builder(this)
                    .setLayoutId(R.layout.view_home_guide_page1)
                    .setKnowViewId(R.id.ln_guide_main)
                    .setPageTag(UserMainActivity.class.getSimpleName())
                    .setOnclickBack(new GuidePage.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            LogUtil.e("FJY", "点击了");
                            new GuidePage.Builder(UserMainActivity.this)
                                    .setLayoutId(R.layout.view_home_guide_page2)
                                    .setKnowViewId(R.id.ln_guide_main)
                                    .setPageTag(UserMainActivity.class.getSimpleName())
                                    .setOnclickBack(new GuidePage.OnClickCallback() {
                                        @Override
                                        public void onClickedGuideView() {
                                            new GuidePage.Builder(UserMainActivity.this)
                                                    .setLayoutId(R.layout.view_home_guide_page3)
                                                    .setKnowViewId(R.id.ln_guide_main)
                                                    .setPageTag(UserMainActivity.class.getSimpleName())
                                                    .builder().apply();
                                        }
                                    })
                                    .builder().apply();
                        }
                    })
                    .builder().apply();
            SharedPreferences.Editor editor = getSharedPreferences("function_guide_main", MODE_PRIVATE).edit();
            editor.putBoolean("is_first", false);
            editor.apply();
        }
    }

}
