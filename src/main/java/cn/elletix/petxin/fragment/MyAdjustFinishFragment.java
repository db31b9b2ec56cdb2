/*
 * Shows a pull-to-refresh, paged list of PsychologyTestInfo rows requested through UserPresenter
 * with first argument 2, and opens CommonTestResultActivity for a tapped row. A refresh asks for
 * page 1 and replaces the adapter contents, while a load-more asks for refreshIndex + 1 and
 * appends. Results arrive through the IGetMyAdjustView callbacks, which store the reported page
 * index, stop the matching SmartRefreshLayout indicator and, on success, update the list on the
 * main thread.
 */
package cn.elletix.petxin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonTestResultActivity;
import cn.elletix.petxin.adapter.MyAdjustAdapter;
import cn.elletix.petxin.bean.PsychologyTestInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.views.IGetMyAdjustView;
import cn.elletix.petxin.Constant;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyAdjustFinishFragment extends Fragment implements IGetMyAdjustView {
    @BindView(R.id.lv_all)
    ListView lvAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ln_no_date)
    LinearLayout lnNodate;

    /**
     * Last page index reported by a success or error callback; load-more requests the page after
     * it, so a reported 3 makes the next load-more ask for page 4.
     */
    private int refreshIndex = 1;
    private MyAdjustAdapter myAdjustAdapter;
    private UserPresenter userPresenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_adjust, container, false);
        init(v);
        return v;
    }

    /**
     * Binds the views first because every later step here dereferences lvAll or refreshLayout; the
     * presenter is built with this fragment as its view, so its results come back to the callbacks
     * below.
     */
    private void init(View view) {
        ButterKnife.bind(this, view);
        userPresenter = new UserPresenter(this);
        refreshData();
        myAdjustAdapter = new MyAdjustAdapter(getContext());
        lvAll.setAdapter(myAdjustAdapter);
        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast to PsychologyTestInfo relies on the adapter serving those rows; the
                // row's URL and goods name go to the result screen as "url" and "class_name"
                // beside a fixed title.
                PsychologyTestInfo psychologyTestInfo = (PsychologyTestInfo) myAdjustAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CommonTestResultActivity.class);
                intent.putExtra("title", "测量结果");
                intent.putExtra("url", psychologyTestInfo.getUrl());
                intent.putExtra("class_name", psychologyTestInfo.getGoods_iname());

                getActivity().startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Requests the page after the last reported index, with the same first argument, 2, that
        // refreshData uses.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // load type 6: load more
                userPresenter.getMyAdjust(2, refreshIndex + 1, Constant.REQUEST_TYPE_GET_DATA_LOADMORE);
            }
        });
    }
    /**
     * Always restarts from page 1, and the INITIAL load type makes the success callback replace
     * the rows instead of appending.
     */
    public void refreshData() {
        // load type 5: refresh
        userPresenter.getMyAdjust(2, 1, Constant.REQUEST_TYPE_GET_DATA_INITIAL);
    }

    @Override
    public void onGetMyAdjustSuccess(final List<PsychologyTestInfo> psychologyTestInfoList, int refreshIndex, int loadtype) {
        // Stored before the activity check, so the index moves on even when the fragment is
        // detached and the list is left alone.
        this.refreshIndex = refreshIndex;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Views are touched only inside this Runnable so they change on the main thread, whatever
        // thread delivered the result.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (loadtype) {
                    case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                        refreshLayout.finishRefresh();
                        // A null or empty first page clears the adapter and shows the no-data
                        // view.
                        if (psychologyTestInfoList == null || psychologyTestInfoList.isEmpty()) {
                            myAdjustAdapter.updateInfo(new ArrayList<PsychologyTestInfo>());
                            lnNodate.setVisibility(View.VISIBLE);
                        } else {
                            lnNodate.setVisibility(View.GONE);
                            myAdjustAdapter.updateInfo(psychologyTestInfoList);
                        }
                        break;
                    // Appends to the rows already shown; the no-data view keeps whatever
                    // visibility the last refresh gave it.
                    case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                        refreshLayout.finishLoadmore();
                        myAdjustAdapter.addInfo(psychologyTestInfoList);
                        break;
                }
            }
        });
    }

    /**
     * Stops the indicator that matches the load type and leaves the list as it was; the reported
     * index still overwrites refreshIndex.
     */
    @Override
    public void onGetMyAdjustError(String msg, int refreshIndex, int loadtype) {
        this.refreshIndex = refreshIndex;
        switch (loadtype) {
            case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                refreshLayout.finishRefresh();
                break;
            case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                refreshLayout.finishLoadmore();
                break;
        }
    }
}
