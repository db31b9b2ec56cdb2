/*
 * Shows a paged list of psychology articles that can be refreshed and extended. UserPresenter
 * fetches each page and reports back through the IGetPsyInfoView callbacks. The request type
 * passed in comes back as fromType and decides whether the adapter replaces the list or appends to
 * it, and which refresh indicator is closed. refreshIndex holds the last page index the presenter
 * reported, and load-more asks for the page after it. Tapping an item opens its URL in the shared
 * web view screen.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.adapter.PsychologyInfoAdapter;
import cn.elletix.petxin.bean.PsychologyInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.views.IGetPsyInfoView;
import cn.elletix.petxin.Constant;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PsychologyInforActivity extends ReturnTitleBarActivity implements IGetPsyInfoView {


    @BindView(R.id.lv_psy_info)
    ListView lvPsyInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PsychologyInfoAdapter psychologyInfoAdapter;
    private UserPresenter userPresenter;
    /**
     * Page index last reported by the presenter, on success or error; load-more requests
     * refreshIndex + 1.
     */
    private int refreshIndex = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychology_info);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));

        // Paired with the onPageEnd call in onDestroy under the same page name, so the visit is
        // timed as one page session.
        JAnalyticsInterface.onPageStart(this, "NSKPsychologyNewsViewActivity");

        init();
    }

    private void init(){
        ButterKnife.bind(this);
        setTitle( "心理学资讯");
        psychologyInfoAdapter = new PsychologyInfoAdapter(this);
        lvPsyInfo.setAdapter(psychologyInfoAdapter);
        userPresenter = new UserPresenter(this);
        // 5: 刷新, 6: 加载更多
        userPresenter.getPsyInfo(1, Constant.REQUEST_TYPE_GET_DATA_INITIAL);
        lvPsyInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the tapped item's inventor URL, with its title, in the common web view
                // screen.
                PsychologyInfo info = (PsychologyInfo)adapterView.getItemAtPosition(i);
                Intent intent = new Intent(PsychologyInforActivity.this, CommonWebViewActivity.class);
                intent.putExtra("title", info.getTitle());
                intent.putExtra("url", info.getInventorUrl());
                startActivity(intent);
            }
        });

        // Allows load-more even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                userPresenter.getPsyInfo(1, Constant.REQUEST_TYPE_GET_DATA_INITIAL);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after page 1 is shown, refreshIndex is 1, so this requests page 2 as an
                // append.
                userPresenter.getPsyInfo(refreshIndex + 1, Constant.REQUEST_TYPE_GET_DATA_LOADMORE);
            }
        });
    }

    @Override
    public void onGetPsyInfoSuccess(final List<PsychologyInfo> list, int refreshIdx, final int fromType) {
        // The index is taken from the presenter before posting to the UI thread, so the next
        // load-more already uses the new value.
        refreshIndex = refreshIdx;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The matching finish call must run, or the refresh or load-more indicator keeps
                // spinning.
                switch (fromType) {
                    case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                        refreshLayout.finishRefresh();
                        psychologyInfoAdapter.updatePsychologyInfo(list);
                        break;
                    case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                        refreshLayout.finishLoadmore();
                        psychologyInfoAdapter.addOderPsychologyInfo(list);
                        break;
                }
            }
        });
    }

    @Override
    public void onGetPsyInfoError(String errorMsg, int refreshIdx, int fromType) {
        refreshIndex = refreshIdx;
        // On failure only the indicator is stopped and the list is left as it was.
        switch (fromType) {
            case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                refreshLayout.finishRefresh();
                break;
            case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKPsychologyNewsViewActivity");
    }
}
