/*
 * Shows a pull-to-refresh, paged list of PsychologyTestInfo rows requested through UserPresenter
 * with first argument 1, and opens MeasureFinishActivity for a tapped row. Page 1 is fetched on
 * refresh and replaces the adapter contents; load-more fetches refreshIndex + 1 and appends. The
 * IGetMyAdjustView callbacks store the page index they are given, stop the matching refresh
 * indicator and, on success, update the list and no-data view on the main thread.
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
import cn.elletix.petxin.activity.common.MeasureFinishActivity;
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

public class MyAdjustStartFragment extends Fragment implements IGetMyAdjustView {
    @BindView(R.id.lv_all)
    ListView lvAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ln_no_date)
    LinearLayout lnNodate;

    /**
     * Page index from the most recent callback, success or error; load-more asks for one past it,
     * so after a reported 2 the next load-more asks for page 3.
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
     * ButterKnife binding must come before anything that uses lvAll or refreshLayout; the
     * presenter receives this fragment as its view, so results return through the callbacks below.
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
                // Only the row's URL is forwarded, under the extra "url"; no title or goods name
                // is sent.
                PsychologyTestInfo psychologyTestInfo = (PsychologyTestInfo) myAdjustAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), MeasureFinishActivity.class);
                intent.putExtra("url", psychologyTestInfo.getUrl());
                getActivity().startActivity(intent);
            }
        });
        // Load-more can fire even when the rows do not fill the screen, so a short first page can
        // still be extended.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Asks for the page after the last reported index, using the same first argument, 1, as
        // refreshData.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // load type 6: load more
                userPresenter.getMyAdjust(1, refreshIndex + 1, Constant.REQUEST_TYPE_GET_DATA_LOADMORE);
            }
        });

    }

    /**
     * Restarts at page 1; the INITIAL load type makes the success callback replace the rows.
     */
    public void refreshData() {
        // load type 5: refresh
        userPresenter.getMyAdjust(1, 1, Constant.REQUEST_TYPE_GET_DATA_INITIAL);
    }

    @Override
    public void onGetMyAdjustSuccess(final List<PsychologyTestInfo> psychologyTestInfoList, int refreshIndex, int loadtype) {
        // Saved before the activity check, so the index changes even if the fragment is detached
        // and nothing is drawn.
        this.refreshIndex = refreshIndex;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Posting to the main thread lets the callback arrive on any thread while the views still
        // change only on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 5 marks a refresh and 6 marks a load-more. These must match the values passed to
                // getMyAdjust in refreshData and in the load-more listener.
                switch (loadtype) {
                    case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                        refreshLayout.finishRefresh();
                        // With nothing on page 1, the adapter is cleared and the no-data view is
                        // shown.
                        if (psychologyTestInfoList == null || psychologyTestInfoList.isEmpty()) {
                            myAdjustAdapter.updateInfo(new ArrayList<PsychologyTestInfo>());
                            lnNodate.setVisibility(View.VISIBLE);
                        } else {
                            lnNodate.setVisibility(View.GONE);
                            myAdjustAdapter.updateInfo(psychologyTestInfoList);
                        }
                        break;
                    // New rows are appended to those already shown; the no-data view keeps the
                    // visibility set by the last refresh.
                    case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                        refreshLayout.finishLoadmore();
                        myAdjustAdapter.addInfo(psychologyTestInfoList);
                        break;
                }
            }
        });
    }

    /**
     * Only the indicator for this load type is stopped; the shown rows stay, and refreshIndex
     * still takes the reported value.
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
