/*
 * Shows the user's recharge history. After binding views, init asks a UserPresenter for the
 * history, and the presenter answers through the IGetRechargeHistoryView callbacks. The success
 * callback switches to the UI thread and either shows the no-data layout or hands the list to the
 * adapter. Analytics page start and end are logged in onCreate and onDestroy under the same page
 * name.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.adapter.PayHistoryAdapter;
import cn.elletix.petxin.bean.PayHisInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.views.IGetRechargeHistoryView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class PayHistoryActivity extends ReturnTitleBarActivity implements IGetRechargeHistoryView {
    @BindView(R.id.ln_no_date)
    LinearLayout lnNoDate;
    @BindView(R.id.lv_his)
    ListView lvHis;

    private PayHistoryAdapter payHistoryAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        // The page name must match the one passed to onPageEnd in onDestroy so that the two calls
        // pair up.
        JAnalyticsInterface.onPageStart(this, "NSKRechargeReportViewActivity");

        setContentView(R.layout.activity_pay_history);
        init();
    }

    private void init() {
        // Binding comes first so lvHis and lnNoDate are set before they are used here or in the
        // callbacks.
        ButterKnife.bind(this);

        setTitle("充值记录");

        UserPresenter presenter = new UserPresenter(this);
        presenter.getRechargeHistory();

        payHistoryAdapter = new PayHistoryAdapter(this);
        lvHis.setAdapter(payHistoryAdapter);
    }

    @Override
    public void onGetRechargeHistorySuccess(final List<PayHisInfo> chargeHistoryAdapterList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list shows the no-data layout, and the adapter keeps its earlier
                // rows.
                if (chargeHistoryAdapterList == null || chargeHistoryAdapterList.isEmpty()) {
                    lnNoDate.setVisibility(View.VISIBLE);
                } else {
                    lnNoDate.setVisibility(View.GONE);
                    payHistoryAdapter.updateInfo(chargeHistoryAdapterList);
                }
            }
        });
    }

    @Override
    public void onGetRechargeHistoryError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKRechargeReportViewActivity");
    }
}
