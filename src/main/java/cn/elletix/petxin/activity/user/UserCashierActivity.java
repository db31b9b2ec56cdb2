/*
 * Runs a checkout screen for one pending payment. It loads the order's name, price, icon and the
 * user's balance from the server by pay_id, then shows a bottom dialog where the user picks WeChat
 * Pay, Alipay or account balance. The choice goes to one shared pay endpoint, which tells the
 * methods apart by pay_model 1, 2 or 3. Alipay and balance successes send the local PAY_SUCCESS
 * broadcast. PaySuccessReceiver handles that broadcast by branching on the goods type kept in the
 * application and then finishes the screen. The dialog only opens once getPayInfo has filled
 * user_balance and pay_p, and a BalanceSuc event reloads them.
 */
package cn.elletix.petxin.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.event.BalanceSuc;
import cn.elletix.petxin.event.HidePayBtnEvent;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.PayResult;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择支付方式
 */
public class UserCashierActivity extends UserBaseActivity implements View.OnClickListener {
    private SimpleDraweeView goods_icon;
    /**
     * Built anew on each tap of the select button. The recharge, cancel and confirm cases in
     * onClick dismiss it, so they rely on showSelectPayTypeDialog having run.
     */
    private Dialog dialog;
    /**
     * Only one of these two rows is shown, picked by comparing the user's balance with the price
     * each time the dialog is built.
     */
    private RelativeLayout balance_pay_rl, balance_pay_not_enough_rl;
    private TextView pay_price, pay_name;
    /**
     * pay_id comes from the launching intent. The other four are set by getPayInfo: pay_p holds
     * the raw price string used for the numeric comparison, and price_show_text holds the
     * formatted label shown in the dialog.
     */
    private String pay_id, pay_sn, price_show_text, user_balance, pay_p;
    private int pay_type = 1;//1微信支付2支付宝支付3账户余额支付。默认是微信支付
    /**
     * Assigned each time the dialog is inflated, so they point at the views of the most recent
     * dialog only.
     */
    RadioButton wx_pay_radio, ali_pay_radio;
    private RadioButton balance_pay_radio, balance_pay_radio_not_enough;
    private LocalBroadcastManager localBroadcastManager;
    private PaySuccessReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Set in onCreate to the current instance so other screens can reach it statically.
     */
    public static Activity user_cashier_instance;
    public static String order_id;//支付成功后跳转预约详情使用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pay_id = intent.getStringExtra("pay_id");
        // Falls back to 1 when the extra is missing, which is also the case the receiver handles
        // by posting HidePayBtnEvent.
        int goodsType = intent.getIntExtra("goods_type", 1);//3预约详情
        // Stored application-wide so PaySuccessReceiver can read it later, when only the broadcast
        // intent is at hand.
        myApplication.getInstance().setPayType(goodsType);
        order_id = intent.getStringExtra("order_id");
        setContentView(R.layout.user_cashier);
        goods_icon = findViewById(R.id.goods_icon);
        Button select_pay_type = findViewById(R.id.select_pay_type);
        select_pay_type.setOnClickListener(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new PaySuccessReceiver();
        // Registered before any payment can start, so a success broadcast is never sent with no
        // receiver; onDestroy unregisters it.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        pay_name = findViewById(R.id.pay_name);
        pay_price = findViewById(R.id.pay_price);
        user_cashier_instance = this;
        // The request is asynchronous, so until it returns user_balance and pay_p stay null and
        // the select button silently does nothing.
        getPayInfo();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_pay_type:
                // Resets the choice to WeChat before each new dialog, so an earlier choice from a
                // closed dialog does not carry over unless a radio is checked again.
                pay_type = 1;
                showSelectPayTypeDialog();
                break;
            case R.id.wx_pay:
                // Toggling the radios here fires their change listeners, which are what actually
                // update pay_type.
                ali_pay_radio.setChecked(false);
                wx_pay_radio.setChecked(true);
                break;
            case R.id.ali_pay:
                ali_pay_radio.setChecked(true);
                wx_pay_radio.setChecked(false);
                break;
            case R.id.recharge_tv:
                // Closes the dialog before leaving for the recharge screen; a later BalanceSuc
                // event refetches the balance for the next dialog.
                dialog.dismiss();
                startActivity(new Intent(UserCashierActivity.this, AccountActivity.class));
                break;
            case R.id.cancel_pay:
                dialog.dismiss();
                break;
            case R.id.confirm_pay:
                dialog.dismiss();
                // Dispatches on pay_type: 1 goes to WeChat, 2 to Alipay, and any other value to
                // the balance payment.
                if (pay_type==1)wx_pay();
                else if (pay_type==2)ali_pay();
                else Balance_pay();
                break;
            default:
                break;
        }
    }

    private void showSelectPayTypeDialog() {
        // Returns quietly if the order info has not arrived yet, because both strings are parsed
        // as BigDecimal below.
        if (user_balance == null || pay_p == null) return;
        dialog = new Dialog(this, R.style.select_pay_type_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.user_cashier_select_pay_type, null);
        TextView pay_price = view.findViewById(R.id.pay_price);
        pay_price.setText(price_show_text);
        RelativeLayout wx_pay = view.findViewById(R.id.wx_pay);
        RelativeLayout ali_pay_tv = view.findViewById(R.id.ali_pay);
        balance_pay_rl = view.findViewById(R.id.balance_pay_rl);
        balance_pay_not_enough_rl = view.findViewById(R.id.balance_pay_not_enough_rl);
        //用户余额对比商品价格，比商品价格低，禁用余额支付
        BigDecimal s1 = new BigDecimal(user_balance);
        // Parsing throws NumberFormatException if the server sends a non-numeric string. compareTo
        // ignores scale, so a balance of "99.0" against a price of "99.00" gives 0 and balance
        // payment stays available. A balance of "50" against "99.00" gives -1 and shows the
        // not-enough row.
        BigDecimal s2 = new BigDecimal(pay_p);
        int res = s1.compareTo(s2);
        Log.e("ljl", "------比较俩个价钱----" + s1.compareTo(s2));

        if (res < 0) {
            balance_pay_rl.setVisibility(View.GONE);
            balance_pay_not_enough_rl.setVisibility(View.VISIBLE);
        } else {
            balance_pay_rl.setVisibility(View.VISIBLE);
            balance_pay_not_enough_rl.setVisibility(View.GONE);
        }
        wx_pay.setOnClickListener(this);
        ali_pay_tv.setOnClickListener(this);
        ImageView cancel_pay_img = view.findViewById(R.id.cancel_pay);
        cancel_pay_img.setOnClickListener(this);
        TextView confirm_pay = view.findViewById(R.id.confirm_pay);
        confirm_pay.setOnClickListener(this);
        TextView balance_tv = view.findViewById(R.id.balance_tv);
        TextView recharge_tv = view.findViewById(R.id.recharge_tv);
        recharge_tv.setOnClickListener(this);
        TextView balance_tv_not_enough = view.findViewById(R.id.balance_tv_not_enough);
        balance_tv_not_enough.setText("账户余额(" + user_balance + "元)");
        balance_pay_radio_not_enough  = view.findViewById(R.id.balance_pay_radio_not_enough);
        balance_tv.setText("账户余额(" + user_balance + "元)");
        wx_pay_radio = view.findViewById(R.id.wx_pay_radio);
        ali_pay_radio = view.findViewById(R.id.ali_pay_radio);
        balance_pay_radio = view.findViewById(R.id.balance_pay_radio);
        // The four radios live in separate rows, so these listeners act as a radio group. Checking
        // one clears the other three and sets pay_type. Clearing fires the others' listeners with
        // isChecked false, and those return without doing anything, so the calls don't recurse.
        wx_pay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ali_pay_radio.setChecked(false);
                    balance_pay_radio.setChecked(false);
                    balance_pay_radio_not_enough.setChecked(false);
                    pay_type = 1;
                }
            }
        });
        ali_pay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx_pay_radio.setChecked(false);
                    balance_pay_radio.setChecked(false);
                    balance_pay_radio_not_enough.setChecked(false);
                    pay_type = 2;
                }
            }
        });
        balance_pay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx_pay_radio.setChecked(false);
                    ali_pay_radio.setChecked(false);
                    balance_pay_radio_not_enough.setChecked(false);
                    pay_type = 3;
                }
            }
        });
        // Like balance_pay_radio, this one maps to pay_type 3, so confirm goes to Balance_pay
        // whichever balance row was checked.
        balance_pay_radio_not_enough.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx_pay_radio.setChecked(false);
                    ali_pay_radio.setChecked(false);
                    balance_pay_radio.setChecked(false);
                    pay_type = 3;
                }
            }
        });
        // Docks the dialog at the bottom with full width and no decor padding, like a bottom
        // sheet.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置窗口宽度为充满全屏
        window.setAttributes(lp);
        dialog.setContentView(view);
        // Touching outside the dialog does not close it; only the cancel, recharge and confirm
        // views dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate, so the receiver and subscriber do not
        // outlive the activity.
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取商品信息
     */
    private void getPayInfo() {
        // Posts user_id and pay_id. The fields are assigned on the callback's thread, while view
        // updates are handed to the UI thread through runOnUiThread.
        MyOkHttp.postStringAsync("https://app.cashier-host.example/interface.php/V1/PubApi/GetOrderDetail", new FormBody.Builder().add("user_id", myApplication.getInstance().getUserInfo("user_id")).add("pay_id", pay_id).build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject cashierInfo) {
                Log.e("ljl", "-------getPayInfo-----" + cashierInfo);
                JSONObject data = cashierInfo.getJSONObject("data");
                String pay_name_text = data.getString("pay_name");
                String pay_price_text = data.getString("pay_price");
                String order_icon_url = data.getString("order_img");
                user_balance = data.getString("user_balance");
                // Built once here and reused as the price label of every dialog opened afterwards.
                price_show_text = "￥" + pay_price_text + "元";
                pay_sn = data.getString("pay_sn");
                // Kept unformatted so showSelectPayTypeDialog can parse it. For example, a price
                // of "99.00" gives pay_p "99.00" and the label "￥99.00元".
                pay_p = pay_price_text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pay_name.setText(pay_name_text);
                        pay_price.setText("￥" + pay_price_text + "元");
                        // Leaves the placeholder image in place when the server sends no icon URL.
                        if (order_icon_url != null) {
                            goods_icon.setImageURI(Uri.parse(order_icon_url));
                        }
                    }
                });
            }
        });
    }

    /**
     * Inner class, so it can start activities from and finish this instance. It reacts to the
     * PAY_SUCCESS action sent by the Alipay handler and the balance path.
     */
    class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int goods_type = myApplication.getInstance().getPayType();
            Log.e("ljl", "----goods_type------" + goods_type);
            // For type 1 it posts HidePayBtnEvent(true). For type 3 it opens the reservation
            // detail with the static order_id. Other values only close the screen.
            switch (goods_type) {
                case 1:
                    EventBus.getDefault().post(new HidePayBtnEvent(true));
                    break;
                case 3://预约详情
                    Intent intent1 = new Intent(UserCashierActivity.this, UserReservationDetailActivity.class);
                    intent1.putExtra("order_id",order_id);
                    startActivity(intent1);
                    break;
            }
            // Runs for every goods type, so a success broadcast always closes the cashier.
            finish();
        }
    }

    private void wx_pay() {
        // Stops before any server call when WeChat is not installed, so no prepay order is created
        // that could not be paid.
        if (!myApplication.isWxInstall()) {
            MyToast.showToast(UserCashierActivity.this, "请先安装最新版微信客户端");
            return;
        }
        /*
         * 向服务端获取预支付信息，然后调起微信支付*/
        final IWXAPI api = WXAPIFactory.createWXAPI(UserCashierActivity.this, "YOUR_WX_APP_ID");
        MyOkHttp.postStringAsync("https://app.cashier-host.example/interface.php/V1/PubApi/AppWxOrAliPay", new FormBody.Builder().add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("pay_sn", pay_sn).add("pay_name", pay_name.getText().toString().trim()).add("pay_id", pay_id).add("pay_model", "1").build(),
                new MyHttpCallback(UserCashierActivity.this) {
                    @Override
                    public void onSuccess(JSONObject wxPayInfo) {
                        final JSONObject dataObj = wxPayInfo.getJSONObject("data");
                        // A result_code of "FAIL" shows the server's err_code_des; any other value
                        // is treated as a prepay order ready to send.
                        if (dataObj.getString("result_code").equals("FAIL")) {
                            UserCashierActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast(UserCashierActivity.this, dataObj.getString("err_code_des"));
                                }
                            });
                        } else {
                            UserCashierActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Filled from the server's prepay_id, nonce_str, timestamp and
                                    // sign, plus fixed app and partner ids. sendReq only hands the
                                    // request to the WeChat app, and this method does not wait for
                                    // the payment's outcome.
                                    PayReq req = new PayReq();
                                    //微信支付
                                    req.appId = "YOUR_WX_APP_ID";
                                    req.partnerId = "YOUR_WX_PARTNER_ID";
                                    req.prepayId = dataObj.getString("prepay_id");
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = dataObj.getString("nonce_str");
                                    req.timeStamp = dataObj.getString("timestamp");
                                    req.sign = dataObj.getString("sign");
                                    api.sendReq(req);
                                }
                            });

                        }
                    }
                });
    }

    /**
     * Tags messages posted from the Alipay worker thread so handleMessage can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent("cn.elletix.petxin.PAY_SUCCESS");
                        LocalBroadcastManager.getInstance(UserCashierActivity.this).sendBroadcast(intent);
                    } else {
                        MyToast.showToast(UserCashierActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void ali_pay() {
        // Asks the server for a signed Alipay order string, returned in data.ali_pay, using
        // pay_model 2.
        MyOkHttp.postStringAsync("https://app.cashier-host.example/interface.php/V1/PubApi/AppWxOrAliPay",
                new FormBody.Builder().add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("pay_sn", pay_sn).add("pay_name", pay_name.getText().toString().trim()).add("pay_id", pay_id).add("pay_model", "2").build(),
                new MyHttpCallback(UserCashierActivity.this) {
                    @Override
                    public void onSuccess(JSONObject aliPayInfo) {
                        JSONObject dataObj = aliPayInfo.getJSONObject("data");
                        final String orderInfo = dataObj.getString("ali_pay");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(UserCashierActivity.this);
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread instead of the callback or UI thread. The result map goes
                                // back through mHandler.
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    private void Balance_pay() {
        // Pays from the account balance with pay_model 3; no third-party SDK is involved.
        MyOkHttp.postStringAsync("https://app.cashier-host.example/interface.php/V1/PubApi/AppWxOrAliPay",
                new FormBody.Builder().add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("pay_sn", pay_sn).add("pay_name", pay_name.getText().toString().trim()).add("pay_id", pay_id).add("pay_model", "3").build(),
                new MyHttpCallback(UserCashierActivity.this) {
                    @Override
                    public void onSuccess(JSONObject respond) {
                        Log.e("ljl", "-------余额支付-----" + respond);
                        JSONObject data = respond.getJSONObject("data");
                        // status is read from the top level of the response, while msg comes from
                        // the nested data object.
                        String status = respond.getString("status");
                        final String msg = data.getString("msg");
                        // Only the exact string "200" counts as success, and it sends the same
                        // PAY_SUCCESS broadcast that Alipay success sends. Otherwise the server's
                        // msg is shown.
                        if ("200".equals(status)) {
                            UserCashierActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast(UserCashierActivity.this, "支付成功");
                                    Intent intent = new Intent("cn.elletix.petxin.PAY_SUCCESS");
                                    LocalBroadcastManager.getInstance(UserCashierActivity.this).sendBroadcast(intent);
                                }
                            });

                        } else {
                            UserCashierActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast(UserCashierActivity.this, msg);
                                }
                            });
                        }
                    }
                });
    }
    private Boolean comper() {
        return false;
    }

    /**
     * 充值成功后更新余额价格
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BalanceSucc(BalanceSuc balanceSuc) {

        // Runs on the main thread because of ThreadMode.MAIN, but the fetch itself is async. It
        // reloads user_balance so the next dialog compares the price against the new balance.
        getPayInfo();
    }
}
