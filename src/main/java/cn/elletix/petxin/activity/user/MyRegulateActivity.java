/*
 * Lists the user's regulation records page by page in a RecyclerView with pull-to-refresh and
 * load-more. The first load and each refresh fetch page 1. Load-more asks for the page after
 * current_page_num while it is below total_page_num. Each response is applied on the UI thread to
 * the one JSONArray given to the adapter: page 1 replaces its contents and later pages extend it.
 * The empty box is shown when the server reports zero pages.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.UserMyOrderAdapter;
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

public class MyRegulateActivity extends UserBaseActivity {

    UserMyOrderAdapter adapter;
    protected RefreshLayout refreshLayout;
    protected JSONArray my_regulations = new JSONArray();
    protected RecyclerView myRegulateRecycleView;
    /**
     * The last page applied to the list; 0 before any response.
     */
    public int current_page_num = 0;
    /**
     * The page count from the latest applied response.
     */
    public int total_page_num = 0;
    private NoInfoBox noInfoBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_my_regulate);

        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        // Lets load-more fire even when the list does not fill the screen, so a short first page
        // can still lead to page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1); //进行刷新
                // Closes the refresh indicator after 2000 ms whatever happens to the request; the
                // list updates on its own when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                loadMore(); //进行加载更多
                layout.finishLoadmore(2000);
            }
        });

        noInfoBox = (NoInfoBox) findViewById(R.id.no_info_box);
        noInfoBox.setTips("暂无记录哦，赶紧去调节吧~");
        noInfoBox.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // switch_index is set to 4 before startActivity, so the value is in place when
                // UserMainActivity is started.
                UserMainActivity.switch_index = 4;
                Intent intent = new Intent(MyRegulateActivity.this, UserMainActivity.class);
                startActivity(intent);
            }
        });

        myRegulateRecycleView = (RecyclerView) findViewById(R.id.my_regulate_container);
        myRegulateRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRegulateRecycleView.setFocusable(false);
        // The adapter is given my_regulations itself, so the list is changed in place and followed
        // by notifyDataSetChanged rather than replaced.
        adapter = new UserMyOrderAdapter(my_regulations);
        myRegulateRecycleView.setAdapter(adapter);

        getData(1);
    }

    protected void loadMore() {
        // Example: after page 2 of 3, page 3 is requested. After page 3 of 3, or before any
        // response while both counters are 0, only the toast appears.
        if (current_page_num < total_page_num) {
            getData(current_page_num + 1);
        } else {
            Toast.makeText(this,"没有更多了",Toast.LENGTH_SHORT).show();
        }
    }

    protected void getData(final int page_num) {
        // Posts the user id and page number as form fields; MyHttpCallback hands back the parsed
        // JSON.
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPersonal/SelfRegulateAndMyRegulate",
                new FormBody.Builder()
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .add("page_num", String.valueOf(page_num))
                .build(), new MyHttpCallback(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject data = result.getJSONObject("data");
                        // getIntValue yields 0 when totalPage is absent, which leads to the
                        // empty-list path below.
                        final int total = data.getIntValue("totalPage");
                        final JSONArray myRegulationsArray = data.getJSONArray("mySelfReportList");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only page 1 or the page right after the current one is applied, so a
                                // page asked for twice is added once.
                                if (page_num != 1 && page_num != current_page_num + 1) {
                                    return;
                                }
                                // Example: with page 2 applied, a late reply for page 2 fails the
                                // check above and is dropped, while a reply for page 3 passes and
                                // sets current_page_num to 3.
                                total_page_num = total;
                                current_page_num = page_num;

                                // With zero pages the list is cleared and the empty box is shown.
                                if (total_page_num == 0) {
                                    my_regulations.clear();
                                    adapter.notifyDataSetChanged();
                                    noInfoBox.setVisibility(View.VISIBLE);
                                    return;
                                }

                                if (page_num == 1) {
                                    my_regulations.clear();
                                    my_regulations.addAll(myRegulationsArray);
                                } else {
                                    my_regulations.addAll(myRegulationsArray);
                                }
                                noInfoBox.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }
}
