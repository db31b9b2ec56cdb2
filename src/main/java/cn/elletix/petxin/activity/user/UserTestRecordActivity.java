/*
 * Lists a user's records for one class_name page by page, with pull-to-refresh and load-more.
 * onCreate reads class_name from the Intent, wires up the refresh layout and calls getData(1).
 * loadMore asks for the page after current_page_num while it is below total_page_num. getData's
 * reply sets total_page_num and drops stale pages. On the UI thread it then either shows the empty
 * box or replaces or extends my_regulations, the array the UserMyOrderAdapter shows.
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

public class UserTestRecordActivity extends UserBaseActivity {

    protected RefreshLayout refreshLayout;
    protected RecyclerView myRegulateRecycleView;
    /**
     * current_page_num is the last page applied (0 before any); total_page_num is the server's
     * totalPage from the latest reply.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;
    /**
     * This same array instance is handed to the adapter, so it is cleared and filled in place
     * rather than replaced.
     */
    protected JSONArray my_regulations = new JSONArray();
    UserMyOrderAdapter adapter;
    private NoInfoBox noInfoBox;
    private String class_name="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_test_record);
        Intent intent =getIntent();
        class_name = intent.getStringExtra("class_name");
        refreshLayout= (RefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more may fire even when the list does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
                // The header closes after 2000 ms whether or not the reply has arrived.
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
        noInfoBox = (NoInfoBox) findViewById(R.id.no_info_box);
        noInfoBox.setTips("暂无记录哦，赶紧去测量吧~");
        noInfoBox.hideButton();
        myRegulateRecycleView=(RecyclerView) findViewById(R.id.my_regulate_container);
        myRegulateRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRegulateRecycleView.setFocusable(false);
        adapter = new UserMyOrderAdapter(my_regulations);
        myRegulateRecycleView.setAdapter(adapter);
        getData(1);
    }


    protected void loadMore(){
        // For example, with current 2 and total 3, page 3 is requested; at current 3, only the
        // toast appears.
        if (current_page_num< total_page_num){
            getData(current_page_num+1);
        }else{
            Toast.makeText(this,"没有更多了",Toast.LENGTH_SHORT).show();
        }
    }

    protected void getData(final int page_num){
        FormBody.Builder Post = new FormBody.Builder();
        // user_id comes from the application's stored user info; class_name is the Intent extra
        // and is sent with every page.
        Post.add("user_id", myApplication.getInstance().getUserInfo("user_id")).
                add("page_num",String.valueOf(page_num)).add("class_name",class_name);
        MyOkHttp.postStringAsync("https://service.example/interface.php/V1/UserPsychometry/GetUserClassRecordList", Post.build(), new MyHttpCallback(UserTestRecordActivity.this){
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                // totalPage is stored before the stale check, so even a reply that is dropped
                // updates it.
                total_page_num = data.getIntValue("totalPage");
                // A reply for page 2 or later that is not newer than current_page_num is ignored;
                // if page 2 has been applied and a second page-2 reply arrives, it stops here.
                // Page 1 always passes, so a refresh works at any time.
                if (page_num > 1 && page_num <= current_page_num) {
                    return;
                }
                current_page_num=page_num;
                final JSONArray myReportList = data.getJSONArray("mySelfReportList");
                // A totalPage of 0 is taken as no records: the list is cleared and the empty box
                // shown.
                if (total_page_num==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noInfoBox.setVisibility(View.VISIBLE);
                            my_regulations.clear();
                            adapter.notifyDataSetChanged();
                        }
                    });

                }else{
                    // Page 1 (initial load or pull-to-refresh) replaces the list; other pages
                    // append to it.
                    // The list is changed and the adapter is notified on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page_num==1){
                                my_regulations.clear();
                                my_regulations.addAll(myReportList);
                            }else{
                                my_regulations.addAll(myReportList);
                            }
                            noInfoBox.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }
}
