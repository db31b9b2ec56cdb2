/*
 * Shows a user's orders in a ListView and forwards row actions to the hosting MyOrderActivity.
 * updateOderMessage replaces and addOderMessage appends to the internal list, each notifying the
 * view. getView fills a ButterKnife-bound holder with the order's number, name, time and price. It
 * picks the pay button label and the review button's visibility and label from the pay status and
 * review flag, then attaches three click listeners that call the activity with the order id.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.MyOrderActivity;
import cn.elletix.petxin.bean.OrderMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description:我的订单适配
 */
public class OrderMessageAdapter extends BaseAdapter {
    private List<OrderMessageInfo> orderMessageInfoList = new ArrayList<>();
    /**
     * This must be a MyOrderActivity, because the click handlers cast it. Any other context fails
     * with a ClassCastException on the first click.
     */
    private Context context;

    public OrderMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新界面
     *
     * @param updateOderMessage
     */
    public void updateOderMessage(List<OrderMessageInfo> updateOderMessage) {
        this.orderMessageInfoList.clear();
        // Clear then add acts as a replace. With null the list is cleared and a notification is
        // sent.
        addOderMessage(updateOderMessage);
        // addOderMessage skips notifying for null, so this line keeps the emptied list in step
        // with the screen.
        if (updateOderMessage == null) notifyDataSetChanged();
    }


    /**
     * 刷新添加界面
     *
     * @param addoderMessage
     */
    public void addOderMessage(List<OrderMessageInfo> addoderMessage) {
        if (null != addoderMessage) {
            this.orderMessageInfoList.addAll(addoderMessage);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return orderMessageInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderMessageInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This is final so that the listeners below capture the item bound in this call.
        final OrderMessageInfo orderMessageInfo = orderMessageInfoList.get(position);
        // The price follows a yuan sign; for example, a price of 30 shows as "￥30".
        holder.tvOderFee.setText("￥" + orderMessageInfo.getPrice() + "");
        holder.tvOderNum.setText("订单号:" + orderMessageInfo.getNum());
        holder.tvOderName.setText(orderMessageInfo.getName());
        holder.tvOderTime.setText(orderMessageInfo.getOrderTime());
        //判断支付的状态
        if (orderMessageInfo.getPayStatus() == 0) {
            // Status 0 gets the pay label, and the review button is hidden.
            holder.tvpay.setText("去支付");
            holder.tvEva.setVisibility(View.GONE);
        } else if (orderMessageInfo.getPayStatus() == 1) {
            //判断是否评价了
            holder.tvEva.setVisibility(View.VISIBLE);
            // Status 1 gets the view label and shows the review button, whose text is chosen next.
            holder.tvpay.setText("查看");
            // A review value of 0 gets the first label; any other value gets the second.
            if (orderMessageInfo.getReview() == 0) {
                holder.tvEva.setText("评价");
            } else {
                holder.tvEva.setText("查看评价");
            }
        }


        // Listeners are replaced on every bind, so a recycled row reports the current order rather
        // than the one it showed before. This handler passes the pay status and id to
        // onIntentToDetails.
        holder.tvpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyOrderActivity) context).onIntentToDetails(orderMessageInfo.getPayStatus(), orderMessageInfo.getId());
            }
        });
        //删除订单
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            // This forwards the same pay status and id to the activity's deleteOrderId. The
            // adapter's own list is not changed here.
            @Override
            public void onClick(View v) {
                ((MyOrderActivity) context).deleteOrderId(orderMessageInfo.getPayStatus(), orderMessageInfo.getId());
            }
        });
        // This passes the review flag rather than the pay status, together with the order id, to
        // onIntentToEva.
        holder.tvEva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyOrderActivity) context).onIntentToEva(orderMessageInfo.getReview(), orderMessageInfo.getId());
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOderNum;
        @BindView(R.id.tv_order_name)
        TextView tvOderName;
        @BindView(R.id.tv_order_time)
        TextView tvOderTime;
        @BindView(R.id.tv_order_fee)
        TextView tvOderFee;
        @BindView(R.id.tv_pay)
        TextView tvpay;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_eva)
        TextView tvEva;

        public ViewHolder(View view) {
            // Binding throws here if the row layout lacks any of the seven ids.
            ButterKnife.bind(this, view);
        }
    }
}
