/*
 * Shows a checkout screen for one order and lets the user pay it by WeChat Pay, Alipay or account
 * balance. The order is loaded through UserPresenter using the pay_id extra. Until the order
 * arrives, the pay-method dialog refuses to open and asks for the order again. The dialog records
 * the chosen method in pay_type, and confirming it calls one of three methods that each post the
 * order to the server with a different pay_model. Alipay and balance successes send the local
 * PAY_SUCCESS broadcast themselves, and PaySuccessReceiver answers it with a follow-up action, an
 * OK result and finish(); the WeChat path only hands a PayReq to the WeChat SDK.
 */
package cn.elletix.petxin.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.event.HidePayBtnEvent;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.PayResult;
import cn.elletix.petxin.views.IGetOrderDetailView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class CashierDeskActivity extends ReturnTitleBarActivity implements IGetOrderDetailView, View.OnClickListener {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    /**
     * These radio fields point at the views of the most recently built dialog; they are reassigned
     * on each showSelectPayTypeDialog call and stay null until the first dialog opens.
     */
    RadioButton wx_pay_radio;
    RadioButton ali_pay_radio;
    private RadioButton balance_pay_radio_not_enough;
    private PaySuccessReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private String payId;
    /**
     * Selected method: 1 is WeChat, 2 is Alipay, 3 is balance; onClick treats any value other than
     * 1 or 2 as balance.
     */
    private int pay_type = 1;
    private Dialog dialog;
    private UserPresenter userPresenter;
    private RelativeLayout balance_pay_rl;
    private RadioButton balance_pay_radio;
    private RelativeLayout balance_pay_not_enough_rl;
    /**
     * Set only in setOrderMsg; the dialog and all three pay methods read price, balance, pay_sn,
     * name and id from it.
     */
    private OrderMessageInfo orderMessageInfo;

    @OnClick(R.id.tv_start_pay)
    void onStartPay() {
        // Resets the method to WeChat before every new dialog, so a choice made in an earlier,
        // dismissed dialog doesn't carry over.
        pay_type = 1;
        showSelectPayTypeDialog();
    }

    /**
     * Created as a field on the main thread, so it runs on the main looper; ali_pay's worker
     * thread posts the SDK result here so the toast and broadcast happen on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Case 1 equals SDK_PAY_FLAG, the only what value that ali_pay sends.
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Uses the same local broadcast as balance payment, so PaySuccessReceiver
                        // reacts to both in the same way.
                        Intent intent = new Intent("cn.elletix.petxin.PAY_SUCCESS");
                        LocalBroadcastManager.getInstance(CashierDeskActivity.this).sendBroadcast(intent);

                    } else {
                        MyToast.showToast(CashierDeskActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_desk);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        // Paired with onPageEnd in onDestroy under the same page name.
        JAnalyticsInterface.onPageStart(this, "NSKCashierDeskViewActivity");
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setTitle("收银台");
        // Kept for every later GetOrderDetail call, including the retry in the dialog guard and
        // the reload after recharging.
        payId = getIntent().getStringExtra("pay_id");


        userPresenter = new UserPresenter(this);
        // Starts the asynchronous load; the outcome arrives in onGetOrderDetailSuccess or
        // onGetOrderDetailError.
        userPresenter.GetOrderDetail(payId);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new PaySuccessReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity, even if the order never loads.
        localBroadcastManager.registerReceiver(receiver, intentFilter);

    }

    @Override
    public void onGetOrderDetailSuccess(final OrderMessageInfo orderMessageInfo) {
        // Presenter callbacks may arrive off the main thread, and setOrderMsg changes views, so
        // the update is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setOrderMsg(orderMessageInfo);
            }
        });
    }

    /**
     * Errors are shown as a toast, and orderMessageInfo keeps its previous value, which is null on
     * the first load.
     */
    @Override
    public void onGetOrderDetailError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(CashierDeskActivity.this, message);
            }
        });
    }


    /**
     * Storing the info first is what lets showSelectPayTypeDialog open. A reload after recharging
     * replaces it, so the next dialog shows the new balance. Picasso uses the same image as both
     * placeholder and error fallback.
     */
    private void setOrderMsg(OrderMessageInfo orderMessageInfo) {
        this.orderMessageInfo = orderMessageInfo;
        tvPrice.setText("￥" + orderMessageInfo.getPrice());
        tvOrderTitle.setText(orderMessageInfo.getName());
        Picasso.with(this).load(orderMessageInfo.getOrderImg())
                .placeholder(R.mipmap.icon_prepare_load_1).error(R.mipmap.icon_prepare_load_1).into(ivIcon);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init.
        localBroadcastManager.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        JAnalyticsInterface.onPageEnd(this, "NSKCashierDeskViewActivity");
        // -1 is Activity.RESULT_OK.
        setResult(-1);

    }

    // 选择支付方式
    private void showSelectPayTypeDialog() {
        // Without order data the dialog can't show a price or balance. It shows a loading toast,
        // asks the presenter again and opens nothing, so the user must tap start pay once more
        // after the load finishes.
        if (orderMessageInfo == null) {
            MyToast.showToast(this, "订单信息加载中");
            userPresenter.GetOrderDetail(payId);
            return;
        }
        // A new Dialog and view are built on every call, and the radio fields and listeners below
        // are rebound to that view.
        dialog = new Dialog(this, cn.elletix.petxin.R.style.select_pay_type_dialog);
        View view = LayoutInflater.from(this).inflate(cn.elletix.petxin.R.layout.user_cashier_select_pay_type, null);
        TextView pay_price = view.findViewById(R.id.pay_price);
        pay_price.setText("￥" + orderMessageInfo.getPrice());
        RelativeLayout wx_pay = view.findViewById(cn.elletix.petxin.R.id.wx_pay);
        balance_pay_rl = view.findViewById(R.id.balance_pay_rl);
        balance_pay_not_enough_rl = view.findViewById(R.id.balance_pay_not_enough_rl);
        // Chooses which balance row to show, and compareTo ignores scale. For example, balance 20
        // with price 35.5 gives -1 and shows the insufficient row, while balance 35.5 with price
        // 35.5 gives 0 and shows the payable row, so a balance exactly equal to the price counts
        // as enough.
        BigDecimal a = new BigDecimal(orderMessageInfo.getUser_balance());
        BigDecimal b = new BigDecimal(orderMessageInfo.getPrice());
        int result = a.compareTo(b);
        Log.e("ljl", "------比较俩个价钱----" + a.compareTo(b));
        if (result < 0) {
            balance_pay_rl.setVisibility(View.GONE);
            balance_pay_not_enough_rl.setVisibility(View.VISIBLE);
        } else {
            balance_pay_rl.setVisibility(View.VISIBLE);
            balance_pay_not_enough_rl.setVisibility(View.GONE);
        }

        RelativeLayout ali_pay = view.findViewById(cn.elletix.petxin.R.id.ali_pay);
        wx_pay.setOnClickListener(this);
        ali_pay.setOnClickListener(this);
        ImageView cancel_pay = view.findViewById(cn.elletix.petxin.R.id.cancel_pay);
        cancel_pay.setOnClickListener(this);
        TextView confirm_pay = view.findViewById(cn.elletix.petxin.R.id.confirm_pay);
        confirm_pay.setOnClickListener(this);
        TextView balance_tv = view.findViewById(cn.elletix.petxin.R.id.balance_tv);
        TextView recharge_tv = view.findViewById(R.id.recharge_tv);
        recharge_tv.setOnClickListener(this);
        TextView balance_tv_not_enough = view.findViewById(R.id.balance_tv_not_enough);
        // Both rows get the same balance text, since only one of them is visible.
        balance_tv_not_enough.setText("账户余额(" + orderMessageInfo.getUser_balance() + "元)");
        balance_pay_radio_not_enough = view.findViewById(R.id.balance_pay_radio_not_enough);
        balance_tv.setText("账户余额(" + orderMessageInfo.getUser_balance() + "元)");
        wx_pay_radio = view.findViewById(cn.elletix.petxin.R.id.wx_pay_radio);
        ali_pay_radio = view.findViewById(cn.elletix.petxin.R.id.ali_pay_radio);
        balance_pay_radio = view.findViewById(cn.elletix.petxin.R.id.balance_pay_radio);
        balance_pay_rl.setOnClickListener(this);
        // Exclusivity among the four radio buttons is kept by hand: checking one unchecks the
        // other three and sets pay_type. The setChecked(false) calls fire these listeners again
        // with false, which do nothing, so there is no loop.
        wx_pay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    ali_pay_radio.setChecked(false);
                    balance_pay_radio.setChecked(false);
                    balance_pay_radio_not_enough.setChecked(false);
                    pay_type = 1;
                }
            }
        });
        ali_pay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    wx_pay_radio.setChecked(false);
                    balance_pay_radio.setChecked(false);
                    balance_pay_radio_not_enough.setChecked(false);
                    pay_type = 2;
                }
            }
        });

        balance_pay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    wx_pay_radio.setChecked(false);
                    ali_pay_radio.setChecked(false);
                    balance_pay_radio_not_enough.setChecked(false);
                    pay_type = 3;
                }
            }
        });

        // Both balance buttons map to 3, so pay_type is the same whether or not the balance covers
        // the price.
        balance_pay_radio_not_enough.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    wx_pay_radio.setChecked(false);
                    ali_pay_radio.setChecked(false);
                    balance_pay_radio.setChecked(false);
                    pay_type = 3;
                }
            }
        });

        // Docks the dialog at the bottom of the screen, full width and with no decor padding.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);

        dialog.setContentView(view);
        // A tap outside doesn't close the dialog; the cancel_pay icon does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.elletix.petxin.R.id.cancel_pay:
                dialog.dismiss();
                break;
            // Dismisses the dialog first, then picks a method from pay_type; any value other than
            // 1 or 2 falls through to balance payment.
            case cn.elletix.petxin.R.id.confirm_pay:
                dialog.dismiss();
                if (pay_type == 1) {
                    wx_pay();
                } else if (pay_type == 2) {
                    ali_pay();
                } else {
                    Balance_pay();
                }

                break;

            // Tapping a whole row checks its radio and sets pay_type directly; the radio listeners
            // also fire and set the same value.
            case cn.elletix.petxin.R.id.wx_pay:
                ali_pay_radio.setChecked(false);
                wx_pay_radio.setChecked(true);
                balance_pay_radio.setChecked(false);
                pay_type = 1;
                break;
            case cn.elletix.petxin.R.id.ali_pay:
                ali_pay_radio.setChecked(true);
                wx_pay_radio.setChecked(false);
                balance_pay_radio.setChecked(false);
                pay_type = 2;
                break;

            case R.id.balance_pay_rl:
                ali_pay_radio.setChecked(false);
                wx_pay_radio.setChecked(false);
                balance_pay_radio.setChecked(true);
                pay_type = 3;
                break;
            // Opens the recharge screen with request code 1. onActivityResult then reloads the
            // order so the next dialog shows the new balance, but the dialog itself is not
            // reopened.
            case R.id.recharge_tv:
                dialog.dismiss();
                Intent intent1 = new Intent(this, CommonAccountActivity.class);
                intent1.putExtra("isFinish", true);
                startActivityForResult(intent1, 1);
                break;
            default:
                break;
        }


    }

    private void wx_pay() {
        // Stops before any network call when the WeChat client isn't installed.
        if (!myApplication.isWxInstall()) {
            MyToast.showToast(this, "请先安装最新版微信客户端");
            return;
        }
        // Created before the request so the success callback can send the PayReq through it.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // pay_model 1 asks the server for WeChat prepay data; the order fields come from
        // orderMessageInfo, which the dialog guard has already checked.
        MyOkHttp.postStringAsync("https://api.shop.example/interface.php/V2/PubApi/AppWxOrAliPay", new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("pay_sn", orderMessageInfo.getPay_sn())
                .add("pay_name", orderMessageInfo.getName())
                .add("pay_id", orderMessageInfo.getId())
                .add("pay_model", "1")
                .build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject object) {
                final JSONObject dataObj = object.getJSONObject("data");
                // A FAIL result_code shows the server's err_code_des instead of starting payment.
                if (dataObj.getString("result_code").equals("FAIL")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(CashierDeskActivity.this, dataObj.getString("err_code_des"));
                        }
                    });
                    return;
                }
                // prepay_id, nonce_str, timestamp and sign are copied from data, and packageValue
                // is the fixed Sign=WXPay value. sendReq only starts payment in the WeChat app,
                // and its outcome is not handled in this class.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        req.prepayId = dataObj.getString("prepay_id");
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = dataObj.getString("nonce_str");
                        req.timeStamp = dataObj.getString("timestamp");
                        req.sign = dataObj.getString("sign");
                        api.sendReq(req);
                    }
                });

            }
        });

    }

    private void ali_pay() {
        // pay_model 2 returns a signed order string in data.ali_pay, which is passed unchanged to
        // the Alipay SDK.
        MyOkHttp.postStringAsync("https://api.shop.example/interface.php/V2/PubApi/AppWxOrAliPay", new FormBody.Builder().
                        add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("pay_sn", orderMessageInfo.getPay_sn())
                        .add("pay_name", orderMessageInfo.getName())
                        .add("pay_id", orderMessageInfo.getId())
                        .add("pay_model", "2")
                        .build()
                , new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        JSONObject dataObj = object.getJSONObject("data");
                        final String ordeString = dataObj.getString("ali_pay");
                        // payV2 blocks until the user finishes in the Alipay SDK. It therefore
                        // runs on a new thread and hands its result map to mHandler tagged with
                        // SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(CashierDeskActivity.this);
                                Map<String, String> result = alipay.payV2(ordeString, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread t = new Thread(payRunnable);
                        t.start();

                    }
                });

    }

    /**
     * The what value that ali_pay sends and mHandler checks.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Handles PAY_SUCCESS from either the Alipay handler or Balance_pay. The follow-up depends on
     * the application's stored pay type, not on pay_type: 1 posts HidePayBtnEvent(true) on
     * EventBus, 3 opens the reservation detail with UserCashierActivity.order_id, and any other
     * value does neither. In every case it sets RESULT_OK and closes the activity.
     */
    class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = myApplication.getInstance().getPayType();
            Log.e("ljl", "----goods_type------" + type);
            switch (type) {
                case 1:
                    EventBus.getDefault().post(new HidePayBtnEvent(true));
                    break;
                case 3:
                    Intent intent1 = new Intent(CashierDeskActivity.this, UserReservationDetailActivity.class);
                    intent1.putExtra("order_id", UserCashierActivity.order_id);
                    startActivity(intent1);
                    break;
            }

            CashierDeskActivity.this.setResult(-1);
            finish();
        }
    }

    private void Balance_pay() {
        // Sends the same form as the other two methods with pay_model 3, but to the V1 path of the
        // endpoint.
        MyOkHttp.postStringAsync("https://api.shop.example/interface.php/V1/PubApi/AppWxOrAliPay", new FormBody.Builder().
                        add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("pay_sn", orderMessageInfo.getPay_sn())
                        .add("pay_name", orderMessageInfo.getName())
                        .add("pay_id", orderMessageInfo.getId())
                        .add("pay_model", "3")
                        .build()
                , new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        Log.e("ljl", "-------余额支付-----" + object);
                        JSONObject jsonObject = object.getJSONObject("data");

                        // status is read from the top level and msg from data. "200" means paid
                        // and sends the same broadcast as Alipay success; anything else shows msg.
                        String status = object.getString("status");
                        final String msg = jsonObject.getString("msg");

                        if ("200".equals(status)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast(CashierDeskActivity.this, "支付成功");
                                    Intent intent = new Intent("cn.elletix.petxin.PAY_SUCCESS");
                                    LocalBroadcastManager.getInstance(CashierDeskActivity.this).sendBroadcast(intent);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.showToast(CashierDeskActivity.this, msg);
                                }
                            });
                        }

                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the recharge screen. Any result, including cancel, reloads the order
        // detail so the balance is current.
        if (requestCode == 1) {
            userPresenter.GetOrderDetail(payId);
        }
    }
}
