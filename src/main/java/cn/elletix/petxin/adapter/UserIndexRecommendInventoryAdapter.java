/*
 * Shows one row per entry of a fastjson array: who recommended the test (real_name) and when
 * (rd_time), with a button that opens RecommendInventoryDetailActivity for that entry's rd_id.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.RecommendInventoryDetailActivity;

import com.alibaba.fastjson.JSONArray;

/**
 * The tests a doctor recommended to the user ("rd_inventory" of the user index), in the same rows
 * as the recommended plans; the button opens the recommendation's detail.
 */
public class UserIndexRecommendInventoryAdapter extends RecyclerView.Adapter<UserIndexRecommendInventoryAdapter.MyViewHolder> {

    /**
     * The array passed in, held as is; row count and texts follow its current contents.
     */
    private JSONArray mDatas;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView regulation_item_time;
        TextView regulate_plan_msg;
        Button look_btn;

        public MyViewHolder(View itemView) {
            super(itemView);
            regulation_item_time = (TextView) itemView.findViewById(R.id.regulation_item_time);
            regulate_plan_msg = (TextView) itemView.findViewById(R.id.regulate_plan_msg);
            look_btn = (Button) itemView.findViewById(R.id.look_btn);
        }
    }

    public UserIndexRecommendInventoryAdapter(JSONArray data) {
        this.mDatas = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_index_plan_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Example: real_name "X" shows as "X向您推荐了测评量表".
        holder.regulate_plan_msg.setText(mDatas.getJSONObject(position).getString("real_name") + "向您推荐了测评量表");
        holder.regulation_item_time.setText(mDatas.getJSONObject(position).getString("rd_time"));
        // The click reads rd_id through the position captured at bind time, so the rows must be
        // rebound when the array changes.
        holder.look_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), RecommendInventoryDetailActivity.class);
                intent.putExtra("rd_id", mDatas.getJSONObject(position).getString("rd_id"));
                // Starts from the button's own context, so the adapter holds no context.
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
