/*
 * Shows the paged list of orders awaiting payment (first argument 0), fed by UserPresenter through
 * the IGetMyOrderView and INetworkView callbacks. init binds the views, sets the adapter and
 * requests page 1; pull-to-refresh and refreshData repeat that request, and load-more asks for
 * refreshIndex + 1. A successful initial load replaces the list, toggles the empty placeholder and
 * passes an order count to the hosting MyOrderActivity through setRemindMsg, while a load-more
 * result is appended. Network failures show a toast, and tapping a row opens
 * MyOrderDetailsActivity.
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
import cn.elletix.petxin.activity.user.MyOrderActivity;
import cn.elletix.petxin.activity.user.MyOrderDetailsActivity;
import cn.elletix.petxin.adapter.OrderMessageAdapter;
import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IGetMyOrderView;
import cn.elletix.petxin.views.INetworkView;
import cn.elletix.petxin.Constant;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 简述：待付款界面
 */
public class MyOrderWaitPayFragment extends Fragment implements IGetMyOrderView, INetworkView{
    /**
     * ButterKnife.bind in init assigns these from the fragment_my_adjust layout; they are null
     * before onCreateView.
     */
    @BindView(R.id.lv_all)
    ListView lvAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ln_no_date)
    LinearLayout lnNodate;

    private UserPresenter userPresenter;
    private OrderMessageAdapter orderMessageAdapter;
    /**
     * Page index last reported by a callback; e.g. a success reporting 2 makes the next pull-up
     * request page 3.
     */
    private int refreshIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_adjust, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        orderMessageAdapter = new OrderMessageAdapter(getContext());
        lvAll.setAdapter(orderMessageAdapter);
        userPresenter = new UserPresenter(this);
        // Page 1 with the initial type, so the result replaces the list rather than extending it,
        // and it also updates the host's reminder count.
        userPresenter.getMyOrder(0,1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);//（0代表待付款）
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//启用在内容不满一页时上拉加载更多。
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                userPresenter.getMyOrder(0,1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);//（0代表待付款）
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                userPresenter.getMyOrder(0,refreshIndex + 1,Constant.REQUEST_TYPE_GET_DATA_LOADMORE);//（0代表待付款）
            }
        });
        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderMessageInfo orderMessageInfo = (OrderMessageInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), MyOrderDetailsActivity.class);
                intent.putExtra("pay_status", orderMessageInfo.getPayStatus());
                intent.putExtra("order_id", orderMessageInfo.getId());
                // Started from the host activity, so the result for request code 1 arrives in the
                // activity's onActivityResult and not in this fragment's.
                getActivity().startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onGetMyOrderSuccess(final List<OrderMessageInfo> orderMessageInfos, int refreshIndex, final int type) {
        // Saved before the detached check, so the index advances even when no UI update follows.
        this.refreshIndex = refreshIndex;
        final FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                        refreshLayout.finishRefresh();//完成刷新
                        // The host is cast to MyOrderActivity here, and setRemindMsg is only
                        // called on initial loads.
                        final MyOrderActivity activity = (MyOrderActivity) host;
                        if (orderMessageInfos == null || orderMessageInfos.isEmpty()) {
                            lnNodate.setVisibility(View.VISIBLE);
                            orderMessageAdapter.updateOderMessage(new ArrayList<OrderMessageInfo>());
                            activity.setRemindMsg(0);
                        } else {
                            lnNodate.setVisibility(View.GONE);
                            orderMessageAdapter.updateOderMessage(orderMessageInfos);
                            // The count comes from the first order of the page, e.g. a first item
                            // with orderCount 5 sets the reminder to 5; load-more pages never
                            // change it.
                            if (orderMessageInfos == null || orderMessageInfos.size() == 0)
                                activity.setRemindMsg(0);
                            else
                               activity.setRemindMsg(orderMessageInfos.get(0).getOrderCount());
                        }
                        break;
                    case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                        refreshLayout.finishLoadmore();//完成加载
                        // Appended as received; the placeholder and the reminder keep the state
                        // from the last initial load.
                        orderMessageAdapter.addOderMessage(orderMessageInfos);
                        break;
                }
            }
        });
    }

    @Override
    public void onGetMyOrderError(String msg, int refreshIndex, int type) {
        // Only the spinner for this request type stops; the list, placeholder and reminder stay
        // unchanged.
        this.refreshIndex = refreshIndex;
        switch (type) {
            case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                refreshLayout.finishRefresh();
                break;
            case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                refreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * Reloads page 1 on demand, which also refreshes the host's reminder count once the result
     * arrives.
     */
    public void refreshData() {
        userPresenter.getMyOrder(0,1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);
    }

    //网络异常请检查您的网络连接
    @Override
    public void onNetworkError(String msg, final int type) {
        // Returns quietly when detached, because the toast needs the host as its context.
        final FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows one fixed message on the host's context for every network error.
                MyToast.showToast(host, "请检查您的网络连接");
            }
        });
    }
}
