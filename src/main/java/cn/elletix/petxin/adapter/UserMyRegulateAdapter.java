/*
 * Shows the user's recommended services as a RecyclerView list, one row per JSON object in the
 * array. onCreateViewHolder inflates a row and MyHolder looks up its views once. onBindViewHolder
 * then copies the object's fields into those views and picks one of two row styles by rd_type.
 * When rd_type is 0 the row also shows the play count and the price per play, and its button opens
 * RecommendPlanDetailActivity. For any other rd_type those two views are hidden and the button
 * opens RecommendInventoryDetailActivity. Both activities receive the row's rd_id.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.RecommendInventoryDetailActivity;
import cn.elletix.petxin.activity.user.RecommendPlanDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;

public class UserMyRegulateAdapter extends RecyclerView.Adapter<UserMyRegulateAdapter.MyHolder> {
    /**
     * Caches the row's child views, so each bind sets them without searching the view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView user_name;
        private TextView hospital;
        private Button action_btn;
        private TextView description;
        private TextView play_times;
        private TextView price;
        private TextView total_price;
        private SimpleDraweeView head_img;
        private TextView time;
        private ImageView already_pay;
        private RelativeLayout pay_result;

        public MyHolder(View itemView) {
            super(itemView);
            user_name = itemView.findViewById(R.id.user_name);
            hospital = itemView.findViewById(R.id.hospital);
            action_btn = itemView.findViewById(R.id.action_btn);
            description = itemView.findViewById(R.id.description);
            play_times = itemView.findViewById(R.id.play_times);
            price = itemView.findViewById(R.id.price);
            total_price = itemView.findViewById(R.id.total_price);
            head_img = itemView.findViewById(R.id.head_image);
            time = itemView.findViewById(R.id.time);
            already_pay = itemView.findViewById(R.id.already_pay);
        }
    }


    /**
     * Held by reference, not copied. Both the item count and each bind read this array directly.
     */
    private JSONArray mDatas;

    public UserMyRegulateAdapter(JSONArray datas) {
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_my_regulate_item, parent, false);
        return new UserMyRegulateAdapter.MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        final JSONObject data = mDatas.getJSONObject(position);
        String real_name = data.getString("real_name");
        holder.user_name.setText(real_name);
        String hospital = data.getString("hospital");
        holder.hospital.setText(hospital);
        String headImg = data.getString("head_img");
        holder.head_img.setImageURI(Uri.parse(headImg));
        // getIntValue yields 0 when the key is absent, so a missing pay_status counts as unpaid
        // below.
        int pay_status = data.getIntValue("pay_status");
        String rdDescription = data.getString("description");
        holder.description.setText("  " + rdDescription);

        // getFloat returns a boxed Float that is unboxed here, so price must be present. The total
        // shows the float as Java prints it: a price of 30 gives "共计：￥30.0元".
        float price = data.getFloat("price");
        holder.total_price.setText("共计：￥" + price + "元");
        String rdTime = data.getString("rd_time");
        holder.time.setText(rdTime);
        int rd_type = data.getIntValue("rd_type");
        // 如果为录播服务
        if (rd_type == 0) {
            // Both views are made visible here and hidden in the other branch, because a recycled
            // holder may come from a row of the other type.
            holder.play_times.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            //可播放次数
            int use_num = data.getIntValue("use_num");
            holder.play_times.setText("可播放次数" + use_num + "次");
            // When use_num is 0 the division is skipped and the per-play price is left blank.
            if (use_num != 0) {
                // Two decimals: price 30 over 4 plays shows "7.50"; price 0.5 over 1 play shows "0.50".
                String singleFee = new DecimalFormat("0.00").format(price / (float) use_num);
                holder.price.setText(singleFee + "元/次");
            } else {
                holder.price.setText("");
            }
            // A pay_status of 0 hides the paid mark and asks the user to pay; any other value
            // shows the mark. In both cases the button opens the same detail screen.
            if (pay_status == 0) {
                holder.already_pay.setVisibility(View.INVISIBLE);
                holder.action_btn.setText("去支付");
            } else {
                holder.already_pay.setVisibility(View.VISIBLE);
                holder.action_btn.setText("去调节");
            }

            // Each bind replaces the button's listener. The new one captures this row's data, so
            // the rd_id it sends belongs to the row bound here.
            holder.action_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(holder.action_btn.getContext(), RecommendPlanDetailActivity.class);
                    intent.putExtra("rd_id", data.getString("rd_id"));
                    holder.action_btn.getContext().startActivity(intent);
                }
            });

        } else {
            // 如果为问答服务
            holder.play_times.setVisibility(View.INVISIBLE);
            holder.price.setVisibility(View.INVISIBLE);
            // Same paid or unpaid switch as the recorded branch, with a different label for the
            // paid case.
            if (pay_status == 0) {
                holder.already_pay.setVisibility(View.INVISIBLE);
                holder.action_btn.setText("去支付");
            } else {
                holder.already_pay.setVisibility(View.VISIBLE);
                holder.action_btn.setText("去做答");
            }

            holder.action_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.action_btn.getContext(), RecommendInventoryDetailActivity.class);
                    intent.putExtra("rd_id", data.getString("rd_id"));
                    holder.action_btn.getContext().startActivity(intent);
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
