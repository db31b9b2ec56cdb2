/*
 * Binds a fastjson array of income-change records to RecyclerView rows, one JSONObject per
 * position. onCreateViewHolder inflates a row, and MyHolder caches its three text views along with
 * the money view's starting text colors. onBindViewHolder then fills those views from the record's
 * change_desc, change_time, change_money and change_type keys.
 */
package cn.elletix.petxin.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * description: 医生收益变化详情
 */
public class IncomDetailAdapter extends RecyclerView.Adapter<IncomDetailAdapter.MyHolder> {
    /**
     * This is the array passed to the constructor, not a copy, so the item count and row contents
     * always follow that same object.
     */
    private JSONArray mDatas;

    public IncomDetailAdapter(JSONArray list) {
        mDatas = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_income_detail_item,
                parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        JSONObject jsonObject = mDatas.getJSONObject(position);
        String changeDesc = jsonObject.getString("change_desc");
        String changeTime = jsonObject.getString("change_time");
        String changeMoney = jsonObject.getString("change_money");
        holder.change_desc.setText(changeDesc);
        holder.change_time.setText(changeTime);
        // Only change_type 3 is shown as a deduction. For example, "12.5" becomes "-12.5" in the
        // layout's own color, while any other type becomes "+ 12.5" in a fixed color. Both
        // branches set the color because a holder can be reused for a row of the other kind.
        if (jsonObject.getInteger("change_type") == 3) {
            holder.change_money.setText("-" + changeMoney);
            holder.change_money.setTextColor(holder.defaultMoneyColors);
        } else {
            holder.change_money.setText("+ " + changeMoney);
            holder.change_money.setTextColor(Color.parseColor("#00CF88"));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView change_desc;
        public TextView change_time;
        public TextView change_money;
        private ColorStateList defaultMoneyColors;

        public MyHolder(View view) {
            super(view);
            change_desc = (TextView) view.findViewById(R.id.change_desc);
            change_time = (TextView) view.findViewById(R.id.change_time);
            change_money = (TextView) view.findViewById(R.id.change_money);
            // This is read once, before any bind changes it, so it keeps the layout's original
            // colors for restoring a row that earlier showed the fixed color.
            defaultMoneyColors = change_money.getTextColors();
        }
    }
}
