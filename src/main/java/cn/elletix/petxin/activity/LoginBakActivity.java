/*
 * Drives a login screen that signs in either with a phone number and SMS code or through WeChat.
 * Tapping the code button posts the phone number, keeps the returned token and starts a 60-second
 * countdown that blocks new requests until it ends. The login button, once the terms box is
 * checked, posts the phone, that token, the typed code and device details. WeChat login authorizes
 * through ShareSDK, then posts the openid, name and unionid. The server either returns a bound
 * account or sends the user to phone binding. Both successful paths store the same profile fields
 * in the application object, set a JPush alias, call LoginIM when an im_id exists, open
 * UserMainActivity and close this screen.
 */
package cn.elletix.petxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.SystemUtil;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import okhttp3.FormBody;

public class LoginBakActivity extends BaseActivity implements View.OnClickListener{
    public EditText my_account_view;
    public EditText my_password_view;
    public EditText message_code;
    public TextView get_code_btn;
    /**
     * Token from the last successful code request, sent along with login; if no code was ever
     * requested, login sends the empty string.
     */
    protected String token="";
    /**
     * 1 means a new code may be requested, 0 while the countdown runs; it drops to 0 only after a
     * successful send and returns to 1 when the timer finishes.
     */
    private int seng_status = 1;
    private CountDownTimer timer;
    private CheckBox checkBox;
    private ImageView wechat_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initView();
        // 60000 ms in 1000 ms ticks; each tick shows whole seconds left by integer division, e.g.
        // 59412 ms left shows 59. The single timer is reused by every successful send, and onTick
        // needs get_code_btn, which initView binds first.
        timer = new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long l) {
                get_code_btn.setText("重发"+l/1000);
            }
            @Override
            public void onFinish() {
                get_code_btn.setText("重新发送");
                seng_status = 1;
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they don't keep updating the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binds the views and routes four controls through onClick, which tells them apart by view id.
     */
    protected void initView(){
        my_account_view = (EditText) findViewById(R.id.my_account);
        get_code_btn = (TextView)findViewById(R.id.get_code_btn);
        message_code = (EditText)findViewById(R.id.message_code);
        get_code_btn.setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.terms_of_service).setOnClickListener(this);
        checkBox = findViewById(R.id.checkBox);
        wechat_login = findViewById(R.id.wechat_login);
        wechat_login.setOnClickListener(this);
    }

    /**
     * Posts the phone number asynchronously without checking it; on success it reads msg and
     * data.token, and moves the timer start and toast onto the UI thread with runOnUiThread.
     */
    protected void getCode(String phone){
        String url = "https://app.service.example/interface.php/V1/Login/MsgSend";
        FormBody requestBody = new FormBody.Builder().add("username",phone).build();

        MyHttpCallback httpCallback = new MyHttpCallback(this) {

            @Override
            public void onSuccess(JSONObject resultJson) {
                final String msg = resultJson.getString("msg");
                JSONObject data = resultJson.getJSONObject("data");
                // Stored before the UI runnable runs, so a later login sends this token.
                token = data.getString("token");

                LoginBakActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timer.start();
                        // Set only on success, so a failed request leaves the code button usable.
                        seng_status = 0;
                        Toast.makeText(LoginBakActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        };

        MyOkHttp.postStringAsync(url, requestBody, httpCallback);
    }

    /**
     * Posts phone, token, code, a termType of device brand, model and system version joined by
     * commas, and a fixed appVersion of "2.1".
     */
    protected void login(){
        final String user = my_account_view.getText().toString().trim();
        final String code = message_code.getText().toString().trim();

        String url = "https://app.service.example/interface.php/V1/Login/Login";
        FormBody requestBody = new FormBody.Builder().add("username",user).add("token",token).add("code",code)
                .add("termType", SystemUtil.getDeviceBrand()+ ","+SystemUtil.getSystemModel()+","+SystemUtil.getSystemVersion())
                .add("appVersion", "2.1")
                .build();

        MyHttpCallback httpCallback = new MyHttpCallback(this) {

            @Override
            public void onSuccess(JSONObject resultJson) {
                // Only the toast goes to the UI thread; the profile copy and navigation below
                // continue on the callback's own thread.
                final String msg = resultJson.getString("msg");

                LoginBakActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginBakActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

                // Copies server fields under the app's own keys, renaming several: head_img
                // becomes head_img_url, ID becomes id_number, real_name becomes nick_name,
                // tokenKey becomes token.
                myApplication tempApplication = myApplication.getInstance();
                JSONObject data = resultJson.getJSONObject("data");
                tempApplication.setUserInfo("phone_number", data.getString("phone"));
                tempApplication.setUserInfo("user_id", data.getString("id"));
                tempApplication.setUserInfo("user_or_doctor", data.getString("user_or_doctor"));
                tempApplication.setUserInfo("head_img_url", data.getString("head_img"));
                tempApplication.setUserInfo("id_number", data.getString("ID"));
                tempApplication.setUserInfo("nick_name", data.getString("real_name"));

                String allInfo = data.getString("allInfo");
                tempApplication.setUserInfo("all_info", allInfo);
                // symptom is written only when allInfo is exactly "1"; for any other value,
                // including null, the existing symptom value stays as it is.
                if (allInfo != null && allInfo.equals("1")) {
                    tempApplication.setUserInfo("symptom", "1");
                }

                tempApplication.setUserInfo("basic_info", data.getString("basicInfo"));
                tempApplication.setUserInfo("token", data.getString("tokenKey"));

                String imId = data.getString("im_id");
                tempApplication.setUserInfo("im_id", imId);


                //极光推送注册
                JPushInterface.setAlias(LoginBakActivity.this, 1, data.getString("id"));

                // After setting the push alias to the user id, LoginIM receives the im_id and its
                // md5. It is skipped when im_id is null or empty.
                if(imId!=null && !imId.isEmpty()){
                    LoginIM(imId, myApplication.md5(imId));
                }

                // finish() takes the login screen off the back stack, so Back from the main screen
                // does not return here.
                Intent intent = new Intent(LoginBakActivity.this, UserMainActivity.class);
                startActivity(intent);
                finish();
            }
        };

        MyOkHttp.postStringAsync(url, requestBody, httpCallback);
    }

    /**
     * The code button does something only while seng_status is 1. Login first requires a non-empty
     * phone and then the checked terms box, in that order; the SMS code field is never checked
     * before sending.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_code_btn:
                if(seng_status==1){
                    getCode(my_account_view.getText().toString().trim());
                }
                break;
            case R.id.login_button:
                if(my_account_view.getText().toString().trim().isEmpty()){
                    MyToast.showToast(LoginBakActivity.this, "手机号不能为空");
                }else{
                    if(checkBox.isChecked()){
                        login();
                    }else{
                        MyToast.showToast(LoginBakActivity.this, "请先阅读并同意服务条款");
                    }
                }
                break;
            // Opens the agreement screen, passing the title and the terms page address as extras.
            case R.id.terms_of_service:
                Intent intent = new Intent(this, CommonAgreementActivity.class);
                intent.putExtra("title","心药医软件许可及服务条款");
                intent.putExtra("url", "https://app.service.example/index.php/User/Pub/termsService");
                startActivity(intent);
                break;
            case R.id.wechat_login:
                getWechatInfo();
                break;
        }
    }

    /**
     * Posts the WeChat identity with the same termType and appVersion format as the phone login;
     * the result decides between signing in and phone binding.
     */
    protected void wechatLogin(final String openId, String wechatName, String unionId){

        String url = "https://app.service.example/interface.php/V1/Login/WxLogin";
        FormBody requestBody = new FormBody.Builder()
                .add("openId",openId)
                .add("wechat_name", wechatName)
                .add("unionid",unionId)
                .add("termType", SystemUtil.getDeviceBrand()+ ","+SystemUtil.getSystemModel()+","+SystemUtil.getSystemVersion())
                .add("appVersion", "2.1")
                .build();

        MyHttpCallback httpCallback = new MyHttpCallback(this, 0) {

            @Override
            public void onSuccess(JSONObject resultJson) {
                JSONObject data = resultJson.getJSONObject("data");
                // The data object is read again as userData, and the same profile copy, push
                // alias, LoginIM call and navigation as the phone login follow.
                if(data.getIntValue("binding")==0){ //已绑定微信

                    myApplication tempApplication = myApplication.getInstance();
                    JSONObject userData = resultJson.getJSONObject("data");
                    tempApplication.setUserInfo("phone_number", userData.getString("phone"));
                    tempApplication.setUserInfo("user_id", userData.getString("id"));
                    tempApplication.setUserInfo("user_or_doctor", userData.getString("user_or_doctor"));
                    tempApplication.setUserInfo("head_img_url", userData.getString("head_img"));
                    tempApplication.setUserInfo("id_number", userData.getString("ID"));
                    tempApplication.setUserInfo("nick_name", userData.getString("real_name"));

                    String allInfo = userData.getString("allInfo");
                    tempApplication.setUserInfo("all_info", allInfo);
                    if (allInfo != null && allInfo.equals("1")) {
                        tempApplication.setUserInfo("symptom", "1");
                    }

                    tempApplication.setUserInfo("basic_info", userData.getString("basicInfo"));
                    tempApplication.setUserInfo("token", userData.getString("tokenKey"));

                    String imId = userData.getString("im_id");
                    tempApplication.setUserInfo("im_id", imId);


                    //极光推送注册
                    JPushInterface.setAlias(LoginBakActivity.this, 1, userData.getString("id"));

                    if(imId!=null && !imId.isEmpty()){
                        LoginIM(imId, myApplication.md5(imId));
                    }

                    Intent intent = new Intent(LoginBakActivity.this, UserMainActivity.class);
                    startActivity(intent);
                    finish();

                }else{  //未绑定微信
                    // The server's wechat_id goes to BindingPhoneActivity. This screen is not
                    // finished, so Back returns to it.
                    String openid = data.getString("wechat_id");
                    Intent intent = new Intent(LoginBakActivity.this, BindingPhoneActivity.class);
                    intent.putExtra("wechat_id", openid);
                    startActivity(intent);
                }
            }
        };

        MyOkHttp.postStringAsync(url, requestBody, httpCallback);
    }

    /**
     * Refuses with a toast when WeChat is not installed. Otherwise it clears any still-valid
     * authorization so each tap authorizes again, registers the listener, and calls showUser(null)
     * to start the request whose outcome reaches the listener.
     */
    private void getWechatInfo(){

        if(!myApplication.isWxInstall()){
            MyToast.showToast(this, "请先安装最新版微信客户端");
            return;
        }

        Platform wx = ShareSDK.getPlatform(Wechat.NAME);

        if(wx.isAuthValid()){
            wx.removeAccount(true);
        }
        wx.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("onComplete","登录成功");
                // Reads openid, user name and unionid from the platform's stored account data,
                // then switches to the UI thread before calling wechatLogin.
                final String openid = platform.getDb().getUserId();
                final String username = platform.getDb().getUserName();
                final String unionid = platform.getDb().get("unionid");//唯一标识

                LoginBakActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wechatLogin(openid, username,unionid);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancellation only show a toast and never contact the server.
                LoginBakActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(LoginBakActivity.this, "微信登录失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LoginBakActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(LoginBakActivity.this, "您取消了微信登录");
                    }
                });
            }
        });
        wx.SSOSetting(false);
        wx.showUser(null);
    }

}
