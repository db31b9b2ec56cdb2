/*
 * Shows one type of the user's reservations as a paged list with pull-to-refresh and load-more.
 * The type comes from the fragment arguments set by newInstance, and getData posts each page
 * request to the MyOrderDoctor endpoint. Responses are applied on the UI thread, where the page
 * counters, the shared myReservations array and the empty-state box are updated together. loadMore
 * reads those counters to pick the next page, and page 1 is requested when the view is created and
 * again on every refresh.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.adapter.UserMyReservationAdapter;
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
import okhttp3.RequestBody;

public class MyReservationListFragment extends Fragment
{
    private RefreshLayout refreshLayout;
    private RecyclerView myReserRecycleView;
    private Context context;
    /**
     * Reservation category read from the "type" argument in onCreate; stays 0 if the fragment has
     * no arguments, and is sent with every page request.
     */
    private int type;
    /**
     * Last page applied to the list; 0 until the first response is handled, so loadMore asks for
     * page current_page_num + 1.
     */
    private int current_page_num = 0;
    /**
     * Page count from the latest applied response; while both counters are 0, loadMore shows the
     * no-more toast instead of sending a request.
     */
    private int total_page_num = 0;

    private NoInfoBox noInfoBox;

    /**
     * Backing data given to the adapter; it is cleared and refilled in place and never reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    protected JSONArray myReservations = new JSONArray();
    UserMyReservationAdapter adapter;

    /**
     * The type goes into a Bundle so that onCreate can read it back, including when the system
     * recreates the fragment.
     */
    public static MyReservationListFragment newInstance(int type)
    {
        MyReservationListFragment fragment = new MyReservationListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        context = getContext();
        View view = inflater.inflate(R.layout.user_my_reservation_list, container, false);

        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(1);
                // The indicator closes after a fixed 2000 ms delay, not when the request returns.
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

        noInfoBox = (NoInfoBox) view.findViewById(R.id.no_info_box);
        noInfoBox.setTips("暂无记录哦，赶紧去预约吧~");
        noInfoBox.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static index is set before the activity starts, so the value is already in
                // place when UserMainActivity is shown.
                UserMainActivity.switch_index = 4;
                Intent intent = new Intent(context, UserMainActivity.class);
                startActivity(intent);
            }
        });


        myReserRecycleView = (RecyclerView)view.findViewById(R.id.my_reservation);
        myReserRecycleView.setLayoutManager(new LinearLayoutManager(context));
        myReserRecycleView.setFocusable(false);

        adapter = new UserMyReservationAdapter(myReservations);
        myReserRecycleView.setAdapter(adapter);

        // The first page is loaded as soon as the views and adapter exist, so a callback never
        // finds them unset.
        getData(1);

        return view;
    }

    protected void getData(final int page_num)
    {
        String API = "https://app.example/interface.php/V1/UserPersonal/MyOrderDoctor";
        RequestBody requestBody = new FormBody.Builder()
                .add("user_id", myApplication.getInstance().getUserInfo("user_id"))
                .add("page_num", String.valueOf(page_num))
                .add("type", String.valueOf(this.type))
                .build();

        MyOkHttp.postStringAsync(API, requestBody, new MyHttpCallback(BaseActivity.userMainActivity) {
            @Override
            public void onSuccess(JSONObject result) {
                // "totalPage" and "orderDoctorList" are read on the network callback thread; the
                // counters, list and views are touched only inside the runOnUiThread block below.
                JSONObject data = result.getJSONObject("data");
                final int total = data.getIntValue("totalPage");

                final JSONArray orderDoctorList = data.getJSONArray("orderDoctorList");

                BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only page 1 or the page right after the current one is applied, so a
                        // page asked for twice is added once.
                        if (page_num != 1 && page_num != current_page_num + 1) {
                            return;
                        }
                        total_page_num = total;
                        current_page_num = page_num;

                        // With zero pages only the empty box is shown; the list and adapter are
                        // left as they were.
                        if (total_page_num == 0) {
                            noInfoBox.setVisibility(View.VISIBLE);
                        }
                        else {
                            // Page 1 replaces the whole list, as on a refresh; any later page is
                            // appended.
                            if (page_num == 1) {
                                myReservations.clear();
                                myReservations.addAll(orderDoctorList);
                            }
                            else {
                                myReservations.addAll(orderDoctorList);
                            }

                            noInfoBox.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        });

    }

    protected void loadMore()
    {
        // Example: current 2 and total 5 request page 3, while current 5 and total 5 show the
        // toast.
        if (current_page_num < total_page_num) {
            getData(current_page_num+1);
        } else {
            Toast.makeText(context, "没有更多了",Toast.LENGTH_SHORT).show();
        }
    }

}
