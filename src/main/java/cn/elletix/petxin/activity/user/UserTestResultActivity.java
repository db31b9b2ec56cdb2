/*
 * Lists self-regulation results for the user_id passed in the Intent, page by page, with
 * pull-to-refresh and load-more. onCreate sets the title from the "title_text" extra, sets up the
 * empty box and refresh layout, and calls getData(1). loadMore asks for the next page while
 * current_page_num is below total_page_num. Each reply is applied on the UI thread, where the
 * paging state, my_records and the adapter are updated together.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.UserTestResultAdapter;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.NoInfoBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class UserTestResultActivity extends UserBaseActivity {

    protected RefreshLayout refreshLayout;
    protected RecyclerView testResultRecycleView;
    public int current_page_num = 0;
    public int total_page_num = 0;
    /**
     * The adapter holds this same array, so updates clear and refill it in place before
     * notifyDataSetChanged.
     */
    protected JSONArray my_records = new JSONArray();
    UserTestResultAdapter adapter;
    private NoInfoBox noInfoBox;
    /**
     * Comes from the Intent rather than the application's stored user info, so the results listed
     * are those of the user the caller names.
     */
    private String user_id;
    private TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_test_result);
        Intent intent = getIntent();
        String title_text = intent.getStringExtra("title_text");
        user_id = intent.getStringExtra("user_id");
        title = (TextView) findViewById(R.id.title);
        title.setText(title_text);
        noInfoBox = (NoInfoBox) findViewById(R.id.no_info_box);
        noInfoBox.setTips("暂无记录哦，赶紧去测量吧~");
        // The empty box's action sets the static UserMainActivity.switch_index to 2 before
        // starting UserMainActivity.
        noInfoBox.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMainActivity.switch_index=2;
                Intent intent = new Intent(UserTestResultActivity.this, UserMainActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout= (RefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more may fire even when the list does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
                // The header and footer each close after 2000 ms whatever the reply; the paging
                // state changes only when a reply is applied.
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
        testResultRecycleView = (RecyclerView) findViewById(R.id.test_results);
        testResultRecycleView.setLayoutManager(new LinearLayoutManager(this));
        testResultRecycleView.setFocusable(false);
        adapter = new UserTestResultAdapter(my_records);
        testResultRecycleView.setAdapter(adapter);
        getData(1);
    }


    protected void loadMore(){
        // For example, after page 1 with totalPage 3, load-more requests page 2; once page 3 is
        // applied, only "没有更多了" is shown.
        if (current_page_num< total_page_num){
            getData(current_page_num+1);
        }else{
            Toast.makeText(this,"没有更多了",Toast.LENGTH_SHORT).show();
        }
    }

    protected void getData(final int page_num){
        FormBody.Builder Post = new FormBody.Builder();
        Post.add("user_id", user_id).
                add("page_num",String.valueOf(page_num));
        MyOkHttp.postStringAsync("https://service.example/interface.php/V1/UserPersonal/MySelfRegulate", Post.build(), new MyHttpCallback(UserTestResultActivity.this){
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                // Values are read from the reply off the UI thread but written into the fields
                // only inside the Runnable, after the stale check, so a dropped reply leaves
                // total_page_num unchanged.
                final int total = data.getIntValue("totalPage");
                final JSONArray myReportList = data.getJSONArray("mySelfReportList");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only page 1 or the page right after the current one is applied, so a page
                        // asked for twice is added once.
                        if (page_num!=1&&page_num!=current_page_num+1){
                            return;
                        }
                        total_page_num=total;
                        current_page_num=page_num;
                        // A totalPage of 0 means no records: the list is emptied and the empty box
                        // shown, while current_page_num is still set to the requested page.
                        if (total_page_num==0){
                            my_records.clear();
                            adapter.notifyDataSetChanged();
                            noInfoBox.setVisibility(View.VISIBLE);
                        }else{
                            // Page 1 replaces the list and any later page is appended; for
                            // example, pages 1 and then 2 of 10 rows each give 20 rows.
                            if (page_num==1){
                                my_records.clear();
                                my_records.addAll(myReportList);
                            }else{
                                my_records.addAll(myReportList);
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
