/*
 * Shows a recommended inventory detail for the rd_id passed in the intent and lets the user go on
 * to payment. onCreate only wires the views. Each onResume posts rd_id and the stored user_id to
 * the detail endpoint, and the success callback copies the response into the views on the UI
 * thread. The rd_oid from the latest response is shared with the pay button, which opens
 * OrderDetailActivity with it.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.RecommendInventoryAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import okhttp3.FormBody;

public class RecommendInventoryDetailActivity extends UserBaseActivity {
    private TextView doctor_name, professional_title, consult_num, recommend_doctor_name, recommend_inventory_names;
    private TextView total_price, pay_btn, pay_time;
    private SimpleDraweeView head_img;
    private LinearLayout already_pay_box;
    private RecyclerView inventory_container;
    /**
     * rd_oid stays null until a detail response has arrived.
     */
    private String rd_id, rd_oid;
    private int pay_result = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rd_id = getIntent().getStringExtra("rd_id");
        setContentView(R.layout.user_recommend_inventory_detail);
        doctor_name = findViewById(R.id.user_name);
        professional_title = findViewById(R.id.professional_title);
        head_img = findViewById(R.id.head_image);
        consult_num = findViewById(R.id.talk_count);
        recommend_doctor_name = findViewById(R.id.recommend_doctor_name);
        recommend_inventory_names = findViewById(R.id.recommend_inventory_names);
        total_price = findViewById(R.id.total_price);
        already_pay_box = findViewById(R.id.already_pay_box);
        pay_time = findViewById(R.id.pay_time);
        inventory_container = findViewById(R.id.inventory_container);
        inventory_container.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off for the list, so it does not handle scroll gestures
        // itself.
        inventory_container.setNestedScrollingEnabled(false);
        pay_btn = findViewById(R.id.pay_btn);
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecommendInventoryDetailActivity.this, OrderDetailActivity.class);
                HashMap<String, String> map = new HashMap<>();
                map.put("goods_type", String.valueOf(2));
                map.put("pay_id", rd_oid);
                // The extra is the map's toString text, such as {goods_type=2, pay_id=...}, not a
                // serializable map, and HashMap gives no fixed entry order.
                intent.putExtra("map", map.toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the pay status when the user comes back from the order
        // screen.
        getInventoryDetail();
    }

    private void getInventoryDetail() {
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserIndex/GetRecommendDetail", new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("rd_id", rd_id)
                .build(), new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                String user_name_text = dataObj.getString("real_name");
                String professional_title_text = dataObj.getString("professional_title");
                String head_img_url = dataObj.getString("head_img");
                String talk_count = dataObj.getString("talk_count");
                String description_text = dataObj.getString("description");
                rd_oid = dataObj.getString("rd_oid");
                dataObj.getIntValue("use_num");
                final float total_price_num = dataObj.getFloat("price");
                final int pay_status = dataObj.getIntValue("pay_status");
                final JSONArray inventorys = dataObj.getJSONArray("goods_name");
                // Views are touched only inside this runnable, which runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doctor_name.setText(user_name_text);
                        head_img.setImageURI(Uri.parse(head_img_url));
                        professional_title.setText(professional_title_text);
                        // Only the count is colored red by the font tag; with talk_count 12 the
                        // line reads a red 12 followed by the fixed text.
                        consult_num.setText(Html.fromHtml("<font color='#FF0000'>" + talk_count + "</font>人咨询过"));
                        recommend_doctor_name.setText(user_name_text + "推荐您做答");
                        recommend_inventory_names.setText(description_text);
                        // The float is concatenated as is, so a price of 30 shows as 30.0, with no
                        // fixed number of decimal places.
                        total_price.setText("共计" + total_price_num + "元");
                        pay_btn.setText("立即支付，￥" + total_price_num);
                        // Any non-zero status is treated as paid; a status of 0 changes no
                        // visibility.
                        if (pay_status != 0) {
                            pay_btn.setVisibility(View.GONE);
                            already_pay_box.setVisibility(View.VISIBLE);
                            pay_time.setText(dataObj.getString("pay_time"));
                        }
                        // A new adapter is built on each response, from the goods_name array and
                        // the pay status.
                        inventory_container.setAdapter(new RecommendInventoryAdapter(inventorys, pay_status));
                    }
                });
            }
        });
    }
}
