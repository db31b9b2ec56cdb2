/*
 * Lists the current user's red packets. onCreate sets the layout and status bar colour, starts
 * analytics timing for the page, then binds the views, attaches the adapter and asks UserPresenter
 * for page 1. The presenter reports back through the IGetHbListView and INetworkView callbacks,
 * which switch to the main thread before touching views. onDestroy ends the timing under the same
 * page name.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.RedPacketAdapter;
import cn.elletix.petxin.bean.RedPacketInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IGetHbListView;
import cn.elletix.petxin.views.INetworkView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class UserHBActivity extends ReturnTitleBarActivity implements IGetHbListView, INetworkView {
    @BindView(R.id.lv_hb)
    ListView lvHb;
    @BindView(R.id.ln_no_date)
    LinearLayout lnNoDate;
    private RedPacketAdapter redPacketAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bg);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        // This page name must match the one passed to onPageEnd in onDestroy for the timing to
        // pair up.
        JAnalyticsInterface.onPageStart(this, "NSKRedPacketViewActivity");
        init();
    }

    private void init() {
        // Binding has to follow setContentView so lvHb and lnNoDate can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("我的红包");
        redPacketAdapter = new RedPacketAdapter(this);
        lvHb.setAdapter(redPacketAdapter);
        UserPresenter userPresenter = new UserPresenter(this);
        // Only page 1 is requested; nothing on this screen asks for later pages.
        userPresenter.getHbList(1);

    }

    @Override
    public void onGetHbListError(String msg) {

    }

    @Override
    public void onGetHbListSuccess(final List<RedPacketInfo> redPacketInfos) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result shows the empty-state layout and leaves the adapter's
                // current data as it is. Otherwise the empty-state layout is hidden and the list
                // goes to the adapter.
                if (redPacketInfos == null || redPacketInfos.isEmpty()) {
                    lnNoDate.setVisibility(android.view.View.VISIBLE);
                } else {
                    lnNoDate.setVisibility(android.view.View.GONE);
                    redPacketAdapter.updateRedPacketInfo(redPacketInfos);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKRedPacketViewActivity");
    }

    @Override
    public void onNetworkError(String message, int operator) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(UserHBActivity.this, "请检查您的网络连接");
            }
        });
    }
}
