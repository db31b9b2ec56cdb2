/*
 * Lists red-packet bonuses from a JSONArray and reports the tapped one to a selection listener.
 * Binding formats bonus_money, source_type, lowest_limit and indate into the row's four text
 * views. The click handler passes the bonus id, amount and minimum spend on to the RedBonusDialog
 * listener.
 */
package cn.elletix.petxin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.RedBonusDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RedPackageAdapter extends RecyclerView.Adapter<RedPackageAdapter.MyHolder>{

    private JSONArray mDatas;
    private RedBonusDialog.OnRedbonusSelectListener listener;

    public  RedPackageAdapter(JSONArray mDatas , RedBonusDialog.OnRedbonusSelectListener listener){
        this.mDatas = mDatas;
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.red_package_item,parent,false);
        MyHolder holder = new MyHolder(itemRootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        final JSONObject o = mDatas.getJSONObject(position);
        // getIntValue gives 0 for a missing key, so an absent bonus_money shows "0" and is
        // reported to the listener as 0.
        final int money_num = o.getIntValue("bonus_money");
        final int bonus_id = o.getIntValue("bonus_id");
        final int lowest_limit = o.getIntValue("lowest_limit");
        String source = o.getString("source_type");
        String indate = o.getString("indate");

        holder.bonus_money.setText(String.valueOf(money_num));
        holder.source.setText(source);
        // Builds the usage condition from the minimum spend; for example, lowest_limit 100 gives
        // 满100元可用.
        holder.use_condition.setText("满" + lowest_limit + "元可用");
        holder.deadline.setText("有效期至" + indate);
        // Each tap calls the listener with no null check, so the constructor must receive a
        // non-null listener.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected(bonus_id , money_num , lowest_limit);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView bonus_money;
        TextView source;
        TextView use_condition;
        TextView deadline;
        View root_view;

        public MyHolder(View itemView) {
            super(itemView);
            root_view = itemView;
            bonus_money = (TextView) root_view.findViewById(R.id.bonus_money);
            source = (TextView) root_view.findViewById(R.id.source);
            use_condition = (TextView) root_view.findViewById(R.id.use_condition);
            deadline = (TextView) root_view.findViewById(R.id.deadline);
        }
    }
}
