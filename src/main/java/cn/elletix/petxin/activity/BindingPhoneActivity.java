/*
 * Binds a phone number to a WeChat account whose wechat_id comes from the launching intent. Asking
 * for an SMS code stores the server's token in the token field, and the bind request must send
 * that token back with the code, so a code request has to succeed before binding can. A 60-second
 * countdown together with seng_status blocks repeat code requests. When binding succeeds, the
 * returned user fields are saved in the application, the push alias and chat login are set up, and
 * the user main screen replaces this one.
 */
package cn.elletix.petxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.Constant;
import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.SystemUtil;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;

/**
 * 绑定手机
 */

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {
    public TextView get_code_btn;
    public EditText message_code,my_account_view;
    /**
     * Stays empty until a code request succeeds; binding before that sends an empty token.
     */
    protected String token="";
    private CountDownTimer timer;
    /**
     * 1 means a code may be requested and 0 means the countdown is running; getCode's success sets
     * 0 and the timer's onFinish sets 1 again.
     */
    private int seng_status=1;//默认为可以发送
    private String wechat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wechat_id=getIntent().getStringExtra("wechat_id");
        setContentView(R.layout.binding_phone);

        initView();

        // Counts 60000 ms in steps of 1000 ms; integer division gives whole seconds in the label,
        // so 45500 ms left shows "重发45".
        timer  = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                get_code_btn.setText("重发" + millisUntilFinished / 1000);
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
        // Cancelling stops onTick and onFinish from updating views after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    protected  void initView(){
        my_account_view=(EditText)findViewById(R.id.my_account);
        get_code_btn=(TextView) findViewById(R.id.get_code_btn);
        message_code=(EditText)findViewById(R.id.message_code);
        get_code_btn.setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    /**
     * 获取短信验证码
     */
    protected void getCode(String tel){
        // 请求url
        String url = Constant.HTTP_REQUEST_HOST + "/Login/MsgSend";
        // onClick does not check the number before calling, so an empty field is sent as it is and
        // the server decides.
        FormBody form = new FormBody.Builder()
                .add("username",tel)//用户名
                .build();
        // 请求数据
        MyOkHttp.postStringAsync(url, form, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                final String msg=jsonObject.getString("msg");
                JSONObject js=jsonObject.getJSONObject("data");
                // Saved for the later bind request; only the timer, flag and toast are posted to
                // the UI thread, because they touch views.
                token=js.getString("token");
                runOnUiThread(new Runnable() {//页面run在主
                    @Override
                    public void run() {
                        timer.start();
                        // The flag turns 0 only after the server reports success, so a failed
                        // request leaves the button usable right away.
                        seng_status=0;
                        Toast.makeText(BindingPhoneActivity.this,msg,Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }

    /**
     * 手机绑定
     */
    protected void bindingPhone(){
        final String user_name = my_account_view.getText().toString().trim();
        final String code = message_code.getText().toString().trim();

        // 请求url
        String url = Constant.HTTP_REQUEST_HOST + "/Login/WxBindingPhone";
        // termType joins device brand, model and system version with commas, and appVersion is the
        // same "2.1" text as Constant.VERSION_CODE.
        FormBody form = new FormBody.Builder()
                .add("username",user_name)//用户名
                .add("wechat_id",wechat_id)//微信ID
                .add("token",token)//获取验证码时返回的token
                .add("code",code)//收到短信的验证码
                .add("termType", SystemUtil.getDeviceBrand()+","+SystemUtil.getSystemModel()+","+SystemUtil.getSystemVersion())//终端类型
                .add("appVersion", "2.1")//版本号 2.1
                .build();
        // 请求数据
        MyOkHttp.postStringAsync(url, form, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // 解析数据
                final String msg = jsonObject.getString("msg");
                runOnUiThread(new Runnable() {//页面run在主
                    @Override
                    public void run() {
                        Toast.makeText(BindingPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

                // Server field names map to local keys: "id" goes to USER_ID, "ID" to
                // USER_ID_NUMBER, "real_name" to USER_NICK_NAME, and "tokenKey" becomes the stored
                // USER_TOKEN.
                myApplication MyApp = myApplication.getInstance();
                JSONObject js=jsonObject.getJSONObject("data");
                // 本地保存用户信息
                MyApp.setUserInfo(Constant.USER_PHONE_NUMBER, user_name);
                MyApp.setUserInfo(Constant.USER_ID,js.getString("id"));
                MyApp.setUserInfo(Constant.USER_OR_DOCTOR, js.getString("user_or_doctor"));
                MyApp.setUserInfo(Constant.USER_HEAD_IMG_URL, js.getString("head_img"));
                MyApp.setUserInfo(Constant.USER_ID_NUMBER, js.getString("ID"));
                MyApp.setUserInfo(Constant.USER_NICK_NAME, js.getString("real_name"));

                String allInfoState=js.getString("allInfo");
                MyApp.setUserInfo(Constant.USER_ALL_INFO, allInfoState);
                // The null check comes before equals, so a missing allInfo writes nothing under
                // USER_SYMPTOM, and any earlier value stays.
                if(allInfoState!=null && allInfoState.equals("1")){
                    MyApp.setUserInfo(Constant.USER_SYMPTOM, "1");
                }

                MyApp.setUserInfo(Constant.USER_BASE_INFO, js.getString("basicInfo"));
                MyApp.setUserInfo(Constant.USER_TOKEN, js.getString("tokenKey"));
                String imId = js.getString("im_id");
                MyApp.setUserInfo(Constant.USER_IM_ID, imId);

                // 设置推送别名
                JPushInterface.setAlias(BindingPhoneActivity.this, 1, js.getString("id"));
                // 登录聊天服务器
                if(imId != null && !imId.isEmpty())
                {
                    // The chat password is the md5 of the IM id, and the login is skipped when the
                    // server sends no IM id or an empty one.
                    LoginIM(imId, myApplication.md5(imId));
                }
                //跳转到用户主页
                Intent intent = new Intent(BindingPhoneActivity.this,UserMainActivity.class);
                startActivity(intent);
                // Finishing keeps the back button from returning to the binding screen once the
                // user main screen is open.
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_code_btn:
                // Clicks during the countdown (seng_status 0) are ignored.
                if(seng_status==1){//判断可以点击发送了
                    getCode(my_account_view.getText().toString().trim());
                }
                break;
            case R.id.login_button:
                String user_name = my_account_view.getText().toString().trim();
                // Only the phone number is checked here; an empty SMS code is still sent to the
                // server.
                if(user_name.isEmpty()) {
                    MyToast.showToast(this, "手机号不能为空");
                }
                else{
                    bindingPhone();
                }
                break;
        }
    }
}
