/*
 * Shows one patient's summary for the doctor: name and appointment status from the intent, and a
 * list of plans fetched from the server each time the screen resumes. Taps route to base info,
 * pushing a plan, test results, appointment detail or the recommended list. Each of these gets the
 * patient id or the appointment id passed along.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.DoctorUserAboutRegulatePlanAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;

public class UserAboutActivity extends DoctorBaseActivity {
    private String user_name_text;
    private String reservation_id_text;
    private String patient_id;
    /**
     * -1 means the intent carried no status. The detail tap then does nothing.
     */
    private int reservation_status = -1;
    private TextView title_user_name;
    private TextView reservation_result;
    private RecyclerView regulate_plan_rv;
    private DoctorUserAboutRegulatePlanAdapter adapter;
    private JSONArray regulate_plans = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = getIntent();
        patient_id=data.getStringExtra("user_id");
        user_name_text = data.getStringExtra("user_name");
        reservation_id_text = data.getStringExtra("reservation_id");
        reservation_status = data.getIntExtra("reservation_status", -1);
        setContentView(R.layout.doctor_user_about);
        reservation_result = findViewById(R.id.reservation_result);
        // Maps 0, 1 and 2 to "not booked", "not consulted" and "consulted". Any other value,
        // including -1, leaves the label as the layout defines it.
        switch (reservation_status) {
            case 0:
                reservation_result.setText("未预约");
                break;
            case 1:
                reservation_result.setText("未咨询");
                break;
            case 2:
                reservation_result.setText("已咨询");
                break;
        }

        title_user_name = findViewById(R.id.title_user_name);
        title_user_name.setText(user_name_text);

        regulate_plan_rv = findViewById(R.id.regulate_plan_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        regulate_plan_rv.setLayoutManager(linearLayoutManager);
        // The list does not scroll by itself but moves with its parent container.
        regulate_plan_rv.setNestedScrollingEnabled(false);
        regulate_plan_rv.setFocusable(false);
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate reloads the list whenever the doctor comes back,
        // for example after pushing a new plan.
        super.onResume();
        getRegulatePlans();
    }

    /**
     * One handler for all tappable rows, selected by view id. The appointment id is sent as
     * "order_id" to the plan-push and recommendation screens but as "reservation_id" to the detail
     * screen.
     */
    public void OnViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.base_info:
                intent = new Intent(this, UserBaseInfoAndSymptomActivity.class);
                intent.putExtra("patient_id", patient_id);
                startActivity(intent);
                break;
            case R.id.push_plan_btn:
                intent = new Intent(this, DoctorPushPlanToUserActivity.class);
                intent.putExtra("patient_id", patient_id);
                intent.putExtra("user_name", user_name_text);
                intent.putExtra("order_id", reservation_id_text);
                startActivity(intent);
                break;
            case R.id.test_results:
                intent = new Intent(this, DoctorUserTestResultActivity.class);
                intent.putExtra("title_text","测量结果");
                intent.putExtra("patient_id",patient_id);
                startActivity(intent);
                break;
            case R.id.reservation_detail:
                // Detail needs an actual appointment: a missing status is ignored silently, and
                // status 0 shows a toast instead.
                if (reservation_status == -1) {
                    return;
                }
                if (reservation_status == 0) {
                    MyToast.showToast(this, "用户预约后才可以查看预约详情");
                    return;
                }
                intent = new Intent(this, DoctorReservationDetailActivity.class);
                intent.putExtra("reservation_id", reservation_id_text);
                startActivity(intent);
                break;
            case R.id.recommend_inventory:
                intent = new Intent(this, DoctorRecommendInventoryActivity.class);
                intent.putExtra("order_id", reservation_id_text);
                intent.putExtra("patient_id", patient_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the doctor's user_id together with the appointment and patient ids, and expects a
     * "data" array in the response.
     */
    private void getRegulatePlans() {
        String url = "https://app.vendor.example/interface.php/V1/DoctorRegulate/GetRecommendAndUserDetail";
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("user_id", myApplication.getInstance().getUserInfo("user_id"));
        builder.add("appointment_id", reservation_id_text);
        builder.add("patient_id", patient_id);
        FormBody formBody = builder.build();
        MyOkHttp.postStringAsync(url, formBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject object) {
                // Parsed on the callback thread; only the adapter swap below is posted to the UI
                // thread.
                JSONArray dataObj = object.getJSONArray("data");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is built on every load instead of updating the old one, so
                        // the list shows exactly the latest response.
                        adapter = new DoctorUserAboutRegulatePlanAdapter(dataObj, user_name_text);
                        regulate_plan_rv.setAdapter(adapter);
                    }
                });
            }
        });
    }
}
