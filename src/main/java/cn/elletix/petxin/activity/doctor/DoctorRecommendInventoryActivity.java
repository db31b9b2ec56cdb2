/*
 * Lets a doctor choose items from a list fetched for one order and patient, then post the chosen
 * ids back to the server. onCreate reads order_id and patient_id from the launching Intent, wires
 * the submit button and starts the fetch. The fetch callback refills the inventory_data array on
 * the UI thread and then attaches the adapter that was built around that array. On submit, the
 * adapter's checked map becomes a comma-separated id string that is posted with both ids. On
 * success a toast is shown and the screen closes.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.DoctorRecommendInventoryAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class DoctorRecommendInventoryActivity extends DoctorBaseActivity {

    private RecyclerView recommend_inventory_rv;
    private TextView submit_btn;

    /**
     * The adapter is constructed with this array, and the fetch callback clears and refills this
     * same instance rather than assigning a new one.
     */
    private JSONArray inventory_data = new JSONArray();

    /**
     * Field initializers run before onCreate, so the adapter exists before any view is bound. It
     * is attached to the RecyclerView only after the first response arrives.
     */
    DoctorRecommendInventoryAdapter adapter = new DoctorRecommendInventoryAdapter(inventory_data, this);

    private String order_id;
    private String patient_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_recommend_inventory);

        Intent intent = getIntent();

        // Both values are sent in the fetch request and again in the submit request.
        order_id = intent.getStringExtra("order_id");
        patient_id = intent.getStringExtra("patient_id");

        recommend_inventory_rv = (RecyclerView) findViewById(R.id.recommend_inventory_rv);
        recommend_inventory_rv.setLayoutManager(new LinearLayoutManager(this));
        recommend_inventory_rv.setNestedScrollingEnabled(false);
        recommend_inventory_rv.setFocusable(false);

        submit_btn = (TextView) findViewById(R.id.submit);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_recommend_inventory();
            }
        });

        getRecommendInventory();
    }

    /**
     * Only keys mapped to true are kept. Keys come out in HashMap iteration order, not list order.
     * For example, {"3":true,"7":false,"9":true} builds "3,9," (or "9,3,"), and the trim below
     * turns it into "3,9".
     */
    private void submit_recommend_inventory() {
        String inventory_id = "";
        HashMap<String, Boolean> checked_inventory = adapter.getCheckedInventory();
        for(String key : checked_inventory.keySet()) {
            if(checked_inventory.get(key)) {
                inventory_id += key + ",";
            }
        }

        // An empty string means no entry was checked. In that case a prompt is shown and no
        // request is sent.
        if (inventory_id.isEmpty()) {
            MyToast.showToast(DoctorRecommendInventoryActivity.this, "请选择要推荐的量表");
            return;
        }

        // At this point the string is non-empty and always ends with a comma, so this strips
        // exactly that trailing comma.
        inventory_id = inventory_id.substring(0, inventory_id.length()-1);
        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("inventory_id", inventory_id)
                .add("patient_id", patient_id)
                .add("order_id", order_id)
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorRegulate/RecommendInventory", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(DoctorRecommendInventoryActivity.this, "量表推荐成功");
                    }
                });
                // finish() is called directly rather than inside the posted Runnable, so the
                // screen can close before the toast is shown.
                finish();
            }
        });
    }

    /**
     * Asks for the selectable list for this order and patient. The "data" array of the response
     * replaces the current contents.
     */
    private void getRecommendInventory() {

        RequestBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("order_id", order_id)
                .add("patient_id", patient_id)
                .build();
        MyOkHttp.postStringAsync("https://api.service.example/interface.php/V1/DoctorRegulate/GetRecommendInventory", body, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject response) {
                final JSONArray data = response.getJSONArray("data");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inventory_data.clear();
                        inventory_data.addAll(data);
                        // setAdapter runs after the array is filled, so the first bind already
                        // sees the data. A later response would re-attach the same adapter and
                        // rebind everything.
                        recommend_inventory_rv.setAdapter(adapter);
                    }
                });
            }
        });
    }
}
