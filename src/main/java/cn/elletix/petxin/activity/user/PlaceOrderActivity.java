/*
 * Shows an order summary before payment and then places the order. On creation it reads the order
 * source, class name and record id from the launching intent. It asks UserPresenter for the order
 * detail and the user's VIP info, and registers for a local pay-success broadcast. The detail
 * callback fills the fee views, picking a red packet in the dialog recomputes them, and the pay
 * button sends the computed amounts back through the presenter. The presenter's success callback
 * then opens CashierDeskActivity with the returned pay id; the shared fields price, bonusMoney and
 * levelSale drive every fee figure shown and sent.
 */
package cn.elletix.petxin.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.bean.RedPacketInfo;
import cn.elletix.petxin.bean.VipInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.RedBonusDialog;
import cn.elletix.petxin.views.IImmediatelyOrderView;
import cn.elletix.petxin.views.IPersonalIndexView;
import cn.elletix.petxin.views.IRegulateOrderDetailView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class PlaceOrderActivity extends ReturnTitleBarActivity implements IRegulateOrderDetailView, IImmediatelyOrderView, IPersonalIndexView {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_discount_hb)
    TextView tvDiscountHb;
    @BindView(R.id.tv_discount_vip)
    TextView tvDiscountVip;
    @BindView(R.id.tv_all_fee)
    TextView tvAllFee;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_all_pay_fee)
    TextView tvAllPayFee;
    @BindView(R.id.tv_wallet_name)
    TextView tvWalletName;
    @BindView(R.id.tv_introduce_title)
    TextView tvIntroduceTitle;

    private String whichFrom;
    private String className;
    /**
     * Amount of the selected red packet in whole units; 0 means none is applied. It is subtracted
     * from price before the VIP percentage is taken.
     */
    private int bonusMoney = 0;
    /**
     * Empty string when no red packet is chosen, otherwise the packet id as text; it is sent with
     * the order.
     */
    private String bonusId = "";
    private BroadcastReceiver receiver;
    /**
     * Order id from the detail response, passed to immediatelyOrder by the pay button.
     */
    private String payId = "";
    private UserPresenter userPresenter;
    private String goodId = "";
    /**
     * Percentage of the post-bonus price that is charged, taken from the order detail; 100 leaves
     * that price unchanged.
     */
    private int levelSale;
    private float price;
    private DecimalFormat df;
    /**
     * Formatted amount to pay. It stays null until the order detail has arrived, and onStartPay
     * refuses to run while it is null.
     */
    private String lastFee;
    private String select_bonus_id;
    private RedBonusDialog dialog;
    private String recordId = "";
    private VipInfo vipInfo = null;
    private List<RedPacketInfo> redPacketInfoList = null;
    /**
     * Amount taken off by the VIP percentage: price minus bonus minus the unrounded payable
     * amount.
     */
    private float disCountVipprice = 0;
    /**
     * Pay type read from the application at start; it is written back to the application once an
     * order is placed, unless it is still -1.
     */
    private int payType = -1;

    @OnClick(R.id.ln_wallet)
    void onWallet(){
        // Opens the red-packet picker, which does nothing until the detail response has set the
        // packet list.
        showDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        JAnalyticsInterface.onPageStart(this, "NSKOrderViewActivity");
        init();

    }

    @OnClick(R.id.tv_start_pay)
    void onStartPay(){
        // Without a loaded order detail there is no amount to send, so the click is ignored.
        if(lastFee == null){
            return;
        }
        // Sends source, red-packet id, order id, amount to pay, goods id and VIP discount; the
        // reply arrives in onImmediatelyOrderSuccess or onImmediatelyOrderError.
        userPresenter.immediatelyOrder(whichFrom,String.valueOf(bonusId),payId,String.valueOf(lastFee),goodId,df.format(disCountVipprice));
    }
    @OnClick(R.id.rl_buy_vip)
    void onBuyVip(){
        // VIP info comes from getPersonalIndex, and until it arrives the click does nothing. The
        // level extras are added only when the user has a level id.
        if(vipInfo!=null) {
            Intent intent = new Intent(this, VipBuyActivity.class);
            if (vipInfo.getLevel_id() != null) {
                intent.putExtra("level_id", vipInfo.getLevel_id());
                intent.putExtra("level_name", vipInfo.getLevel_name());
            }
            startActivity(intent);
        }
    }

    private void init(){
        ButterKnife.bind(this);
        setTitle("下单");
        Intent intent = getIntent();
        whichFrom = intent.getStringExtra("whichFrom");
        className = intent.getStringExtra("className");
        recordId = intent.getStringExtra("recordId");
        payType = myApplication.getInstance().getPayType();
        userPresenter = new UserPresenter(this);
        // Both requests answer through the view callbacks below: the order detail fills the fee
        // views, and the personal index sets vipInfo.
        userPresenter.regulateOrderDetail(whichFrom,className,recordId);
        userPresenter.getPersonalIndex();

        // Always gives at least one integer digit and exactly two decimals, so 5 becomes 5.00 and
        // 0.5 becomes 0.50.
        df = new DecimalFormat("#########0.00");


        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the pay type held by the application at receive time, not the field, so
                // the value written back after placing the order is the one seen.
                int payType = myApplication.getInstance().getPayType();
               // Types 1 and 5 close this screen; type 4 reloads the order detail and VIP info so
               // the screen shows fresh figures.
               if(payType == 1){
                   finish();
               }
               if(payType == 5){
                   finish();
               }
               if(payType == 4){
                   userPresenter.regulateOrderDetail(whichFrom,className,recordId);
                   userPresenter.getPersonalIndex();
               }
            }
        };
        // Unregistered in onDestroy; the two calls must stay paired or the receiver outlives the
        // activity.
        localBroadcastManager.registerReceiver(receiver,intentFilter);


    }

    @Override
    public void onRegulateOrderDetailSuccess(List<RedPacketInfo> list,final OrderMessageInfo orderMessageInfo) {
        // Stored on the calling thread before the UI update, so showDialog can see the list even
        // before the fee views are filled.
        redPacketInfoList = list;
        // The view updates in onDisMsg must run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onDisMsg(orderMessageInfo);
            }
        });
    }

    @Override
    public void onRegulateOrderDetailError(String error) {
    }

    @Override
    public void onImmediatelyOrderSuccess(final String payId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Copies the pay type read at start back into the application so the pay-success
                // receiver can branch on it.
                if(payType != -1){
                    myApplication.getInstance().setPayType(payType);
                }
                final Intent intent = new Intent(PlaceOrderActivity.this,CashierDeskActivity.class);
                intent.putExtra("pay_id",payId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PlaceOrderActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onImmediatelyOrderError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        JAnalyticsInterface.onPageEnd(this, "NSKOrderViewActivity");
    }

    @Override
    public void onPersonalIndexSuccess(VipInfo vipInfo) {
            // Set without switching threads; only onBuyVip reads it.
            this.vipInfo = vipInfo;
    }

    @Override
    public void onPersonalIndexError(String error) {

    }


    /**
     * Fills the fee views from an order detail and derives the payable amount using the current
     * bonusMoney, so a reload after payment keeps the chosen red packet applied.
     */
    private void onDisMsg(OrderMessageInfo orderMessageInfo){
        payId = orderMessageInfo.getId();
        // A null goods id keeps the previous value, which starts as an empty string.
        if(orderMessageInfo.getGoods_id()!=null){
        goodId = orderMessageInfo.getGoods_id();
        }
        // Float.parseFloat throws if the price is null or not numeric.
        price = Float.parseFloat(orderMessageInfo.getPrice());
        levelSale = orderMessageInfo.getLevelSale();
        // Example: price 100, bonus 10 and levelSale 80 give (90*80)/100 = 72, shown as 72.00, and
        // a VIP discount of 100-10-72 = 18, shown as 18.00.
        lastFee = df.format((price-bonusMoney)*levelSale/100);
        disCountVipprice = price-bonusMoney-(price-bonusMoney)*levelSale/100;
        tvTopTitle.setText(orderMessageInfo.getName());
        tvDiscountVip.setText(df.format(disCountVipprice));
        tvDiscountHb.setText(df.format(bonusMoney));
        tvFee.setText("￥"+df.format(price));
        tvAllFee.setText("小计: ￥"+lastFee);
        tvAllPayFee.setText("合计: ￥"+lastFee);

        // Orders whose source is 3 or 5 never show the introduction; all others show it only when
        // its text is non-empty.
        if("3".equals(orderMessageInfo.getFrom_where())||  "5".equals(orderMessageInfo.getFrom_where())){
            tvIntroduce.setVisibility(View.GONE);
            tvIntroduceTitle.setVisibility(View.GONE);

        }else {
            if (!TextUtils.isEmpty(orderMessageInfo.getContext())) {
                tvIntroduce.setVisibility(View.VISIBLE);
                tvIntroduceTitle.setVisibility(View.VISIBLE);
                tvIntroduce.setText(orderMessageInfo.getContext());
            }else{
                tvIntroduce.setVisibility(View.GONE);
                tvIntroduceTitle.setVisibility(View.GONE);
            }
        }
        // The same placeholder image is shown while loading and on failure.
        Picasso.with(this)
                .load(orderMessageInfo.getImgUrl())
                .placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1)
                .into(ivImg);
    }



    private void showDialog(){
        if(redPacketInfoList !=null){

        // An empty list shows a toast instead of an empty dialog.
        if(redPacketInfoList == null || redPacketInfoList.size() == 0){
            MyToast.showToast(this,"无可用红包");
            return;
        }
        dialog = new RedBonusDialog(this, redPacketInfoList, new RedBonusDialog.OnRedbonusSelectListener() {
            @Override
            public void onSelected(int id, int num, int ticheng) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                // Id 0 is the no-red-packet choice: it clears bonusId, and num then sets the
                // bonus.
                if (id == 0) {
                    bonusId = "";
                }else {
                    bonusId = String.valueOf(id);
                }
                if(id == 0){
                    tvWalletName.setText("不使用红包");
                }else {
                    tvWalletName.setText(num+"元红包");
                }
                // Repeats the fee calculation of onDisMsg with the new bonus. The two must stay in
                // step so the amount shown matches what onStartPay sends.
                bonusMoney = num;
                DecimalFormat df=new DecimalFormat("#########0.00");
                lastFee = df.format((price-bonusMoney)*levelSale/100);
                disCountVipprice = price-bonusMoney-(price-bonusMoney)*levelSale/100;
                     tvDiscountVip.setText(df.format(disCountVipprice));

                     tvDiscountHb.setText(df.format(bonusMoney));
                     tvFee.setText("￥"+df.format(price));
                     tvAllFee.setText("小计: ￥"+lastFee);
                     tvAllPayFee.setText("合计: ￥"+lastFee);

            }
        });

        dialog.show();
        }
    }


}
