/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. getData posts the
 * user_id and a page number, records the total page count, and then either replaces the list (page
 * 1) or appends to it. The adapter is built on msg_list_data itself, so changing that array and
 * calling notifyDataSetChanged updates the RecyclerView. current_page_num and total_page_num, kept
 * by getData, decide whether loadMore requests another page.
 */
package cn.elletix.petxin.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.MessageAdapter;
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

public class UserMessageListActivity extends UserBaseActivity {

    protected RecyclerView msg_list_rv;
    protected RefreshLayout refreshLayout;
    /**
     * Page number of the last accepted response; 0 until the first page arrives.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;
    private NoInfoBox noInfoBox;
    private View placeholder_line;

    protected JSONArray msg_list_data = new JSONArray();
    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_message_list);
        placeholder_line = findViewById(R.id.placeholder_line);
        this.refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
                // The refresh header closes after a fixed 2000 ms delay, not when the request
                // completes; load-more below works the same way.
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

        this.noInfoBox = (NoInfoBox) findViewById(R.id.no_info_box);
        this.noInfoBox.setTips("消息列表空空如也~");
        this.noInfoBox.hideButton();


        this.msg_list_rv = (RecyclerView) findViewById(R.id.msg_list_rv);
        this.msg_list_rv.setLayoutManager(new LinearLayoutManager(this));
        this.msg_list_rv.setFocusable(false);

        this.adapter = new MessageAdapter(this.msg_list_data);
        this.msg_list_rv.setAdapter(adapter);
        // The first page is fetched as soon as the views are set up.
        this.getData(1);

    }

    /**
     * Requests the next page only while pages remain. For example, current 2 of total 3 fetches
     * page 3; current 3 of 3 shows the "no more" toast instead.
     */
    protected void loadMore() {
        if (this.current_page_num < this.total_page_num) {
            this.getData(this.current_page_num + 1);
        } else {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    protected void getData(final int page_num) {

        String http_url = "https://api.service.example/interface.php/V1/UserIndex/UpdateMsgStatus";
        FormBody formBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("page_num", String.valueOf(page_num))
                .build();
        MyOkHttp.postStringAsync(http_url, formBody, new MyHttpCallback(this) {

            @Override
            public void onSuccess(JSONObject data) {

                JSONObject data1 = data.getJSONObject("data");
                // totalPage is stored before the stale-page check, so even an ignored response
                // updates the limit used by loadMore.
                total_page_num = data1.getIntValue("totalPage");
                // Drops a response for a later page that is not past the last one accepted, such
                // as a repeated load of page 2 after page 3 was shown. Page 1 is always accepted,
                // so a refresh always replaces the list.
                if (page_num > 1 && page_num <= current_page_num) {
                    return;
                }
                current_page_num = page_num;
                final JSONArray page_data = data1.getJSONArray("msgList");

                // A totalPage of 0 empties msg_list_data and shows the empty box.
                if (total_page_num == 0) {

                    UserMessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserMessageListActivity.this.msg_list_data.clear();
                            adapter.notifyDataSetChanged();
                            placeholder_line.setVisibility(View.GONE);
                            noInfoBox.setVisibility(View.VISIBLE);
                        }
                    });
                } else {

                    UserMessageListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 replaces the contents; later pages are appended in arrival
                            // order.
                            if (page_num == 1) {
                                UserMessageListActivity.this.msg_list_data.clear();
                                UserMessageListActivity.this.msg_list_data.addAll(page_data);
                            } else {
                                UserMessageListActivity.this.msg_list_data.addAll(page_data);
                            }
                            placeholder_line.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            noInfoBox.setVisibility(View.GONE);
                        }
                    });

                }
            }


        });

    }

}
