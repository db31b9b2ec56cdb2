/*
 * Shows a pull-to-refresh, paged list of PsychologyTestInfo rows requested through UserPresenter
 * with first argument 0, and opens CommonTestResultActivity for a tapped row. A refresh fetches
 * page 1 and replaces the rows; load-more fetches refreshIndex + 1 and appends. The
 * IGetMyAdjustView callbacks store the reported page index, stop the matching indicator and, on
 * success, update the list on the main thread. As an INetworkView it also shows a toast when the
 * network fails.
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
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IGetMyAdjustView;
import cn.elletix.petxin.views.INetworkView;
import cn.elletix.petxin.Constant;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyAdjustUnderWayFragment extends Fragment implements IGetMyAdjustView, INetworkView {
    @BindView(R.id.lv_all)
    ListView lvAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ln_no_date)
    LinearLayout lnNodate;

    /**
     * Page index from the latest success or error callback; load-more asks for one past it, so a
     * reported 1 leads to a request for page 2.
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
     * The adapter is created and attached before refreshData issues the first request, so a
     * success callback has an adapter to fill even if it arrives at once.
     */
    private void init(View view) {
        ButterKnife.bind(this, view);
        myAdjustAdapter = new MyAdjustAdapter(getContext());
        lvAll.setAdapter(myAdjustAdapter);
        userPresenter = new UserPresenter(this);
        refreshData();
        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the adapter's rows are PsychologyTestInfo; the URL and goods name reach
                // the result screen as "url" and "class_name" with a fixed title.
                PsychologyTestInfo psychologyTestInfo = (PsychologyTestInfo) myAdjustAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CommonTestResultActivity.class);
                intent.putExtra("title", "测量结果");
                intent.putExtra("url", psychologyTestInfo.getUrl());
                intent.putExtra("class_name", psychologyTestInfo.getGoods_iname());
                getActivity().startActivity(intent);
            }
        });
        // Allows load-more while the rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Requests the next page after the stored index, with the same first argument, 0, as
        // refreshData.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // load type 6: load more
                userPresenter.getMyAdjust(0, refreshIndex + 1, Constant.REQUEST_TYPE_GET_DATA_LOADMORE);
            }
        });

    }
    /**
     * Always page 1; the INITIAL load type makes the success callback replace the rows.
     */
    public void refreshData() {
        // load type 5: refresh
        userPresenter.getMyAdjust(0, 1, Constant.REQUEST_TYPE_GET_DATA_INITIAL);

    }

    @Override
    public void onGetMyAdjustSuccess(final List<PsychologyTestInfo> psychologyTestInfoList, int refreshIndex, int loadtype) {
        // Set before the activity check, so the index advances even when the fragment is detached.
        this.refreshIndex = refreshIndex;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Views change only inside this Runnable, which runs on the main thread whatever thread
        // delivered the result.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (loadtype) {
                    case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                        refreshLayout.finishRefresh();
                        // A null or empty refresh clears the adapter and shows the no-data view.
                        if (psychologyTestInfoList == null || psychologyTestInfoList.isEmpty()) {
                            myAdjustAdapter.updateInfo(new ArrayList<PsychologyTestInfo>());
                            lnNodate.setVisibility(View.VISIBLE);
                        } else {
                            lnNodate.setVisibility(View.GONE);
                            myAdjustAdapter.updateInfo(psychologyTestInfoList);
                        }
                        break;
                    // Appends to the current rows without touching the no-data view.
                    case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                        refreshLayout.finishLoadmore();
                        myAdjustAdapter.addInfo(psychologyTestInfoList);
                        break;
                }
            }
        });

    }

    /**
     * Stops only the indicator for this load type; the rows stay, while refreshIndex takes the
     * reported value.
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

    /**
     * Shows a fixed connection-check toast on the main thread whatever msg and type hold; the list
     * and refresh indicators stay as they are.
     */
    @Override
    public void onNetworkError(String msg, int type) {
        // Kept final so the Runnable can use it as the toast context; a detached fragment shows
        // nothing.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(activity,"请检查您的网络连接");

            }
        });
    }
}
