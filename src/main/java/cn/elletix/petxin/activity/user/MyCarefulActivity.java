/*
 * Shows the user's followed doctors as a paged list, fetched by an asynchronous form POST that
 * sends the user id and a page number. Pull-to-refresh and every onResume load page 1, and
 * load-more asks for the page after current_page_num until it reaches total_page_num. Each
 * response is applied on the UI thread to doctor_infos, a JSONArray that the adapter also reads.
 * When there are no results, a NoInfoBox appears, and its action opens UserMainActivity with
 * switch_index 4. Both back paths reopen UserMainActivity with switch_index 5.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.UserDoctorInfoAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.NoInfoBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class MyCarefulActivity extends UserBaseActivity {

    protected RefreshLayout refreshLayout;

    /**
     * current_page_num is the last page applied to the list and stays 0 until the first response.
     * total_page_num is the server's totalPage from that same response.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;
    /**
     * The adapter is given this same array, so every clear or addAll below must be followed by
     * notifyDataSetChanged for the list to show it.
     */
    protected JSONArray doctor_infos = new JSONArray();
    UserDoctorInfoAdapter adapter;

    private NoInfoBox noInfoBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_my_careful);

        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        // Allows load-more to fire even when the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
                // The refresh animation is closed after a fixed 2000 ms delay, whether or not the
                // request has returned by then.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();
                refreshlayout.finishLoadmore(2000);
            }
        });

        noInfoBox = (NoInfoBox) findViewById(R.id.no_info_box);
        noInfoBox.setTips("暂无记录哦，赶紧去关注吧~");
        noInfoBox.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switch_index is a static field, so it is set before startActivity. This path
                // uses 4, and the back paths below use 5.
                UserMainActivity.switch_index = 4;
                Intent i = new Intent(MyCarefulActivity.this, UserMainActivity.class);
                startActivity(i);
            }
        });

        final RecyclerView recyclerView = (RecyclerView)findViewById(R.id.my_careful_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so that an enclosing scroll container handles the
        // scrolling.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new UserDoctorInfoAdapter(doctor_infos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * onResume also runs right after onCreate, so the list is reloaded from page 1 on first show
     * and again on every return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // getData 获取第一页内容
        getData(1);
    }

    protected void loadMore(){
        // For example, with current 2 and total 3, page 3 is requested. At 3 of 3, or at 0 of 0
        // before any data, only the toast is shown.
        if (current_page_num < total_page_num) {
            getData(current_page_num + 1);
        } else {
            // 没有更多了
            Toast.makeText(MyCarefulActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void backStep(View view) {
        // Does not call finish, so this activity stays under the newly started main activity.
        UserMainActivity.switch_index = 5;
        Intent intent = new Intent(this, UserMainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, and then the main activity is started
        // with index 5.
        super.onBackPressed();
        UserMainActivity.switch_index = 5;
        Intent intent = new Intent(this, UserMainActivity.class);
        startActivity(intent);
    }

    /**
     * page_num is final so the callback can check it when the response arrives. The result comes
     * back through MyHttpCallback.onSuccess, and the list changes are posted with runOnUiThread.
     */
    protected void getData(final int page_num){
        //構建form表单
        FormBody formBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("page_num", String.valueOf(page_num))
                .build();
        //提交表单
        MyOkHttp.postStringAsync("https://api.example/interface.php/V1/UserPersonal/MyFocus", formBody, new MyHttpCallback(this) {
            @Override
            public void onSuccess(final JSONObject json) {
                JSONObject data = json.getJSONObject("data");

                final int total = data.getIntValue("totalPage");
                final JSONArray doctors = data.getJSONArray("focusList");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only page 1 or the page right after the current one is applied, so a
                        // page asked for twice is added once.
                        if (page_num != 1 && page_num != current_page_num + 1) {
                            // For example, with current_page_num at 1, a response for page 2 is
                            // applied, while a late response for page 3, or a repeated page 2
                            // after current has become 2, is dropped.
                            return;
                        }
                        total_page_num = total;
                        current_page_num = page_num;

                        // A totalPage of 0 clears the list and shows the empty box, even when
                        // page_num is above 1.
                        if (total_page_num == 0) {
                            doctor_infos.clear();
                            adapter.notifyDataSetChanged();
                            noInfoBox.setVisibility(View.VISIBLE);
                        } else {
                            // Page 1 replaces the whole list, and any later page is appended after
                            // the rows already shown.
                            if (page_num == 1) {
                                doctor_infos.clear();
                                doctor_infos.addAll(doctors);
                            } else {
                                doctor_infos.addAll(doctors);
                            }
                            noInfoBox.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });

    }

}
