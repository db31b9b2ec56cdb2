/*
 * Main doctor browsing screen, built as a Fragment with a keyword box, a province chip grid, eight
 * specialty tiles and a paged doctor list. getData posts the page, trimmed keyword, user_id and
 * province, so every filter feeds one request. The search button, a cleared keyword, a chip choice
 * and refresh all reload page 1, while load-more requests current_page + 1. getCitys fills the
 * chip grid from the server. The tiles open UserDoctorListActivity with a specialty name and
 * numeric id. All UI updates run through BaseActivity.userMainActivity, which must be set before
 * any response arrives.
 */
package cn.elletix.petxin.activity.user;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.adapter.CitysAdapter;
import cn.elletix.petxin.adapter.UserDoctorInfoAdapter;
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

public class UserDoctorRegulateFragment extends Fragment implements View.OnClickListener {
    private UserDoctorInfoAdapter adapter;
    private CitysAdapter citysAdapter;
    private EditText key_word;
    private LinearLayout search_btn;
    private RecyclerView citys_rv;
    private RecyclerView doctor_infos_rv;
    protected RefreshLayout refreshLayout;
    /**
     * An empty string means no province filter. It is still sent as an empty province field.
     */
    private String province = "";
    /**
     * citys and doctor_arr are handed to their adapters and then mutated in place, so callbacks
     * only need to notify.
     */
    private JSONArray citys = new JSONArray();
    public JSONArray doctor_arr = new JSONArray();
    /**
     * total_page and current_page start at 0 until the first response, which makes loadMore show
     * the toast until then.
     */
    public int total_page = 0;
    public int current_page = 0;
    /**
     * Every id here must exist in user_doctor_regulate, because bindClick attaches listeners
     * without a null check. onClick maps each id to its name and number, and the number order does
     * not follow this array's order.
     */
    private int[] good_at_ids = new int[]{R.id.qxkh, R.id.hlqg, R.id.qzjy, R.id.sjzc, R.id.qccz, R.id.yy, R.id.sm, R.id.jlkj};
    /**
     * The application context is used for layout managers, the city adapter and building Intents,
     * so none of these hold the host activity.
     */
    private Context context = myApplication.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_doctor_regulate, container, false);

        key_word = rootView.findViewById(R.id.key_word);
        // The onTextIsEmp callback reloads page 1 with the current province and the now-empty
        // keyword.
        key_word.addTextChangedListener(new MyEditTextChangedListener() {
            @Override
            public void onTextIsEmp() {
                getData(1);
            }
        });

        search_btn = rootView.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the search so the refreshed list is not covered.
                InputMethodManager imm = (InputMethodManager) UserDoctorRegulateFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(key_word.getWindowToken(), 0);
                getData(1);
            }
        });

        citys_rv = rootView.findViewById(R.id.citys_rv);
        citys_rv.setNestedScrollingEnabled(false);
        citys_rv.setLayoutManager(new GridLayoutManager(context, 5));
        citysAdapter = new CitysAdapter(citys, context, new CitysAdapter.OnCitysChangeListener() {
            @Override
            public void onCityCheckedChange(String city_name) {
                // The 全部 chip clears the filter, and any other name becomes the province. Both
                // paths reload from page 1.
                if (city_name.equals("全部")) {
                    province = "";
                } else {
                    province = city_name;
                }
                getData(1);
            }
        });
        citys_rv.setAdapter(citysAdapter);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
                // finishRefresh is called right away without a delay, so the header closes before
                // the asynchronous request returns.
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

        doctor_infos_rv = rootView.findViewById(R.id.doctor_infos);
        doctor_infos_rv.setLayoutManager(new LinearLayoutManager(context));
        doctor_infos_rv.setNestedScrollingEnabled(false);
        adapter = new UserDoctorInfoAdapter(doctor_arr);
        doctor_infos_rv.setAdapter(adapter);

        // The first list page and the city chips are requested in parallel, then the tile
        // listeners are bound before the view is returned.
        getData(1);
        getCitys();
        bindClick(rootView);

        return rootView;
    }

    protected void bindClick(View rootView) {
        // Binds this fragment as the click handler of every id in good_at_ids.
        for (int i = 0; i < good_at_ids.length; i++) {
            RelativeLayout go_at_pro = rootView.findViewById(good_at_ids[i]);
            go_at_pro.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The current province is added to every Intent before the tile-specific extras.
        Intent intent = new Intent(context, UserDoctorListActivity.class);
        intent.putExtra("province", province);
        // Ids run from "1" to "8". For example, a tap on R.id.sm sends "8", and a tap on R.id.jlkj
        // sends "7".
        switch (v.getId()) {
            case R.id.qxkh:
                intent.putExtra("good_at", "情绪困惑");
                intent.putExtra("good_at_id", "1");
                break;
            case R.id.hlqg:
                intent.putExtra("good_at", "婚恋情感");
                intent.putExtra("good_at_id", "2");
                break;
            case R.id.qzjy:
                intent.putExtra("good_at", "亲子教育");
                intent.putExtra("good_at_id", "3");
                break;
            case R.id.sjzc:
                intent.putExtra("good_at", "社交职场");
                intent.putExtra("good_at_id", "4");
                break;
            case R.id.qccz:
                intent.putExtra("good_at", "青春成长");
                intent.putExtra("good_at_id", "5");
                break;
            case R.id.yy:
                intent.putExtra("good_at", "抑郁");
                intent.putExtra("good_at_id", "6");
                break;
            case R.id.jlkj:
                intent.putExtra("good_at", "焦虑/恐惧");
                intent.putExtra("good_at_id", "7");
                break;
            case R.id.sm:
                intent.putExtra("good_at", "失眠");
                intent.putExtra("good_at_id", "8");
                break;
        }
        this.startActivity(intent);
    }

    protected void loadMore() {
        // For example, with current 3 and total 3 this shows the toast; with current 1 and total 3
        // it requests page 2.
        if (current_page < total_page) {
            getData(current_page + 1);
        } else {
            Toast.makeText(BaseActivity.userMainActivity, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    protected void getCitys() {
        String GetDoctorCity_url = "https://app.service.example/interface.php/V1/UserDoctorRegulate/GetDoctorCity";
        FormBody body = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .build();

        MyOkHttp.postStringAsync(GetDoctorCity_url, body, new MyHttpCallback(BaseActivity.userMainActivity, 0) {
            @Override
            public void onSuccess(JSONObject resp) {
                // The whole data field is treated as the city array, and it replaces the chip list
                // on the main thread.
                JSONArray data = resp.getJSONArray("data");

                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cities replace the list in place on the main thread, then the grid is
                        // redrawn.
                        citys.clear();
                        citys.addAll(data);
                        citysAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    protected void getData(int page) {
        String GetDoctorList_url = "https://app.service.example/interface.php/V1/UserDoctorRegulate/GetDoctorList";

        FormBody body = new FormBody.Builder()
                .add("page_num", String.valueOf(page))
                .add("key_word", key_word.getText().toString().trim())
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("province", province)
                .build();


        MyOkHttp.postStringAsync(GetDoctorList_url, body, new MyHttpCallback(BaseActivity.userMainActivity, 0) {
            @Override
            public void onSuccess(JSONObject resp) {

                JSONObject data = resp.getJSONObject("data");
                JSONArray doctorList = data.getJSONArray("doctorList");
                // This check runs on the callback thread before anything is posted. Page 1 is
                // always applied. A later page is dropped when it is at or below current_page, so
                // a late page 2 arriving after page 2 or 3 was applied is ignored.
                if (page > 1 && page <= current_page) {
                    return;
                }
                current_page = page;
                // Counters are updated here, before posting, so a load-more that follows
                // immediately already sees the new current_page.
                total_page = data.getIntValue("totalPage");
                // A zero total empties the list, shows the no-data toast and redraws, which covers
                // searches or provinces with no matches.
                if (total_page == 0) {
                    BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doctor_arr.clear();
                            MyToast.showToast(UserDoctorRegulateFragment.this.getActivity(), "无数据");
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 replaces the whole list, and any other accepted page is
                            // appended.
                            if (page == 1) {
                                doctor_arr.clear();
                                doctor_arr.addAll(doctorList);
                            } else {
                                doctor_arr.addAll(doctorList);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }


}
