/*
 * Paged bonus list with pull-to-refresh and load-more. getData posts the user id and page number.
 * The reply's totalPage and BonusList then update the page counters and list_data on the UI
 * thread. The adapter holds the same list_data instance, so notifyDataSetChanged shows whatever
 * was cleared or appended. current_page_num records the highest page accepted, and loadMore uses
 * it to decide what to request next.
 */
package cn.elletix.petxin.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.UserBonusListAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class UserBonusListActivity extends UserBaseActivity {
    protected RefreshLayout refreshLayout;
    protected RecyclerView list_rv;
    UserBonusListAdapter adapter;
    /**
     * Both counters start at 0 and are set only from server responses. current_page_num is the
     * last page whose result was accepted.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;

    /**
     * Handed to the adapter as-is, so it must only be changed in place with clear and addAll. A
     * new array would not be seen by the adapter.
     */
    protected JSONArray list_data = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_bonus_list);


        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
                // finishRefresh(2000) ends the refresh animation after 2000 ms whether or not the
                // request has returned. finishLoadmore below works the same way.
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

        list_rv = (RecyclerView) findViewById(R.id.msg_list_rv);
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setFocusable(false);
        adapter = new UserBonusListAdapter(list_data);
        list_rv.setAdapter(adapter);

        getData(1);
    }

    protected void loadMore() {

        // For example, with current 2 and total 3, page 3 is requested. With current 3 and total
        // 3, only the "no more" toast is shown.
        if (current_page_num < total_page_num){
            int new_page_num = current_page_num + 1;
            getData(new_page_num);
        }else {
            Toast toast=Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    protected void getData(final int page_num) {
        MyOkHttp.postStringAsync("https://app.service.example/interface.php/V1/UserPersonal/MyBonusList",new FormBody.Builder()
                .add("user_id",myApplication.getInstance().getUserInfo("user_id"))
                .add("page_num",String.valueOf(page_num))
                .build(),new MyHttpCallback(UserBonusListActivity.this){
            @Override
            public void onSuccess(JSONObject jsonObject) {

                JSONObject data_json = jsonObject.getJSONObject("data");
                // totalPage is stored before the stale check, so even a discarded response updates
                // it.
                total_page_num = data_json.getIntValue("totalPage");
                // Drops duplicate or out-of-order later pages. If two load-more calls both ask for
                // page 3, the second reply has 3 <= 3 and is ignored. Page 1 always passes, so a
                // refresh is never discarded.
                if (page_num > 1 && page_num <= current_page_num) {
                    return;
                }
                current_page_num = page_num;
                final JSONArray center_data = data_json.getJSONArray("BonusList");

                UserBonusListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A total of 0 means there are no bonuses, so the list is emptied.
                        // Otherwise page 1 replaces the contents and later pages are appended.
                        if (total_page_num != 0){
                            if (page_num == 1){//第一页
                                list_data.clear();
                                list_data.addAll(center_data);
                            }else {
                                list_data.addAll(center_data);
                            }
                        } else {
                            list_data.clear();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
