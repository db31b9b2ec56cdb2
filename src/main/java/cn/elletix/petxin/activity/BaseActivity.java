/*
 * Base screen for the app: it locks every subclass to portrait on create, and its back handler
 * hides the soft keyboard before finishing. It also logs into the chat server through EMClient and
 * resets the configuration each time resources are read. The two static helpers open the one-key
 * share UI for WeChat friends or moments, using the launcher icon as the image and MyUtil's share
 * URL. Public static fields expose the user and doctor main screens. Subclasses such as the phone
 * binding screen call LoginIM after a successful server login.
 */
package cn.elletix.petxin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.doctor.DoctorMainActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 基类，BaseActicity
 */

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    // 用户端MainActivity引用
    public static UserMainActivity userMainActivity;
    // 医护端MainActivity引用
    public static DoctorMainActivity doctorMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    //点击则关闭当前activity
    public void backStep(View v) {
        // The View-argument signature fits a layout onClick handler; the keyboard is closed with
        // the clicked view's window token so it does not stay on screen after finish.
        InputMethodManager imm1=(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
        finish();
    }

    public static void showShare(View v){
        // Shares a fixed title and text to WeChat friends, and shows the share UI with the
        // application context instead of the view's context.
        OnekeyShare oks = new OnekeyShare();

        oks.setTitle("心药医");
        oks.setText("睡不好，找心药医！智能在线调节，解烦恼！");
        //分享平台
        oks.setPlatform(Wechat.NAME);
        // 设置分享文件
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                // Only when the platform name is "Wechat" does the callback attach the launcher
                // icon and switch to a web page share; other platforms keep the default params.
                if("Wechat".equals(platform.getName())){
                    params.setImageData(BitmapFactory.decodeResource(myApplication.getInstance().getResources(),
                            R.mipmap.ic_launcher));
                    params.setShareType(Platform.SHARE_WEBPAGE);
                }

            }
        });

        // A web page share opens this URL, which MyUtil builds.
        oks.setUrl(MyUtil.getShareUrl());
        // 启动分享GUI
        oks.show(myApplication.getInstance());

    }

    public static void shareComments(View v){
        // Same flow as showShare, but it targets WeChat moments, sets only a title and shows the
        // UI with the view's own context.
        OnekeyShare oks = new OnekeyShare();

        oks.setTitle("睡不好，找心药医！智能在线调节，解烦恼！");
        //分享平台
        oks.setPlatform(WechatMoments.NAME);
        // 设置分享文件
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                if("WechatMoments".equals(platform.getName())){
                    params.setImageData(BitmapFactory.decodeResource(myApplication.getInstance().getResources(),
                            R.mipmap.ic_launcher));
                    params.setShareType(Platform.SHARE_WEBPAGE);
                }

            }
        });

        oks.setUrl(MyUtil.getShareUrl());
        // 启动分享GUI
        oks.show(v.getContext());
    }

    /**
     * 登录聊天服务器
     * @param im 即时通信ID
     * @param pw 密码
     */
    protected void LoginIM(String im, String pw) {
        //代码退出
        EMClient.getInstance().logout(true);
        // Any earlier session is logged out first so this account replaces it; the login runs
        // asynchronously and both outcomes are only logged, with no retry and no notice to the
        // user.
        EMClient.getInstance().login(im,pw,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("aaaaaaaaa", "onSuccess: 聊天服务器登录成功");
            }

            @Override
            public void onError(int code, String error) {
                Log.d("aaaaaaaaaa", "onError: "+code);
                // 登录失败
                Log.d("aaaaaaaaa", "登录聊天服务器失败！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public Resources getResources() {
        // Runs on every resources lookup: the default configuration is applied again each time,
        // and its font scale is 1, so text sizes ignore the system font size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
