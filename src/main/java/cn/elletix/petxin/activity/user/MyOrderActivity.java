/*
 * Shows the user's orders in a two-page ViewPager, with unpaid orders at index 0 and paid orders
 * at index 1, and keeps the two tab icons in step with the selected page. It offers public methods
 * that confirm and delete an order through UserPresenter, open the cashier, details or evaluation
 * screens, and show a count badge. The list that is reloaded depends on the status saved when a
 * delete began, on the result code from the details or evaluation screens, and on a local
 * PAY_SUCCESS broadcast. The broadcast receiver is registered in init and unregistered in
 * onDestroy.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.FragmentAdapter;
import cn.elletix.petxin.fragment.MyOrderAlreadPayFragment;
import cn.elletix.petxin.fragment.MyOrderWaitPayFragment;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.LogUtil;
import cn.elletix.petxin.util.MyDialog;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IDeleteOrderView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends ReturnTitleBarActivity implements IDeleteOrderView{

    @BindView(R.id.view_pager) ViewPager vp;
    @BindView(R.id.iv_wait_pay) ImageView ivWaitPay;
    @BindView(R.id.iv_alread_pay) ImageView ivAlreadPay;
    @BindView(R.id.tv_remind)   TextView tvRemind;
    private MyOrderWaitPayFragment myOrderWaitPayFragment;
    private MyOrderAlreadPayFragment myOrderAlreadPayFragment;
    /**
     * The order of this list sets the page indexes: 0 for unpaid and 1 for paid. These match
     * setTabIndex and the status values used below.
     */
    private  List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private   UserPresenter userPresenter;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        JAnalyticsInterface.onPageStart(this, "NSKMyOrderViewActivity");
        init();
    }
    /**
     * Tapping an icon sets the icons and the page directly, and setTabIndex may run again through
     * onPageSelected.
     */
    @OnClick(R.id.iv_wait_pay)    void onWaitPay(){
        setTabIndex(0);
        vp.setCurrentItem(0);
    }
    @OnClick(R.id.iv_alread_pay)    void onAlreadPay(){
        setTabIndex(1);
        vp.setCurrentItem(1);
    }
    private void init(){
        ButterKnife.bind(this);
        setTitle("我的订单");
        userPresenter = new UserPresenter(this);
        myOrderWaitPayFragment = new MyOrderWaitPayFragment();
        myOrderAlreadPayFragment = new MyOrderAlreadPayFragment();
        mFragmentList.add(myOrderWaitPayFragment);
        mFragmentList.add(myOrderAlreadPayFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),mFragmentList);
        // With only two pages, a limit of 2 keeps both fragments alive, so refreshData can reach
        // either one while the other is shown.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the icons in step when the page is changed by swiping rather than by
                // tapping.
                setTabIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setCurrentItem(0);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The unpaid list is refreshed only when the pay type is 6, the value set in
                // onIntentToDetails before the cashier is opened.
                if(myApplication.getInstance().getPayType()==6){
                    myOrderWaitPayFragment.refreshData();
                }
            }
        };
        localBroadcastManager.registerReceiver(receiver,intentFilter);
    }
    /**
     * Index 0 highlights the unpaid icon and 1 highlights the paid icon; any other value leaves
     * both icons unchanged.
     */
    public void setTabIndex(int index){
        switch ((index)) {
            case 0:
                ivWaitPay.setImageResource(R.mipmap.icon_wait_paid);
                ivAlreadPay.setImageResource(R.mipmap.icon_alrady_paid_un);
                break;
            case 1:
                ivWaitPay.setImageResource(R.mipmap.icon_wait_paid_un);
                ivAlreadPay.setImageResource(R.mipmap.icon_alrady_paid);
                break;
            default:
                break;
        }
    }
    /**
     * A value of 0 hides the badge, and any other value is shown as its number. For example, 3
     * appears as "3", and a negative number is shown as well.
     */
    public void setRemindMsg(int num){
        if(num == 0){
            tvRemind.setText("");
            tvRemind.setVisibility(View.GONE);
        }else {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(String.valueOf(num));
        }

    }
    /**
     * status is written by deleteOrderId and read by onDeleteOrderSuccess. If a second delete
     * starts before the first one returns, the later status decides which list is refreshed.
     */
    private int status;
    @Override
    public void onDeleteOrderError(final String message) {
        // The message is posted to the UI thread before it is shown as a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(MyOrderActivity.this, message);
            }
        });
    }

    @Override
    public void onDeleteOrderSuccess() {
        // Status 0 reloads the unpaid list, 1 reloads the paid list, and any other value reloads
        // neither.
        if(status == 0){
            myOrderWaitPayFragment.refreshData();
        }else if(status == 1){
            myOrderAlreadPayFragment.refreshData();
        }
    }
    public void deleteOrderId(int status, final String orderId) {
        // The status is saved before the dialog opens, so it changes even if the user then answers
        // no.
        this.status = status;
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setMessage("订单删除后不可恢复,确定是否删除?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The delete request is sent only after the user confirms with the positive
                // button.
                userPresenter.deleteOrder(orderId);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void onIntentToDetails(int status, String orderId){
        // Status 0 opens the cashier with pay type 6 and a new-task flag, without asking for a
        // result, so the list is refreshed only through the PAY_SUCCESS broadcast. Any other
        // status opens the details screen with request code 1.
        if(status == 0){
            myApplication.getInstance().setPayType(6);
            Intent intent = new Intent(this,CashierDeskActivity.class);
            intent.putExtra("pay_id",orderId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this,MyOrderDetailsActivity.class);
            intent.putExtra("pay_status",status);
            intent.putExtra("order_id",orderId);
            startActivityForResult(intent,1);
        }
    }
    /**
     * @param status  0 进入评价页，其他 查看评价页
     */
    public void onIntentToEva(int status,String orderId){
        Intent intent = new Intent();
        if(status == 0){
            intent.setClass(this,EvaluateActivity.class);
        }else {
            intent.setClass(this,CheckEvaluateActivity.class);
        }
        intent.putExtra("order_id",orderId);
        // Shares request code 1 with the details screen, so onActivityResult tells the two apart
        // only by result code.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("TAG","resultCode--"+resultCode);
        // Result code 2 reloads the unpaid list, and 1 or 3 reloads the paid list. Any other code,
        // including a canceled result, changes nothing.
        if(requestCode==1){
            if(resultCode == 2){
                myOrderWaitPayFragment.refreshData();
            }else if(resultCode == 1){
                myOrderAlreadPayFragment.refreshData();
            }else if(resultCode==3){
                myOrderAlreadPayFragment.refreshData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init, so a broadcast arriving after destruction
        // no longer reaches the fragments.
        localBroadcastManager.unregisterReceiver(receiver);
        JAnalyticsInterface.onPageEnd(this, "NSKMyOrderViewActivity");
    }
}
