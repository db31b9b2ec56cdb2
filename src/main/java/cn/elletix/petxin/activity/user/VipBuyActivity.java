/*
 * Lists membership levels for purchase and turns a chosen level into an order. init records the
 * user's current level from the intent, asks UserPresenter for the list, and fills VipBuyAdapter
 * when it arrives. onBuyVip checks the chosen level against the current one before asking the
 * presenter for an order, and a created order opens CashierDeskActivity with its pay id. An
 * application-wide pay type of 4 marks a membership payment, and the local PAY_SUCCESS broadcast
 * closes this screen only for that type. Returning from the cashier with RESULT_OK reloads the
 * list.
 */
package cn.elletix.petxin.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.VipBuyAdapter;
import cn.elletix.petxin.bean.VipInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.ToastUtil;
import cn.elletix.petxin.views.IBuyUserLevelView;
import cn.elletix.petxin.views.IGetVipListView;
import cn.elletix.petxin.views.INetworkView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class VipBuyActivity extends ReturnTitleBarActivity implements IGetVipListView
        , IBuyUserLevelView, INetworkView {

    private UserPresenter userPresenter;
    private VipBuyAdapter vipBuyAdapter;

    @BindView(R.id.lv_vip)
    ListView lvVip;
    private BroadcastReceiver receiver;
    /**
     * levelId and levelName describe the membership the user already holds, taken from the intent;
     * a null or empty levelId counts as none. buyId keeps the last level chosen.
     */
    private String levelId = null, buyId, levelName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy);
        JAnalyticsInterface.onPageStart(this,"NSKMemberViewActivity");
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            //这里设置顶部状态栏字体颜色为深色
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        } else {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#10000000"));
        }
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        setTitle("开通会员");
        Intent intent = getIntent();
        levelId = intent.getStringExtra("level_id");
        levelName = intent.getStringExtra("level_name");
        userPresenter = new UserPresenter(this);
        userPresenter.getVipList();
        vipBuyAdapter = new VipBuyAdapter(this);
        lvVip.setAdapter(vipBuyAdapter);

        // 准备广播接收器
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        // The broadcast intent's contents are not read; only the stored pay type decides whether
        // this screen closes.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int payType = myApplication.getInstance().getPayType();
                if (payType == 4) {
                    finish();
                }
            }
        };
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onGetVipListSuccess(final List<VipInfo> vipInfoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vipBuyAdapter.updateInfo(vipInfoList);
            }
        });
    }

    @Override
    public void onGetVipListError(String errorMsg) {
    }

    /**
     * Decides by numeric comparison, and both ids must be decimal integer strings or parseInt
     * throws NumberFormatException. With current level 2, choosing 1 shows a refusal toast,
     * choosing 2 asks for confirmation first, and choosing 3 orders at once. With no current
     * level, any choice orders at once.
     */
    public void onBuyVip(final String buyId) {
        this.buyId = buyId;
        if (levelId != null && !"".equals(levelId)) {
            if (Integer.parseInt(levelId) > Integer.parseInt(buyId)) {
                MyToast.showToast(this, "您已经是" + levelName + "了,不能购买低等级会员");
            } else {
                if (Integer.parseInt(levelId) == Integer.parseInt(buyId)) {

                    MyDialog.Builder builder = new MyDialog.Builder(this);
                    builder.setMessage("您已经是" + levelName + "了,是否继续购买?");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            userPresenter.buyUserLevel(buyId);
                            // The pay type is set right after the order request is sent. The
                            // direct purchase paths get it from onBuyUserLevelSuccess instead.
                            myApplication.getInstance().setPayType(4);
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                } else {
                    userPresenter.buyUserLevel(buyId);
                }
            }
        } else {
            userPresenter.buyUserLevel(buyId);
        }
    }

    @Override
    public void onBuyUserLevelSuccess(final String payId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting the type before opening the cashier lets the PAY_SUCCESS receiver
                // recognise this purchase and finish the screen.
                myApplication.getInstance().setPayType(4);
                Intent intent = new Intent(VipBuyActivity.this, CashierDeskActivity.class);
                intent.putExtra("pay_id", payId);
                // Request code 1 is not checked in onActivityResult, so any OK result reloads the
                // list.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onBuyUserLevelError(String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toast("生成订单失败");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Pairs with the registration in init and needs the same receiver instance.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Page analytics end when the window is detached, not in onDestroy.
        JAnalyticsInterface.onPageEnd(this,"NSKMemberViewActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return refreshes the levels; a cancelled cashier leaves the list as it
        // was.
        if (resultCode == RESULT_OK) {
            userPresenter.getVipList();
        }
    }
    @Override
    public void onNetworkError(String errorMsg, int netState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(VipBuyActivity.this, "请检查您的网络连接");
            }
        });
    }
}
