/*
 * Shows a paged list of orders from UserPresenter.getMyOrder, always called with first argument 1,
 * and receives the results through the IGetMyOrderView callbacks. init binds the views, attaches
 * the adapter and requests page 1 at once. Pull-to-refresh and refreshData repeat that page-1
 * request, while load-more asks for the page after refreshIndex. The callbacks store the page
 * index the presenter reports, then either replace the adapter contents (initial type) or append
 * to them (load-more type), and stop the matching refresh or load animation. Tapping a row opens
 * MyOrderDetailsActivity for that order.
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
import cn.elletix.petxin.activity.user.MyOrderDetailsActivity;
import cn.elletix.petxin.adapter.OrderMessageAdapter;
import cn.elletix.petxin.bean.OrderMessageInfo;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.views.IGetMyOrderView;
import cn.elletix.petxin.Constant;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAlreadPayFragment extends Fragment implements IGetMyOrderView {
    /**
     * ButterKnife.bind in init fills these three views; they stay null until onCreateView has run.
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
     * Last page index reported by a callback; load-more requests refreshIndex + 1, so after a
     * callback reporting 3 the next pull-up asks for page 4.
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
        // Binding must come first, because every later step uses lvAll or refreshLayout.
        ButterKnife.bind(this, view);
        orderMessageAdapter = new OrderMessageAdapter(getContext());
        lvAll.setAdapter(orderMessageAdapter);
        userPresenter = new UserPresenter(this);
        // The first load is page 1 with the initial type, so its result replaces the list rather
        // than extending it.
        userPresenter.getMyOrder(1,1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//启用在内容不满一页时上拉加载更多。
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                userPresenter.getMyOrder(1,1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number comes from the index that the last success or error callback
                // stored, e.g. a stored 1 gives a request for page 2.
                userPresenter.getMyOrder(1,refreshIndex + 1,Constant.REQUEST_TYPE_GET_DATA_LOADMORE);
            }
        });
        lvAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderMessageInfo orderMessageInfo = (OrderMessageInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), MyOrderDetailsActivity.class);
                intent.putExtra("pay_status", orderMessageInfo.getPayStatus());
                intent.putExtra("order_id", orderMessageInfo.getId());
                // Launched through the fragment, so the result for request code 1 is routed back
                // to this fragment and not only to the host activity.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onGetMyOrderSuccess(final List<OrderMessageInfo> orderMessageInfos, int refreshIndex, final int type) {
        // The index is stored before the null-activity check, so it advances even when the
        // fragment is detached and the list is not updated.
        this.refreshIndex = refreshIndex;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Adapter and view changes are posted with runOnUiThread so they run on the main thread,
        // whichever thread delivered the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case Constant.REQUEST_TYPE_GET_DATA_INITIAL:
                        refreshLayout.finishRefresh();
                        // A null or empty refresh result clears the adapter and shows the
                        // placeholder.
                        if (orderMessageInfos == null || orderMessageInfos.isEmpty()) {
                            orderMessageAdapter.updateOderMessage(new ArrayList<OrderMessageInfo>());
                            lnNodate.setVisibility(View.VISIBLE);
                        } else {
                            lnNodate.setVisibility(View.GONE);
                            orderMessageAdapter.updateOderMessage(orderMessageInfos);
                        }
                        break;
                    // Load-more results are appended without an empty check, and the placeholder
                    // keeps the visibility the last initial load gave it.
                    case Constant.REQUEST_TYPE_GET_DATA_LOADMORE:
                        refreshLayout.finishLoadmore();
                        orderMessageAdapter.addOderMessage(orderMessageInfos);
                        break;
                }
            }
        });
    }

    @Override
    public void onGetMyOrderError(String msg, int refreshIndex, int type) {
        // Errors only stop the spinner that matches the request type; the list and the placeholder
        // are left as they were.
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
     * Lets other code reload page 1 on demand; refreshIndex changes only when the callback
     * arrives.
     */
    public void refreshData() {
        userPresenter.getMyOrder(1,1,Constant.REQUEST_TYPE_GET_DATA_INITIAL);
    }
}
