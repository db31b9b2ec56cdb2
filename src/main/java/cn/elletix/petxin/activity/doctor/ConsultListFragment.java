/*
 * Shows a doctor's list of managed users in a searchable, paged RecyclerView hosted inside another
 * fragment. getData posts the user id, the consult type set through setConsultType, the search
 * text and a page number. On the UI thread it then merges the returned regulateList into
 * consult_list_data, the array the adapter was built on. Page 1 is requested on resume, on a
 * search tap, on pull-down refresh and when the search box becomes empty; pulling up goes through
 * loadMore. The static BaseActivity.doctorMainActivity serves as the context for the layout
 * manager, the adapter, the toasts and the UI-thread posts.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.adapter.DoctorConsultAdapter;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyEditTextChangedListener;
import cn.elletix.petxin.util.MyHttpCallback;
import cn.elletix.petxin.util.MyOkHttp;
import cn.elletix.petxin.util.MyToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.FormBody;

public class ConsultListFragment extends Fragment {
    protected RefreshLayout refreshLayout;

    protected RecyclerView consult_list_rv;

    DoctorConsultAdapter adapter;

    private EditText key_word;
    private LinearLayout search_btn;

    /**
     * consult_type is sent as the regulate field and stays empty until setConsultType is called;
     * it should be set before the fragment resumes, because onResume issues the first request.
     */
    private String consult_type = "";
    private String key_word_text = "";

    public int current_page_num = 0;
    public int total_page_num = 0;

    protected JSONArray consult_list_data = new JSONArray();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_consult_list, container, false);

        key_word = (EditText) view.findViewById(R.id.key_word);
        // Clearing the box reloads page 1 with an empty keyword.
        key_word.addTextChangedListener(new MyEditTextChangedListener() {
            @Override
            public void onTextIsEmp() {
                getData(1);
            }
        });

        search_btn = (LinearLayout) view.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Hides the keyboard, then reloads page 1 with the trimmed search text.
                imm.hideSoftInputFromWindow(key_word.getWindowToken(), 0);
                key_word_text = key_word.getText().toString().trim();
                getData(1);
            }
        });

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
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

        consult_list_rv = (RecyclerView) view.findViewById(R.id.consult_list_rv);
        consult_list_rv.setLayoutManager(new LinearLayoutManager(BaseActivity.doctorMainActivity));
        // Nested scrolling is off, so the list does not pass its scrolling on to an enclosing
        // scrolling parent.
        consult_list_rv.setNestedScrollingEnabled(false);

        adapter = new DoctorConsultAdapter(consult_list_data, BaseActivity.doctorMainActivity);
        consult_list_rv.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning to this screen drops any extra pages loaded
        // earlier.
        getData(1);
    }

    protected void loadMore() {
        if (current_page_num < total_page_num) {
            getData(current_page_num + 1);
        } else {
            Toast.makeText(BaseActivity.doctorMainActivity, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    protected void getData(final int page_num) {
        // The box is read on every call, so refresh and paging also filter by whatever text is
        // typed, even if search was never tapped.
        key_word_text = key_word.getText().toString().trim();

        String getConsultDataUrl = "https://app.vendor.example/interface.php/V1/DoctorRegulate/GetUserRegulateList";
        FormBody requestBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("regulate", consult_type)
                .add("keyWord", key_word_text)
                .add("page_num", String.valueOf(page_num))
                .build();

        MyOkHttp.postStringAsync(getConsultDataUrl, requestBody, new MyHttpCallback(BaseActivity.doctorMainActivity, 0) {
            @Override
            public void onSuccess(JSONObject response) {

                JSONObject data = response.getJSONObject("data");
                final int total = data.getIntValue("totalPage");

                final JSONArray consult_lists = data.getJSONArray("regulateList");

                BaseActivity.doctorMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only page 1 or the next page is accepted; with current_page_num 2, a
                        // response for page 2 or page 4 is ignored.
                        if (page_num != 1 && page_num != current_page_num + 1) {
                            return;
                        }
                        total_page_num = total;
                        current_page_num = page_num;
                        // A null or empty result on page 1 clears the list and shows a toast. On a
                        // later page it leaves the list unchanged, though the page counters above
                        // still advance.
                        if (consult_lists != null && consult_lists.size() != 0) {
                            if (page_num == 1) {
                                consult_list_data.clear();
                                consult_list_data.addAll(consult_lists);
                            } else {
                                consult_list_data.addAll(consult_lists);
                            }
                        } else {
                            if (page_num == 1) {
                                consult_list_data.clear();
                                MyToast.showToast(getActivity(), "无数据");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public void setConsultType(String consult_type) {
        this.consult_type = consult_type;
    }
}
