/*
 * Shows the doctor's paged list of user test reports with keyword search, pull-to-refresh and
 * load-more, under a title bar with the head image, nickname and an unread-message marker. Every
 * load goes through getData(page), which posts the user id, page number and current keyword, then
 * merges the reply into my_records, the array the adapter displays: page 1 replaces the list and
 * later pages append to it. current_page_num and total_page_num change only when a reply is
 * applied, and loadMore uses them to decide whether to ask for another page. Layout, toasts,
 * callbacks and UI posting use the static BaseActivity.doctorMainActivity rather than the
 * fragment's own host.
 */
package cn.elletix.petxin.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.user.UserMessageListActivity;
import cn.elletix.petxin.adapter.DoctorIndexTestResultAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyEditTextChangedListener;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class MenuTestResultFragment extends Fragment implements View.OnClickListener {

    private RecyclerView test_result_rv;
    /**
     * The adapter is built on this array, which is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    protected JSONArray my_records = new JSONArray();
    DoctorIndexTestResultAdapter adapter;

    /**
     * Both counters stay 0 until the first reply. current_page_num is the last page applied to the
     * list, and total_page_num is the server's totalPage.
     */
    public int current_page_num = 0;
    public int total_page_num = 0;

    //刷新
    protected RefreshLayout refreshLayout;

    private View have_message_icon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.doctor_test_result, container, false);
        initTitle(view);
        key_word = (EditText) view.findViewById(R.id.key_word);
        // When the keyword field becomes empty, the first page is reloaded without a filter.
        key_word.addTextChangedListener(new MyEditTextChangedListener() {
            @Override
            public void onTextIsEmp() {
                getData(1);
            }
        });
        search_btn = (LinearLayout) view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        //获取列表视图控件
        test_result_rv = (RecyclerView) view.findViewById(R.id.test_result_rv);
        //确定列表的Item布局方式，这里是使用的线性布局，所以传入的是LinearLayoutManager
        test_result_rv.setLayoutManager(new LinearLayoutManager(BaseActivity.doctorMainActivity));
        test_result_rv.setNestedScrollingEnabled(false);
        test_result_rv.setFocusable(false);
        //创建适配器
        adapter = new DoctorIndexTestResultAdapter(my_records);
        //添加适配器
        test_result_rv.setAdapter(adapter);
        //刷新
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Load-more stays enabled even when the list does not fill the screen, so a short first
        // page can still lead to page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
                // The refresh and load-more indicators close after a fixed delay, not when the
                // reply arrives.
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
        // The first page and the message marker are requested on every view creation.
        getData(1);
        setMessageNum();
        return view;
    }

    private void initTitle(View view) {
        // The stored head image URL is applied only when it is non-empty; the nickname is always
        // set.
        if (!myApplication.getInstance().getHeadImgUrl().isEmpty()) {
            ((SimpleDraweeView) view.findViewById(R.id.head_image)).setImageURI(Uri.parse(myApplication.getInstance().getHeadImgUrl()));
        }
        ((TextView) view.findViewById(R.id.user_name)).setText(myApplication.getInstance().getUserInfo("nick_name"));
        have_message_icon = view.findViewById(R.id.have_message_icon);
        ((LinearLayout) view.findViewById(R.id.right_message_root_text_result)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("devlog", "------MenuTestResultFragment------onclick");
                Intent intent = new Intent(myApplication.getInstance(), UserMessageListActivity.class);
                myApplication.getInstance().startActivity(intent);
            }
        });
    }

    // 加载下一页
    protected void loadMore() {
        // With current page 2 of 5, page 3 is requested. When the two counters are equal,
        // including both being 0 before any reply, the user only sees a toast.
        if (current_page_num < total_page_num) {
            getData(current_page_num + 1);
        } else {
            Toast.makeText(BaseActivity.doctorMainActivity, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    //@param page_num 要显示的页码
    protected void getData(final int page_num) {
        //获取测试报告列表
        String record_url = "https://api.service.example/interface.php/V1/DoctorIndex/DoctorIndexReport";
        MyOkHttp.postStringAsync(record_url, new FormBody.Builder()
                //医生id
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                //当前页
                .add("page_num", String.valueOf(page_num))
                //搜索关键字
                .add("keyWord", key_word.getText().toString().trim())
                .build(), new MyHttpCallback(BaseActivity.doctorMainActivity, 0) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                final int total = data.getIntValue("totalPage");
                final JSONArray results = data.getJSONArray("UserReport");
                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply is applied only if it is for page 1 or for the page right after
                        // the last one applied. Stale or duplicate replies are dropped: if two
                        // load-more gestures both ask for page 3, the first reply sets the current
                        // page to 3, and the second is dropped because 3 is not 4.
                        if (page_num != 1 && page_num != current_page_num + 1) {
                            return;
                        }
                        total_page_num = total;
                        current_page_num = page_num;
                        // A non-empty page 1 replaces the list and a non-empty later page is
                        // appended. An empty page 1 clears the list with a toast, while an empty
                        // later page changes only the counters.
                        if (results != null && results.size() != 0) {
                            if (page_num == 1) {
                                my_records.clear();
                                my_records.addAll(results);
                                adapter.notifyDataSetChanged();
                            } else {
                                my_records.addAll(results);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (page_num == 1) {
                            MyToast.showToast(getActivity(), "无数据");
                            my_records.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private EditText key_word;
    private LinearLayout search_btn;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.search_btn) {
            // The soft keyboard is hidden before the search restarts at page 1 with the current
            // keyword.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(key_word.getWindowToken(), 0);
            getData(1);
        }
    }

    /**
     * Asks the server for the unread count. The marker is hidden when msgCount is missing or
     * exactly "0" and shown for any other value.
     */
    private void setMessageNum() {
        String record_url = "https://api.service.example/interface.php/V1/PubApi/UserIndexTop";
        MyOkHttp.postStringAsync(record_url, new FormBody.Builder()
                        //医生id
                        .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                        .build(),
                new MyHttpCallback(BaseActivity.doctorMainActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        final JSONObject data = jsonObject.getJSONObject("data");
                        final String msg_count = data.getString("msgCount");

                        BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (msg_count == null || msg_count.equals("0")) {
                                    have_message_icon.setVisibility(View.GONE);
                                } else {
                                    have_message_icon.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }
}
