/*
 * Hosts the doctor's bottom-navigation shell: four tab fragments share one container, and
 * switching tabs hides every created fragment, then adds or shows the chosen one in a single
 * transaction. Fragments are created on first selection and tagged, so after a recreation onCreate
 * finds them by tag and showFragment shows them instead of adding copies. The position field
 * tracks the visible tab so onMenuClick can ignore taps on it. onCreate also stores the activity
 * in a static field of BaseActivity and requests missing runtime permissions, and onBackPressed
 * needs two presses to close all activities.
 */
package cn.elletix.petxin.activity.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.ActivityCollector;
import cn.elletix.petxin.util.MyToast;

import java.util.ArrayList;
import java.util.List;

public class DoctorMainActivity extends DoctorBaseActivity {

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;//动态申请权限
    private static final String[] permissionsArray = new String[]{//需要动态申请的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Holds only the permissions that were still ungranted when checked; this list is what gets
     * requested.
     */
    private List<String> permissionsList = new ArrayList<>();//通过权限收集到的动态申请权限

    private DoctorIndexFragment doctorIndexFragment;//首页Fragment
    private ConsultRegulateFragment consultRegulateFragment;//咨询与跟进Fragment
    private MenuTestResultFragment menuTestResultFragment;//心理测试Fragment
    private PersonalCenterFragment personalCenterFragment;//个人中心Fragment
    private DoctorCenter doctorCenter;
    public final String POSITION = "position";
    /**
     * Tab indexes used by showFragment's switch; onMenuClick and initFragment pass the same values
     * as the literals 0 to 3.
     */
    public final int FRAGMENT_ONE = 0;
    public final int FRAGMENT_TWO = 1;
    public final int FRAGMENT_THREE = 2;
    public final int FRAGMENT_FOUR = 3;
    /**
     * Index last passed to showFragment. It is not saved with the instance state, so a recreated
     * activity starts at 0 again through initFragment.
     */
    private int position;
    private ImageView button_doctor_index, button_consult_regulate, button_test_result, button_personal_center;//导航按钮们
    private long mExitTime = 0;//连续按两次返回键的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_main);
        bindView();     //绑定控件
        // After a recreation the fragment manager has already restored the fragments, so they are
        // looked up by the same tags showFragment used when adding them. Left null, these fields
        // would make showFragment add a second instance on top of each restored one.
        if (savedInstanceState != null) {
            doctorIndexFragment = (DoctorIndexFragment) getSupportFragmentManager().findFragmentByTag("doctorIndexFragment");
            consultRegulateFragment = (ConsultRegulateFragment) getSupportFragmentManager().findFragmentByTag("consultRegulateFragment");
            menuTestResultFragment = (MenuTestResultFragment) getSupportFragmentManager().findFragmentByTag("menuTestResultFragment");
            personalCenterFragment = (PersonalCenterFragment) getSupportFragmentManager().findFragmentByTag("personalCenterFragment");
        }
        // Runs on both a fresh start and a recreation, so the activity always opens on the first
        // tab.
        initFragment(); //初始化Fragment
        // Stores this instance in BaseActivity's static doctorMainActivity field.
        BaseActivity.doctorMainActivity = this; //本次启动的F类
        checkRequiredPermission(DoctorMainActivity.this);   //检查某些权限
    }

    /**
     * Each branch acts only when its tab is not already current: selected resets all four icons,
     * the tapped tab's icon switches to its highlighted image, and showFragment updates position.
     * For example, with position 1 a tap on the consult tab does nothing.
     */
    public void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.menu_doctor_index:                //首页
                if (position != 0) {
                    selected();
                    button_doctor_index.setImageResource(R.drawable.index2);
                    showFragment(0);

                }
                break;
            case R.id.menu_consult_regulate:            //咨询与跟进
                if (position != 1) {
                    selected();
                    button_consult_regulate.setImageResource(R.drawable.consult_regulate2);
                    showFragment(1);
                }
                break;
            case R.id.menu_test_result:                 //用户的心理测试结果
                if (position != 2) {
                    selected();
                    button_test_result.setImageResource(R.drawable.test_result2);
                    showFragment(2);
                }
                break;
            case R.id.menu_personal_center:             //个人中心
                if (position != 3) {
                    selected();
                    button_personal_center.setImageResource(R.drawable.user_center2);
                    showFragment(3);
                }
                break;
        }
    }

    private void bindView() {
        button_doctor_index = (ImageView) findViewById(R.id.button_doctor_index);
        button_consult_regulate = (ImageView) findViewById(R.id.button_consult_regulate);
        button_test_result = (ImageView) findViewById(R.id.button_test_result);
        button_personal_center = (ImageView) findViewById(R.id.button_personal_center);
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Only the first icon is set here, and selected is not called first as it is in
        // onMenuClick.
        button_doctor_index.setImageResource(R.drawable.index2);
        showFragment(0);
    }

    /**
     * 切换图片
     */
    public void selected() {
        button_doctor_index.setImageResource(R.drawable.index1);
        button_consult_regulate.setImageResource(R.drawable.consult_regulate1);
        button_test_result.setImageResource(R.drawable.test_result1);
        button_personal_center.setImageResource(R.drawable.user_center1);
    }

    /**
     * The null checks skip tabs that have not been created yet. The hides are queued in the
     * caller's transaction and take effect when it commits.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (doctorIndexFragment != null) {
            transaction.hide(doctorIndexFragment);
        }
        if (consultRegulateFragment != null) {
            transaction.hide(consultRegulateFragment);
        }
        if (menuTestResultFragment != null) {
            transaction.hide(menuTestResultFragment);
        }
        if (personalCenterFragment != null) {
            transaction.hide(personalCenterFragment);
        }
        if (doctorCenter != null) {
            transaction.hide(doctorCenter);
        }
    }

    /**
     * Goes through onMenuClick with the menu view itself, so the same current-tab guard and icon
     * update apply as for a tap.
     */
    public void more_reservation() {
        onMenuClick(findViewById(R.id.menu_consult_regulate));
    }

    public void more_test_result() {
        onMenuClick(findViewById(R.id.menu_test_result));
    }

    /**
     * 连续按两次返回键退出程序
     */
    @Override
    public void onBackPressed() {
        // mExitTime starts at 0, so the first press always shows the prompt. A second press within
        // 2000 ms finishes all activities: presses at 10,000 and 11,500 ms differ by 1,500 and
        // exit, while a press 2,500 ms after the last one only resets the timer and shows the
        // prompt again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mExitTime = System.currentTimeMillis();
            Toast.makeText(myApplication.getInstance(), "再按一次退出APP", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCollector.finishAll();
        }
    }

    /**
     * 动态获取权限
     */
    private void checkRequiredPermission(final Activity activity) {
        // Only ungranted permissions are collected, so when all three are already granted no
        // request is made.
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList.size() != 0) {
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // grantResults is indexed in step with permissions, and the toast call is made
                // once for each denied entry, so two denials lead to two calls.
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
     * position is set before the switch, so an index outside 0 to 3 hides every fragment, records
     * that index and commits with nothing shown.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        position = index;
        switch (index) {
            case FRAGMENT_ONE:
                // The first selection creates the fragment and adds it under the tag that onCreate
                // looks up after a recreation. Later selections only show it.
                if (doctorIndexFragment == null) {
                    doctorIndexFragment = new DoctorIndexFragment();
                    transaction.add(R.id.fragment_container, doctorIndexFragment, "doctorIndexFragment");
                } else {
                    transaction.show(doctorIndexFragment);
                }
                break;
            case FRAGMENT_TWO:
                if (consultRegulateFragment == null) {
                    consultRegulateFragment = new ConsultRegulateFragment();
                    transaction.add(R.id.fragment_container, consultRegulateFragment, "consultRegulateFragment");
                } else {
                    transaction.show(consultRegulateFragment);
                }
                break;
            case FRAGMENT_THREE:
                if (menuTestResultFragment == null) {
                    menuTestResultFragment = new MenuTestResultFragment();
                    transaction.add(R.id.fragment_container, menuTestResultFragment, "menuTestResultFragment");
                } else {
                    transaction.show(menuTestResultFragment);
                }
                break;
            case FRAGMENT_FOUR:
                if (personalCenterFragment == null) {
                    personalCenterFragment = new PersonalCenterFragment();
                    transaction.add(R.id.fragment_container, personalCenterFragment, "personalCenterFragment");
                } else {
                    transaction.show(personalCenterFragment);
                }
                break;
        }
        // The hides and the add or show are committed together, so only the chosen tab stays
        // visible.
        transaction.commit();
    }

}
