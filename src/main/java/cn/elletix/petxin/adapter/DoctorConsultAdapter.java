/*
 * Lists a doctor's consultation entries from a JSON array. Each row shows an avatar, a display
 * name, whether a product list was recommended, whether a plan was pushed, and the booking time.
 * Rows whose "type" is 0 also show the current condition, booking name, consult status and
 * question text, while other types hide that area. Tapping a row opens UserAboutActivity with the
 * name, user id, booking id and a reservation status code worked out during binding.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.doctor.UserAboutActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoctorConsultAdapter extends RecyclerView.Adapter<DoctorConsultAdapter.MyHolder>{

        private JSONArray mDatas;
        /**
         * Kept for starting UserAboutActivity from row taps.
         */
        private Context context;

        public DoctorConsultAdapter(JSONArray mDatas,Context context){
            this.context = context;
            this.mDatas = mDatas;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_consult_item, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            final JSONObject data = mDatas.getJSONObject(position);
            //头像
            String head_img_url = data.getString("head_img");
            // A null head_img clears the image view.
            if(head_img_url != null){
                Uri uri = Uri.parse(head_img_url);
                holder.head_image.setImageURI(uri);
            }else{
                holder.head_image.setImageURI((Uri) null);
            }
            //用户名
            String user_name = data.getString("user_name");
            // An empty or missing "user_name" falls back to "real_name". The chosen value is both
            // shown and passed on tap.
            if(user_name == null || user_name.isEmpty()){
                user_name = data.getString("real_name");
            }
            final String final_user_name = user_name;
            holder.user_name.setText(final_user_name);
            //是否已推荐
            boolean is_inventory = data.getBoolean("is_inventory");
            if(is_inventory){
                holder.inventory_result.setText("已推荐");
                holder.inventory_result.setBackgroundResource(R.drawable.shape_corners10_green);
            }else{
                holder.inventory_result.setText("未推荐");
                holder.inventory_result.setBackgroundResource(R.drawable.shape_corners10_brown);

            }
            //方案是否已推送
            boolean is_regulate = data.getBoolean("is_regulate");
            if(is_regulate){
                holder.plan_result.setText("已推送");
                holder.plan_result.setBackgroundResource(R.drawable.shape_corners10_green);
            }else{
                holder.plan_result.setText("待推送");
                holder.plan_result.setBackgroundResource(R.drawable.shape_corners10_brown);
            }
            //预约时间
            String order_time = data.getString("order_time");
            holder.order_time.setText(order_time);
            //预约信息是否显示
            int resrvation_status = 0;
            int type = data.getIntValue("type");
            if(type == 0){//预约内容
                holder.now_status.setVisibility(View.VISIBLE);
                holder.question_box.setVisibility(View.VISIBLE);
                String question = data.getString("now_status");
                holder.now_status.setText(question);
                String order_name = data.getString("order_name");
                holder.order_name.setText(order_name);
                int order_status = data.getIntValue("order_status");
                // Set to -1 before the order_status checks, so an unrecognised value stays
                // distinct from the non-booking 0.
                resrvation_status = -1;
                if(order_status == 1){//待回复
                    holder.consult_status.setText("待咨询");
                    holder.consult_status.setBackgroundResource(R.drawable.shape_corners10_brown);
                    resrvation_status = 1;
                }else if(order_status == 2){//已回复
                    holder.consult_status.setText("已咨询");
                    holder.consult_status.setBackgroundResource(R.drawable.shape_corners10_green);
                    resrvation_status = 2;
                }else{
                    holder.consult_status.setText("");
                    // Resource 0 removes the badge background for statuses other than 1 and 2.
                    holder.consult_status.setBackgroundResource(0);
                }
                String consult_question = data.getString("question");
                // A null question clears the text, since a recycled row could still show the
                // previous entry's question.
                if(consult_question != null){
                    holder.question_description.setText(consult_question);
                }else{
                    holder.question_description.setText("");
                }
            }else{
                // Hidden detail views keep their previous text; only their visibility changes
                // here.
                holder.now_status.setVisibility(View.GONE);
                holder.question_box.setVisibility(View.GONE);
            }

            // These values are read once at bind and captured as finals by the listener. Each bind
            // sets a new listener, so a tap uses the data last bound to that row.
            final String user_id = data.getString("id");
            final String reservation_id = data.getString("order_id");
            final int final_resrvation_status = resrvation_status;
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserAboutActivity.class);
                    intent.putExtra("user_name",final_user_name);
                    intent.putExtra("user_id",user_id);
                    intent.putExtra("reservation_status",final_resrvation_status);
                    intent.putExtra("reservation_id",reservation_id);
                    // Lets startActivity work when the given context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Holds the row's views so binding avoids repeated lookups. inventory_result and
         * plan_result map to the inventory_status and plan_status ids.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView head_image;
            public TextView user_name;
            public TextView now_status;
            public TextView consult_status;
            public TextView question_description;
            public TextView order_name;
            public TextView inventory_result;
            public TextView plan_result;
            public TextView order_time;

            View root_view;
            public LinearLayout question_box;

            public MyHolder(View root_view) {
                super(root_view);
                this.root_view = root_view;
                head_image = root_view.findViewById(R.id.head_image);
                user_name = root_view.findViewById(R.id.user_name);
                now_status = root_view.findViewById(R.id.now_status);
                order_name = root_view.findViewById(R.id.order_name);
                consult_status = root_view.findViewById(R.id.consult_status);
                question_description = root_view.findViewById(R.id.question_description);
                inventory_result = root_view.findViewById(R.id.inventory_status);
                plan_result = root_view.findViewById(R.id.plan_status);
                order_time = root_view.findViewById(R.id.order_time);
                question_box = root_view.findViewById(R.id.question_box);
            }
        }
    }
