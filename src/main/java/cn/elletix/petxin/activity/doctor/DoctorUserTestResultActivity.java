/*
 * Shows a patient's records to a doctor one page at a time. Pull to refresh reloads page 1, and
 * load-more asks for the page after current_page_num until totalPage is reached. Every reply
 * passes through getData's UI-thread block, which updates the page counters and the my_records
 * array shared with the adapter, then notifies the adapter.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.UserBaseActivity;
import cn.elletix.petxin.adapter.UserTestResultAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class DoctorUserTestResultActivity extends UserBaseActivity {
    private TextView title;
    protected RefreshLayout refreshLayout; // 刷新
    protected RecyclerView testResultRecycleView; //recycleview
    UserTestResultAdapter adapter;
    /**
     * Last page applied to the list. It is 0 until the first reply, so a load-more before then, or
     * when totalPage is 0, only shows the toast.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;
    /**
     * The same array instance is given to the adapter, so it is changed in place and never
     * replaced.
     */
    protected JSONArray my_records = new JSONArray();
    private String patient_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_test_result);

        Intent intent = getIntent();
        String title_text = intent.getStringExtra("title_text");
        patient_id = intent.getStringExtra("patient_id");

        title = findViewById(R.id.title);
        title.setText(title_text);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
                // Closes the refresh indicator after 2000 ms, whether or not the request has
                // returned by then.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
                refreshLayout.finishLoadmore(2000);
            }
        });

        testResultRecycleView = findViewById(R.id.test_results);
        testResultRecycleView.setLayoutManager(new LinearLayoutManager(this));
        testResultRecycleView.setFocusable(false);

        adapter = new UserTestResultAdapter(my_records);
        testResultRecycleView.setAdapter(adapter);
        getData(1);
    }

    protected void loadMore() {
        // With current_page_num 2 and total_page_num 3, page 3 is requested; at 3 of 3 the no-more
        // toast is shown instead.
        if (current_page_num < total_page_num) {
            getData(current_page_num + 1);
        } else {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the patient id, the logged-in user's id and the page number, where page 1 is the first
     * page.
     */
    protected void getData(int page_num) {
        String url = "https://api.clinic.example/interface.php/V1/DoctorRegulate/MySelfRegulate";
        FormBody formBody = new FormBody.Builder()
                .add("patient_id", patient_id)
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("page_num", String.valueOf(page_num))
                .build();

        MyHttpCallback myHttpCallback = new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                final int total = data.getIntValue("totalPage");
                final JSONArray reports = data.getJSONArray("mySelfReportList");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only page 1 or the page right after the current one is applied.
                        if (page_num != 1 && page_num != current_page_num + 1) {
                            return;
                        }
                        total_page_num = total;
                        current_page_num = page_num;
                        // When totalPage is 0, the counters are still updated, but my_records and
                        // the adapter are left as they were.
                        if (total_page_num != 0) {
                            if (page_num == 1) {
                                // Page 1 replaces the list so a refresh does not duplicate rows;
                                // later pages are appended after the existing ones.
                                my_records.clear();
                                my_records.addAll(reports);
                            } else {
                                my_records.addAll(reports);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };

        MyOkHttp.postStringAsync(url, formBody, myHttpCallback);
    }
}
