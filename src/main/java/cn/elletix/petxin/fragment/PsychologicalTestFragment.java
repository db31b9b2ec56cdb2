/*
 * Shows a pull-to-refresh list of psychological tests under a banner header, with a footer, all
 * filled by one request made through UserPresenter. The fragment hands itself to the presenter as
 * the IGetPsytryInventoryView, so the outcome of the request comes back through the success or
 * error callback below. A loading dialog is shown once at creation and dismissed by whichever
 * callback fires. Later pull-down refreshes repeat the same request without the dialog. Page
 * analytics start in onCreateView and end in onDestroy.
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
import cn.elletix.petxin.adapter.PsyTestAdapter;
import cn.elletix.petxin.bean.PsychologyTestInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.BannerView;
import cn.elletix.petxin.util.LoadingDialog;
import cn.elletix.petxin.views.IGetPsytryInventoryView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PsychologicalTestFragment extends UserBaseFragment implements IGetPsytryInventoryView {
    /**
     * Bound by ButterKnife in init; the id and layout are the same ones the sleep screen inflates,
     * so both screens share one list layout.
     */
    @BindView(R.id.lv_sleep_adjust)
    ListView lvPsyTest;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Header and footer widgets are looked up once in init and written only in the success
     * callback, which needs them already set.
     */
    private BannerView bannerView;
    private TextView tvFootMsg;
    private LinearLayout lnFoot;
    private ImageView ivFootImg;
    private PsyTestAdapter psyTestAdapter;
    private UserPresenter userPresenter;
    private LoadingDialog loadingDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_adjust, container, false);
        // The page name must match the one passed to onPageEnd in onDestroy so the analytics start
        // and end pair up.
        JAnalyticsInterface.onPageStart(getActivity(), "NSKPsychologyMeasureViewFragment");
        init(view);
        return view;
    }

    private void init(View view) {
        // Binding has to come first, because lvPsyTest and refreshLayout stay null until it runs.
        ButterKnife.bind(this, view);
        userPresenter = new UserPresenter(this);

        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();

        View headView = getActivity().getLayoutInflater().inflate(R.layout.head_view_sleep_adjust, null);
        View footView = getActivity().getLayoutInflater().inflate(R.layout.foot_view_sleep_adjust, null);


        bannerView = (BannerView) headView.findViewById(R.id.banner_view);
        tvFootMsg = (TextView) footView.findViewById(R.id.tv_foot_msg);
        lnFoot = (LinearLayout) footView.findViewById(R.id.ln_foot);
        ivFootImg = (ImageView) footView.findViewById(R.id.iv_foot_img);

        // Header and footer are added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        lvPsyTest.addFooterView(footView);
        lvPsyTest.addHeaderView(headView);

        psyTestAdapter = new PsyTestAdapter(getActivity());
        lvPsyTest.setAdapter(psyTestAdapter);
        // Sent only after the adapter and the footer fields exist, since the success callback
        // writes to all of them.
        refreshData();


        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

    }

    @Override
    public void onGetPsytryInventorySuccess(final JSONArray carouselArr, final List<PsychologyTestInfo> psychologyTestInfos) {
        // View updates are posted to the UI thread through the static
        // BaseActivity.userMainActivity, so this callback may be invoked from any thread.
        BaseActivity.userMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.show(carouselArr);
                psyTestAdapter.updateInfo(psychologyTestInfos);
                // The footer text, icon and background are set only after a load succeeds, so
                // until then the footer shows whatever its layout defines.
                tvFootMsg.setText("帮助你认识自己");
                ivFootImg.setImageResource(R.mipmap.icon_psy_test_foot);
                lnFoot.setBackgroundResource(R.color.common_line_gray);
            }
        });
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
    }

    @Override
    public void onGetPsytryInventoryError(String message) {
        loadingDialog.dismiss();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(getActivity(), "NSKPsychologyMeasureViewFragment");
    }

    /**
     * Also used by the pull-to-refresh listener, so every refresh re-requests the full inventory.
     */
    public void refreshData() {
        userPresenter.getPsytryInventory();
    }
}
