/*
 * Renders a fastjson array of bonus records in a RecyclerView, with one card per JSON object. Each
 * card's background is chosen from the record's expiry and status, and its text shows the amount,
 * source, minimum spend and end date. The adapter keeps the caller's array by reference.
 */
package cn.elletix.petxin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class UserBonusListAdapter extends RecyclerView.Adapter<UserBonusListAdapter.MyHolder> {

    private JSONArray mDatas;

    class MyHolder extends RecyclerView.ViewHolder {
        View root_view;
        TextView bonus_money;
        TextView source;
        TextView use_condition;
        TextView deadline;

        public MyHolder(View view) {
            super(view);
            root_view = view;
            bonus_money  = (TextView) view.findViewById(R.id.bonus_money);
            source       = (TextView) view.findViewById(R.id.source);
            use_condition= (TextView) view.findViewById(R.id.use_condition);
            deadline     = (TextView) view.findViewById(R.id.deadline);
        }
    }

    public UserBonusListAdapter(JSONArray datas){
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_my_bonus_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        JSONObject jsonObject =  mDatas.getJSONObject(position);

        int  expire      = jsonObject.getIntValue("expire");
        // An expire of 0 picks bonus_bg3 before status is checked. Otherwise, status 0 gives
        // bonus_bg2 and any other status gives bonus_bg1. getIntValue returns 0 for a missing key,
        // so a record without expire also gets bonus_bg3.
        if(expire == 0) {
            holder.root_view.setBackgroundResource(R.drawable.bonus_bg3);
        }else {
            int bonus_status = jsonObject.getIntValue("bonus_status");
            if(bonus_status == 0){
                holder.root_view.setBackgroundResource(R.drawable.bonus_bg2);
            }else{
                holder.root_view.setBackgroundResource(R.drawable.bonus_bg1);
            }
        }

        int  bonus_money = jsonObject.getIntValue("bonus_money");
        int  lowest_limit = jsonObject.getIntValue("lowest_limit");
        int  bonus_id     = jsonObject.getIntValue("bonus_id");

        String source = jsonObject.getString("source_type");
        String indate = jsonObject.getString("indate");

        holder.bonus_money.setText(String.valueOf(bonus_money));
        holder.source.setText(source);
        // With lowest_limit 50 this reads 满50元可用, and a missing limit is read as 0.
        holder.use_condition.setText("满"+lowest_limit+"元可用");
        holder.deadline.setText("有效期至"+indate);

    }

    @Override
    public int getItemCount() {
        // Throws if the array passed to the constructor was null.
        return mDatas.size();
    }
}
