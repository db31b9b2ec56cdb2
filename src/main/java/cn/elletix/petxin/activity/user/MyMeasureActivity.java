/*
 * Lists the user's measurement records, PsychologyTestInfo items, in a ListView. Pages are loaded
 * through UserPresenter, and results come back through the IGetMyMeasureView callbacks. Refresh
 * asks for page 1 with the INITIAL type, and load-more asks for refreshIndex+1 with the LOADMORE
 * type. The type that comes back with each result decides whether the list is replaced or appended
 * to, and which refresh animation is stopped. Tapping a row opens CommonAgreementActivity with
 * that item's url and title. Page analytics start in onCreate and end in onDestroy under the same
 * page name.
 */
package cn.elletix.petxin.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.adapter.MyMeasureAdapter;
import cn.elletix.petxin.bean.PsychologyTestInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IGetMyMeasureView;
import cn.elletix.petxin.views.INetworkView;
import cn.elletix.petxin.Constant;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyMeasureActivity extends ReturnTitleBarActivity implements IGetMyMeasureView,INetworkView {
    @BindView(R.id.lv_all)    ListView lvAll;
    @BindView(R.id.refreshLayout)    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ln_no_date)    LinearLayout lnNoDate;
    private UserPresenter userPresenter;
    private MyMeasureAdapter myMeasureAdapter;
    /**
     * refreshIndex is the page number last reported back by the presenter, and it starts at 1. For
     * example, after a success that reports 2, the next load-more asks for page 3.
     */
    private int refreshIndex = 1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_return_listview);
        JAnalyticsInterface.onPageStart(this, "NSKMyMeasureViewActivity");
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        init();
    }

    private void init(){
        // Binding must happen before the bound fields are used below, such as lvAll and
        // refreshLayout.
        ButterKnife.bind(this);
        setTitle("我的测量");
        userPresenter  =new UserPresenter(this);
        userPresenter.getMyMeasure(1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);
        myMeasureAdapter = new MyMeasureAdapter(this);
        lvAll.setAdapter(myMeasureAdapter);
        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyMeasureActivity.this, CommonAgreementActivity.class);
                // The adapter's getItem returns Object, so it is cast back to PsychologyTestInfo
                // to read the url and title.
                PsychologyTestInfo info = (PsychologyTestInfo) myMeasureAdapter.getItem(position);
                intent.putExtra("url", info.getUrl());
                intent.putExtra("title", info.getTitle());
                startActivity(intent);
            }
        });
        // Allows load-more even when the loaded rows do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                userPresenter.getMyMeasure(1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                userPresenter.getMyMeasure(refreshIndex+1,Constant.REQUEST_TYPE_GET_DATA_LOADMORE);
            }
        });
    }

    @Override
    public void onGetMyMeasureSuccess(final List<PsychologyTestInfo> psychologyTestInfoList, int refreshIndex, final int type) {
        // The page number is taken from the callback rather than counted here, so the next
        // load-more follows whatever the presenter reported.
        this.refreshIndex = refreshIndex;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
               // Runs on the UI thread because the list and refresh layout are changed in each
               // case.
               switch (type){
                   case Constant.REQUEST_TYPE_GET_DATA_INITIAL://刷新
                       refreshLayout.finishRefresh();
                       // For a refresh, a null or empty list shows the no-data view, and anything
                       // else hides it and hands the list to updateInfo.
                       if (psychologyTestInfoList!=null&&!psychologyTestInfoList.isEmpty()){
                           lnNoDate.setVisibility(View.GONE);
                           myMeasureAdapter.updateInfo(psychologyTestInfoList);
                       }else {
                           lnNoDate.setVisibility(View.VISIBLE);
                       }
                       break;
                   case Constant.REQUEST_TYPE_GET_DATA_LOADMORE://加载更多
                       refreshLayout.finishLoadmore();
                       // For a load-more, the page goes straight to addInfo, and the no-data view
                       // is not touched.
                       myMeasureAdapter.addInfo(psychologyTestInfoList);
                       break;
               }
            }
        });
    }

    @Override
    public void onGetMyMeasureError(String errorMessage, int refreshIndex, int type) {
     this.refreshIndex =   refreshIndex;
     switch (type){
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
        // Closes the analytics page opened in onCreate, under the same page name.
        JAnalyticsInterface.onPageEnd(this, "NSKMyMeasureViewActivity");
    }

    @Override
    public void onNetworkError(String errorMessage, int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(MyMeasureActivity.this,"请检查您的网络连接");
            }
        });
    }
}
