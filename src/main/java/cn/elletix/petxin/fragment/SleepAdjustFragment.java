/*
 * Shows a pull-to-refresh list of sleep-adjustment items beneath a banner, with a footer, filled
 * by one UserPresenter request. The fragment registers itself as the IGetSleepInventoryListView,
 * so the outcome of the request returns through the success and error callbacks. Setup happens in
 * two steps: initView binds the views, attaches the header and footer and shows the loading
 * dialog, and init then sets the adapter, sends the first request and registers the refresh
 * listener. Both callbacks close the dialog and the refresh indicator. Analytics page tracking
 * spans onCreateView to onDestroy.
 */
package cn.elletix.petxin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.user.UserBaseFragment;
import cn.elletix.petxin.adapter.SleepAdjustAdapter;
import cn.elletix.petxin.bean.PsychologyTestInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.BannerView;
import cn.elletix.petxin.util.LoadingDialog;
import cn.elletix.petxin.views.IGetSleepInventoryListView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SleepAdjustFragment extends UserBaseFragment implements IGetSleepInventoryListView {
    @BindView(R.id.lv_sleep_adjust)
    ListView lvSleepAdjust;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BannerView bannerView;
    private TextView tvFootMsg;
    private ImageView ivFootImg;
    private LinearLayout lnFoot;
    /**
     * Made visible on each successful load and never hidden again in this class.
     */
    private TextView tvWait;


    /**
     * Assigned in init before the first request is sent, so the success callback always finds it
     * set.
     */
    private SleepAdjustAdapter sleepAdjustAdapter;
    private UserPresenter userPresenter;
    private LoadingDialog loadingDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_adjust, container, false);
        // This page name must match the one given to onPageEnd so the analytics session pairs up.
        JAnalyticsInterface.onPageStart(getActivity(), "NSKSleepAdjustViewFragment");
        // initView must run before init: it binds lvSleepAdjust and refreshLayout, which init
        // uses, and it adds the header and footer before init calls setAdapter.
        initView(view);
        init(view);
        return view;
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        View headView = getActivity().getLayoutInflater().inflate(R.layout.head_view_sleep_adjust, null);
        View footView = getActivity().getLayoutInflater().inflate(R.layout.foot_view_sleep_adjust, null);

        bannerView = (BannerView) headView.findViewById(R.id.banner_view);
        tvFootMsg = (TextView) footView.findViewById(R.id.tv_foot_msg);
        ivFootImg = (ImageView) footView.findViewById(R.id.iv_foot_img);
        lnFoot = (LinearLayout) footView.findViewById(R.id.ln_foot);
        tvWait = (TextView) footView.findViewById(R.id.tv_wait);

        // Both views are added here, before any adapter is set, because older ListView versions
        // refuse header views after setAdapter.
        lvSleepAdjust.addHeaderView(headView);
        lvSleepAdjust.addFooterView(footView);

        // Shown during view setup, before init sends the request; only the callbacks dismiss it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();

    }

    private void init(View view) {

        sleepAdjustAdapter = new SleepAdjustAdapter(getActivity());
        lvSleepAdjust.setAdapter(sleepAdjustAdapter);

        userPresenter = new UserPresenter(this);
        // First load; items arrive as PsychologyTestInfo, the same bean type the psychological
        // test screen uses.
        userPresenter.getSleepInventoryList();

        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down calls the presenter directly with the same request; only the refresh
                // indicator shows, not the loading dialog.
                userPresenter.getSleepInventoryList();
            }
        });


    }

    @Override
    public void onGetSleepInventoryListSuccess(final JSONArray carouselArr, final List<PsychologyTestInfo> psychologyTestInfos) {
        // Widget changes go through the static main activity's UI thread, so the presenter may
        // call back from a worker thread.
        BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.show(carouselArr);
                sleepAdjustAdapter.updateInfo(psychologyTestInfos);
                tvFootMsg.setText("祝你远离失眠困扰");
                ivFootImg.setImageResource(R.mipmap.icon_sleep_adjust_foot);
                lnFoot.setBackgroundResource(R.color.common_line_gray);
                tvWait.setVisibility(View.VISIBLE);

            }
        });
        loadingDialog.dismiss();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGetSleepInventoryListError(String message) {
        // A failed load leaves the list, banner and footer as they were.
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(getActivity(), "NSKSleepAdjustViewFragment");
    }
}
