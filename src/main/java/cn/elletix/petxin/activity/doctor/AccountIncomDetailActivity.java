/*
 * Lists a doctor's account balance changes page by page in a pull-to-refresh RecyclerView. getData
 * posts the user id and a page number. Its callback merges the returned doctorMoneyChangeList into
 * msg_list_data on the UI thread and then notifies the adapter, which was built on that same
 * array. Pulling down asks for page 1 again, and pulling up goes through loadMore, which requests
 * the next page only while pages remain.
 */
package cn.elletix.petxin.activity.doctor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.IncomDetailAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class AccountIncomDetailActivity extends DoctorBaseActivity {

    protected RefreshLayout refreshLayout;

    protected RecyclerView msg_list_rv;

    IncomDetailAdapter adapter;

    /**
     * current_page_num is the last page accepted into the list and total_page_num is the page
     * count last reported; both stay 0 until a response arrives.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;

    protected JSONArray msg_list_data = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_account_income_detail);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
                // The indicator closes as soon as the request is sent, not when its response comes
                // back.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
                refreshLayout.finishLoadmore();
            }
        });

        msg_list_rv = (RecyclerView) findViewById(R.id.income_rv);
        msg_list_rv.setLayoutManager(new LinearLayoutManager(this));
        msg_list_rv.setFocusable(false);

        adapter = new IncomDetailAdapter(msg_list_data);
        msg_list_rv.setAdapter(adapter);

        getData(1);

    }

    protected void loadMore() {
        // With current 2 and total 3 this asks for page 3; at current 3 only the toast is shown.
        if (current_page_num < total_page_num) {
            getData(current_page_num + 1);
        } else {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    protected void getData(final int page_num) {
        String accountDetailListUrl = "https://app.vendor.example/interface.php/V1/DoctorPersonal/AccountDetail";
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("page_num", String.valueOf(page_num))
                .build();

        MyOkHttp.postStringAsync(accountDetailListUrl, requestBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(JSONObject response) {

                JSONObject data = response.getJSONObject("data");
                final int total = data.getIntValue("totalPage");

                final JSONArray msg_list = data.getJSONArray("doctorMoneyChangeList");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Accepts only page 1 or the page right after the current one. For
                        // example, with current_page_num 3 a late answer for page 3 or page 5 is
                        // dropped, so repeated pull-ups cannot append the same page twice.
                        if (page_num != 1 && page_num != current_page_num + 1) {
                            return;
                        }
                        total_page_num = total;
                        current_page_num = page_num;
                        // A total of 0 leaves the list as it was, even on a refresh of page 1.
                        if (total_page_num != 0) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (page_num == 1) {
                                msg_list_data.clear();
                                msg_list_data.addAll(msg_list);
                            } else {
                                msg_list_data.addAll(msg_list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
}
