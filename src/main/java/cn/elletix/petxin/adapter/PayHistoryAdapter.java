/*
 * Backs a ListView from its own copy of the recharge records, refilled by updateInfo; getView
 * reuses recycled rows and fills in amount and time.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.PayHisInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge history: per row the amount ("+   50", as RechargeRecordAdapter shows it) and
 * the time.
 */
public class PayHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<PayHisInfo> payHisInfos = new ArrayList<>();

    public PayHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows; null leaves the list empty.
     */
    public void updateInfo(List<PayHisInfo> payHisInfos) {
        this.payHisInfos.clear();
        if (payHisInfos != null) {
            this.payHisInfos.addAll(payHisInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payHisInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payHisInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is offered; a recycled one keeps its views and just
        // gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_record_item, parent, false);
        }
        // Example: card_money 50 shows as "+   50", with three spaces after the sign.
        PayHisInfo payHisInfo = payHisInfos.get(position);
        ((TextView) convertView.findViewById(R.id.recharge_number)).setText("+   " + payHisInfo.getCard_money());
        ((TextView) convertView.findViewById(R.id.recharge_time)).setText(payHisInfo.getRecharge_time());
        return convertView;
    }
}
