/*
 * Shows the doctor's account balance and offers income details and withdrawal, with withdrawal
 * first requiring a bound WeChat account. onResume refetches the balance every time and keeps both
 * the displayed text and balance_num, which is handed to the withdrawal screen. Tapping withdraw
 * asks the server about the binding. Status 201 shows the server's message and starts ShareSDK
 * WeChat authorization, whose success callback passes the openid and name to sendOpenid. Status
 * 200 opens WithdrawalsActivity.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import okhttp3.FormBody;

public class MyAccountActivity extends DoctorBaseActivity implements View.OnClickListener {

    private TextView my_account_balance;
    private TextView account_detail;
    private TextView withdrawals;
    /**
     * Last balance parsed by getMyAccountBalance, passed as an extra to the withdrawal screen. It
     * is 0 until the first reply is parsed.
     */
    private float balance_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_my_account);
        my_account_balance = (TextView) findViewById(R.id.my_account_balance);
        account_detail = (TextView) findViewById(R.id.account_detail);
        account_detail.setOnClickListener(this);
        withdrawals = (TextView) findViewById(R.id.withdrawals);
        withdrawals.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched in onResume rather than onCreate, so it is current again after
        // returning from the detail or withdrawal screens.
        getMyAccountBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_detail:
                startActivity(new Intent(this, AccountIncomDetailActivity.class));
                break;
            case R.id.withdrawals:
                // 先申请绑定
                isBindWx();
                break;
        }
    }

    /**
     * 提现前查询是否绑定微信，没有微信则让绑定微信
     */
    private void isBindWx() {
        String url = "https://api.service.example/interface.php/V1/DoctorPersonal/IsBindingWx";
        MyOkHttp.postStringAsync(url, new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build(), new MyHttpCallback(BaseActivity.doctorMainActivity) {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                // Only statuses 201 and 200 lead anywhere; any other status does nothing.
                int status = jsonObject.getIntValue("status");
                if (status == 201) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(MyAccountActivity.this, jsonObject.getString("msg"));
                            bindWx();
                        }
                    });
                } else if (status == 200) {
                    // The balance passed on is whatever balance_num held when this reply arrived.
                    Intent intent = new Intent(MyAccountActivity.this, WithdrawalsActivity.class);
                    intent.putExtra("balance_num", balance_num);
                    startActivity(intent);
                }
            }
        });
    }

    private void bindWx() {
        // The listener is set before authorize is called, so the authorization result reaches it.
        // Each outcome is posted to the UI thread before it shows a toast or sends data.
        Platform mPlatformWechat = ShareSDK.getPlatform(Wechat.NAME);
        mPlatformWechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("onComplete", "登录成功");
                Log.d("openid", platform.getDb().getUserId());
                Log.d("username", platform.getDb().getUserName());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The platform's stored user id is sent as the openId and its user name as
                        // wechat_name.
                        sendOpenid(platform.getDb().getUserId(), platform.getDb().getUserName());
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(MyAccountActivity.this, "绑定微信失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(MyAccountActivity.this, "取消了微信绑定");
                    }
                });
            }
        });  // 设置授权回调
        // 发起微信授权并获取用户信息
        mPlatformWechat.authorize();
        // Passing null to showUser asks for the authorized account's own profile.
        mPlatformWechat.showUser(null);
    }

    private void sendOpenid(String openid, String username) {
        String url = "https://api.service.example/interface.php/V1/DoctorPersonal/DoctorAndWx";
        MyOkHttp.postStringAsync(url, new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("openId", openid)
                .add("wechat_name", username)
                .build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The server's msg is shown whatever it says; a failed binding is reported only
                // through that text.
                Log.d("ccccccccc", "onSuccess: ");
                final String msg = jsonObject.getString("msg");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(MyAccountActivity.this, msg);
                    }
                });
            }
        });
    }

    /**
     * 获取我的账户信息
     */
    private void getMyAccountBalance() {
        String consultation_record_url = "https://api.service.example/interface.php/V1/DoctorPersonal/MyAccount";
        MyOkHttp.postStringAsync(consultation_record_url, new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The same value is read twice: as a float for the withdrawal extra and as the raw
                // string for display. For example, a reply of "12.50" shows ￥12.50 while
                // balance_num holds 12.5.
                balance_num = data.getFloat("account_balance");
                final String account_balance = data.getString("account_balance");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        my_account_balance.setText("￥" + account_balance);
                    }
                });
            }
        });
    }
}
