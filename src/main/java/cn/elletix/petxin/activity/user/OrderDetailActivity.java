/*
 * Shows the price breakdown of one order and submits it for payment. onCreate parses the "map"
 * extra into order_info_map and builds the views. getOrderInfo then posts a request built by
 * getRequestBody and, on the UI thread, fills in the title, the price, the member discount and the
 * amount to pay. The red packet dialog from showDialog works out last_price again from the stored
 * price, member percentage and chosen packet, and submitOrder sends order_id, select_bonus_id and
 * last_price. A local payment-success broadcast closes the screen for some pay types, and the
 * receiver is unregistered in onDestroy.
 */
package cn.elletix.petxin.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.RedPacketInfo;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.util.MyUtil;
import cn.elletix.petxin.util.RedBonusDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class OrderDetailActivity extends UserBaseActivity implements View.OnClickListener{

    RedBonusDialog dialog;

    private BroadcastReceiver receiver;
    private String order_id;
    private TextView title;
    private TextView order_price;
    private RelativeLayout vip_container;
    private TextView vip_discount_tv;

    private RelativeLayout red_package_box;
    private TextView red_package_discount;
    private TextView need_pay_price;
    private TextView submit_btn;

    /**
     * An empty string means no red packet and is sent as bonus_id unchanged.
     */
    private String select_bonus_id = "";  //选择的红包id

    private HashMap<String, String> order_info_map;
    private String inventory_name;
    private String record_id;
    /**
     * Order price from getOrderInfo; the base that showDialog works the payable amount out from.
     */
    private float order_price_num;
    /**
     * Amount to pay as a string; it is null until the UI update in getOrderInfo runs, and
     * submitOrder will not send while it is null.
     */
    private String last_price;
    /**
     * Member discount as an amount of money; only set when level_sale is not 100.
     */
    private float vip_discount_num = 0;
    private TextView use_bonus_name;
    /**
     * Member percentage taken from level_sale, where 100 means full price; stays 0 until the order
     * info response is handled.
     */
    private int vip_discount;


    /**
     * Red packets from the last order info response; it becomes null if the response has no
     * bonus_list, and showDialog checks for that.
     */
    private JSONArray bonus = new JSONArray();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parsed before getOrderInfo runs, because getRequestBody reads this map.
        order_info_map = MyUtil.mapStringToMap(getIntent().getStringExtra("map"));

        setContentView(R.layout.buy_regulate_plan);

        initView();

        getOrderInfo();

        //接受广播：支付成功
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.elletix.petxin.PAY_SUCCESS");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int pay_type = myApplication.getInstance().getPayType();
                // Only pay types 5 and 2 close this screen; any other type leaves it open.
                if (pay_type == 5 || pay_type == 2) {
                    finish();
                }
            }
        };
        // Registered with the local manager, so only broadcasts sent through LocalBroadcastManager
        // in this app arrive; the matching unregister happens in onDestroy.
        localBroadcastManager.registerReceiver(receiver, intentFilter);

    }

    private RequestBody getRequestBody() {
        // user_id and tokenkey are always sent; the other fields depend on goods_type in the map.
        FormBody.Builder builder = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("tokenkey", myApplication.getInstance().getUserInfo("token"));
        if (order_info_map != null) {
            // A missing or non-numeric goods_type makes parseInt throw NumberFormatException.
            int goods_type = Integer.parseInt(order_info_map.get("goods_type"));
            // goods_type 2 sends which_from 1 with pay_id, 5 sends which_from 4 with class_name
            // and record_id, and any other value adds nothing more.
            switch (goods_type) {
                case 2:
                    builder = builder.add("which_from", "1").add("pay_id", order_info_map.get("pay_id"));
                    break;
                case 5:
                    builder = builder.add("which_from", "4").add("class_name", order_info_map.get("class_name")).add("record_id", order_info_map.get("record_id"));
                    break;
            }
        }

        return builder.build();
    }

    private void initView()
    {
        title = (TextView)this.findViewById(R.id.title_text);
        order_price = (TextView)this.findViewById(R.id.order_price);
        vip_container = (RelativeLayout)this.findViewById(R.id.vip_container);
        vip_discount_tv = (TextView)this.findViewById(R.id.vip_discount);
        red_package_box = (RelativeLayout) this.findViewById(R.id.red_package_box);
        red_package_box.setOnClickListener(this);
        red_package_discount = (TextView) this.findViewById(R.id.red_package_discount);
        need_pay_price = (TextView)this.findViewById(R.id.need_pay_price);
        submit_btn = (TextView)this.findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(this);
        use_bonus_name = (TextView)this.findViewById(R.id.use_bonus_name);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.red_package_box:
                showDialog();
                break;
            case R.id.submit_btn:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * 提交订单，进入购买流程
     */
    private void submitOrder()
    {
        // Returns silently until the order info has loaded and set both values.
        if (order_id == null || last_price == null) {
            return;
        }
        String API = "https://app.example/interface.php/V1/UserSelfRegulate/SelfRegulateOrder";
        RequestBody requestBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("pay_id", order_id)
                .add("bonus_id", select_bonus_id)
                .add("last_price", last_price)
                .build();

        MyOkHttp.postStringAsync(API, requestBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.getJSONObject("data");
                int pay_status = data.getIntValue("pay_status");
                // pay_status 0 means payment is still due and opens the cashier with the returned
                // pay_id and goods_type 5; any other value is treated as already paid.
                if (pay_status == 0) {
                    String pay_id = data.getString("pay_id");
                    Intent intent = new Intent(OrderDetailActivity.this, UserCashierActivity.class);
                    intent.putExtra("pay_id", pay_id);
                    intent.putExtra("goods_type", 5);
                    startActivity(intent);
                }

                else {
                    OrderDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.showToast(OrderDetailActivity.this, "支付成功");
                        }
                    });
                    finish();
                }

            }
        });
    }

    private void getOrderInfo()
    {
        String API = "https://app.example/interface.php/V1/UserSelfRegulate/RegulateOrderDetail1";

        MyOkHttp.postStringAsync(API, getRequestBody(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject result) {

                DecimalFormat df = new DecimalFormat("#########0.00");
                JSONObject data = result.getJSONObject("data");
                final JSONObject goods_info = data.getJSONObject("goods_info");
                // order_id and bonus are stored on the callback thread before the UI runnable, so
                // submitOrder and showDialog can use them once the response is in.
                order_id = goods_info.getString("order_id");
                bonus = data.getJSONArray("bonus_list");



                final String title_text = goods_info.getString("order_name");
                final float price_text = goods_info.getFloat("price");
                order_price_num = price_text;
                final int vip_scale = goods_info.getIntValue("level_sale");
                vip_discount = vip_scale;

                OrderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        title.setText(title_text);
                        order_price.setText("￥"+df.format(price_text));
                        // Example: price 200 and level_sale 90 give a discount of 200 * 10 / 100 =
                        // 20 and a payable amount of 180.00.
                        if (vip_scale != 100) {
                            vip_container.setVisibility(View.VISIBLE);
                            vip_discount_num = price_text * (100 - vip_scale) / 100;
                            vip_discount_tv.setText("-￥"+df.format(vip_discount_num));
                            need_pay_price.setText("￥"+df.format(price_text - vip_discount_num));
                            // Stored through String.valueOf without the two-decimal format that
                            // the dialog path uses.
                            last_price = String.valueOf(price_text - vip_discount_num);
                        }
                        else {
                            need_pay_price.setText("￥"+df.format(price_text));
                            last_price = String.valueOf(price_text);
                        }
                    }
                });
            }
        });
    }

    private void showDialog()
    {
        // A null or empty packet list shows a toast instead of the dialog.
        if (bonus == null || bonus.size() == 0) {
            MyToast.showToast(this, "无可用红包");
        }
        else{
            dialog = new RedBonusDialog(this, bonus.toJavaList(RedPacketInfo.class), new RedBonusDialog.OnRedbonusSelectListener() {
                @Override
                public void onSelected(int id, int num, int lowestLimit) {
                    dialog.dismiss();
                    // id 0 stands for "no packet" and clears the bonus id.
                    select_bonus_id = id == 0 ? "" : String.valueOf(id);
                    use_bonus_name.setText(id == 0 ? "不使用红包" : num + "元红包");
                    red_package_discount.setText("-￥" + num);
                    // The packet is taken off before the member percentage is applied: price 200,
                    // packet 10 and level_sale 90 give (200 - 10) * 90 / 100 = 171.00, formatted
                    // to two decimals.
                    last_price = new DecimalFormat("#########0.00").format((order_price_num - num) * vip_discount / 100);
                    need_pay_price.setText("￥" + last_price);
                }
            });
            dialog.show();
            return;
        }
    }
}
