/*
 * Shows one order's details, lets the user delete it or go on to pay, and reports back to the
 * caller through the activity result. onCreate runs init, which reads the order id and pay status
 * from the intent, asks UserPresenter for the details and registers a local receiver for payment
 * success. The presenter answers through the IGetMyOrderDetailsView and IDeleteOrderView
 * callbacks, which post their work to the UI thread. The pay type 6 set in onPay lets the receiver
 * react only to payments started here. A successful payment or deletion sets the result and
 * finishes.
 */
package cn.elletix.petxin.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IDeleteOrderView;
import cn.elletix.petxin.views.IGetMyOrderDetailsView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;
import com.squareup.picasso.Picasso;

public class MyOrderDetailsActivity extends ReturnTitleBarActivity implements IGetMyOrderDetailsView,IDeleteOrderView{

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_last_fee)
    TextView tvLastPrice;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_discount_hb)
    TextView tvDiscountHb;
    @BindView(R.id.tv_discount_vip)
    TextView tvDiscountVip;
    @BindView(R.id.tv_introduce_title)
    TextView tvIntroduceTitle;

    private UserPresenter userPresenter;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    private String orderId;
    private int payStatus;
    /**
     * Holds the last successful details response; null until one arrives.
     */
    private OrderMessageInfo orderMessageInfo=null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        // Paired with onPageEnd in onDestroy under the same page name.
        JAnalyticsInterface.onPageStart(this,"NSKOrderDetailViewActivity");
        init();
    }

    /**
     * Asks for confirmation first; only the positive button sends the delete request, whose
     * outcome comes back through onDeleteOrderSuccess or onDeleteOrderError.
     */
    @OnClick(R.id.tv_delete)
    void onDelete(){
        MyDialog.Builder builder=new MyDialog.Builder(this);
        builder.setMessage("订单删除后不可恢复,确定是否删除?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                userPresenter.deleteOrder(orderId);
               dialogInterface.dismiss();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.tv_pay)
    void onPay(){
        // The global pay type must be set before the cashier starts, because the payment-success
        // receiver acts only when it reads 6.
        myApplication.getInstance().setPayType(6);
        Intent i=new Intent(this, CashierDeskActivity.class);
        i.putExtra("pay_id",orderId);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in init, so this relies on onCreate having completed.
        localBroadcastManager.unregisterReceiver(receiver);
        JAnalyticsInterface.onPageEnd(this,"NSKOrderDetailViewActivity");
    }

    private void init(){
        ButterKnife.bind(this);
        setTitle("订单详情");

        Intent intent=getIntent();
        // A missing extra gives -1, which is treated as unpaid: the pay button stays visible and
        // onRserResult returns code 2.
        payStatus=intent.getIntExtra("pay_status",-1);
        orderId=intent.getStringExtra("order_id");

        if (payStatus==1){
            tvPay.setVisibility(View.GONE);
        }else{
            tvPay.setVisibility(View.VISIBLE);
        }

        userPresenter=new UserPresenter(this);
        userPresenter.getMyOrderDetails(orderId);

        localBroadcastManager=LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The same local PAY_SUCCESS action can arrive from elsewhere; the pay type check
                // limits the reaction to payments launched from onPay on this screen.
                if (myApplication.getInstance().getPayType()==6){
                    onRserResult();
                    finish();
                }

            }
        };
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }
    @Override
    public void onDeleteOrderSuccess() {
        // runOnUiThread makes the toast, result and finish run on the main thread, whichever
        // thread the presenter calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(MyOrderDetailsActivity.this,"删除成功");
                onRserResult();
               finish();
            }
        });
    }

    @Override
    public void onDeleteOrderError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(MyOrderDetailsActivity.this,msg);
            }
        });
    }

    /**
     * Result code 1 when the screen was opened with pay_status 1, and 2 for every other value,
     * including the default -1.
     */
    public void onRserResult(){
        if (payStatus==1){
            setResult(1);
        }else{
            setResult(2);
        }

    }

    @Override
    public void onGetMyOrderDetailsSuccess(final OrderMessageInfo orderMessageInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSetorderMsg(orderMessageInfo);
            }
        });
    }

    @Override
    public void onGetMyOrderDetailsError(String s) {

    }

    /**
     * Fills the views from the response; each amount gets a "￥" prefix, and the subtotal line also
     * gets a label in front.
     */
    private void onSetorderMsg(OrderMessageInfo orderMessageInfo){
        this.orderMessageInfo=orderMessageInfo;
        Picasso.with(this).load(orderMessageInfo.getImgUrl())
                .placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1)
                .into(ivImg);
        tvName.setText(orderMessageInfo.getName());
        tvPrice.setText("￥"+orderMessageInfo.getPrice());
        tvDiscountHb.setText("￥"+orderMessageInfo.getBonus_money());
        tvDiscountVip.setText("￥"+orderMessageInfo.getMember_money());
        tvLastPrice.setText("小计: ￥"+orderMessageInfo.getLastPrice());
        // Orders whose from_where is "3" or "5" never show the introduction. Others show it only
        // when the text is non-empty; for example, from_where "2" with an empty context hides both
        // the title and the text.
        if ("3".equals(orderMessageInfo.getFrom_where())||"5".equals(orderMessageInfo.getFrom_where())){
            tvIntroduce.setVisibility(View.GONE);
            tvIntroduceTitle.setVisibility(View.GONE);
        }else{
            if (!TextUtils.isEmpty(orderMessageInfo.getContext())){
                tvIntroduce.setVisibility(View.VISIBLE);
                tvIntroduceTitle.setVisibility(View.VISIBLE);
                tvIntroduce.setText(orderMessageInfo.getContext());
            }else{
                tvIntroduce.setVisibility(View.GONE);
                tvIntroduceTitle.setVisibility(View.GONE);
            }

        }

        String imgUrl=orderMessageInfo.getImgUrl();
        Picasso.with(this).load(imgUrl)
                .placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1)
                .into(ivImg);


    }
}
