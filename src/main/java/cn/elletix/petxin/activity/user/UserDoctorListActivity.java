/*
 * Shows a paged list of doctors for one specialty. The specialty name from the Intent becomes the
 * screen title, and good_at_id is sent to the server as the good_at filter. getData posts a page
 * number and merges the returned doctorList into msg_list_data, the array the adapter displays.
 * Pull-to-refresh reloads page 1, and load-more asks for the page after current_page_num until
 * total_page_num is reached.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.UserDoctorInfoAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class UserDoctorListActivity extends UserBaseActivity {
    protected RefreshLayout refreshLayout;
    protected RecyclerView doctor_list_rv;
    public UserDoctorInfoAdapter adapter;
    /**
     * Both counters start at 0 until the first response arrives, so a load-more before then only
     * shows the no-more toast.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;
    private String good_at= "";
    /**
     * The default "1" is overwritten in onCreate by the Intent extra, which is null when absent.
     */
    private String good_at_id= "1";
    /**
     * The same array instance is handed to the adapter, so getData clears and fills it in place
     * and then only notifies the adapter.
     */
    protected JSONArray msg_list_data = new JSONArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_doctor_list);
        Intent intent = this.getIntent();
        good_at = intent.getStringExtra("good_at");
        good_at_id = intent.getStringExtra("good_at_id");
        TextView title_text=findViewById(R.id.title_text);
        title_text.setText(good_at);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is allowed even when the rows do not fill the screen. Auto load-more is off,
        // so it only fires on an explicit pull.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The header is closed after a fixed 2000 ms delay, independent of when the
                // asynchronous request returns.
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

        doctor_list_rv = findViewById(R.id.doctor_list_rv);
        doctor_list_rv.setLayoutManager(new LinearLayoutManager(UserDoctorListActivity.this));
        doctor_list_rv.setFocusable(false);

        adapter = new UserDoctorInfoAdapter(msg_list_data);
        doctor_list_rv.setAdapter(adapter);
        initData();
    }

    protected void initData() {
        getData(1);
    }

    protected void loadMore() {
        // For example, with current 2 and total 5 this requests page 3; with current 5 and total 5
        // it shows the toast instead.
        if (current_page_num < total_page_num) {
            getData(current_page_num + 1);
        } else {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    protected void getData(int page) {
        String GetDoctorList_url = "https://app.service.example/interface.php/V1/UserDoctorRegulate/GetDoctorList";

        FormBody body = new FormBody.Builder()
                .add("page_num", String.valueOf(page))
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("good_at", good_at_id)
                .build();

        MyOkHttp.postStringAsync(GetDoctorList_url, body, new MyHttpCallback(UserDoctorListActivity.this) {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject data = resp.getJSONObject("data");
                final int total = data.getIntValue("totalPage");
                final JSONArray doctorList = data.getJSONArray("doctorList");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only page 1 or the page right after the current one is applied, so a
                        // page asked for twice is added once.
                        if (page != 1 && page != current_page_num + 1) {
                            return;
                        }
                        // Both counters are updated before the zero check, so a response with
                        // totalPage 0 resets them to 0 but leaves the existing rows on screen.
                        total_page_num = total;
                        current_page_num = page;
                        if (total_page_num != 0) {
                            // Page 1 replaces the list, and any later page is appended after the
                            // rows already shown.
                            if (page == 1) {
                                msg_list_data.clear();
                                msg_list_data.addAll(doctorList);
                            } else {
                                msg_list_data.addAll(doctorList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

}
