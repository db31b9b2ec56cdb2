/*
 * Lists the user's doctor reservations in a RecyclerView, one row per JSON object. Each bind fills
 * in the picture, name, title, consult count, order time and order name, and reads order_status.
 * Status 1 shows a consult button that opens UserReservationDetailActivity with the order_id.
 * Status 2 also shows the completion time and the consulted icon, and its button opens
 * UserReservationDoctorActivity with the row's id. The status is read once per bind and captured
 * by the click listener, so a click follows the status of the row that was bound.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.UserReservationDetailActivity;
import cn.elletix.petxin.activity.user.UserReservationDoctorActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserMyReservationAdapter extends RecyclerView.Adapter<UserMyReservationAdapter.MyHolder> {
    class MyHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SimpleDraweeView head_img;
        public TextView doctor_name;
        public TextView professional_title;
        public TextView consult_num;
        public ImageView already_consult_icon;
        public TextView consult_type;
        public TextView reservation_time;
        public RelativeLayout complete_container;
        public TextView complete_time;
        public TextView action_btn;

        public MyHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            head_img = itemView.findViewById(R.id.head_image);
            doctor_name = itemView.findViewById(R.id.doctor_name);
            professional_title = itemView.findViewById(R.id.professional_title);
            consult_num = itemView.findViewById(R.id.consult_num);
            already_consult_icon = itemView.findViewById(R.id.already_consult_icon);
            consult_type = itemView.findViewById(R.id.consult_type);
            reservation_time = itemView.findViewById(R.id.reservation_time);
            complete_container = itemView.findViewById(R.id.complete_container);
            complete_time = itemView.findViewById(R.id.complete_time);
            action_btn = itemView.findViewById(R.id.action_btn);
        }
    }


    /**
     * Held by reference, not copied. The item count and each bind read it directly.
     */
    private JSONArray mDatas;

    public UserMyReservationAdapter(JSONArray datas) {
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_my_reservation_item, parent, false);
        return new UserMyReservationAdapter.MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        final JSONObject data = mDatas.getJSONObject(position);
        String headImg = data.getString("head_img");
        // Expects head_img to be present. An empty string clears the image.
        if (!headImg.isEmpty()) {
            holder.head_img.setImageURI(Uri.parse(headImg));
        } else {
            holder.head_img.setImageURI((Uri) null);
        }

        String realName = data.getString("real_name");
        holder.doctor_name.setText(realName);
        String professionalTitle = data.getString("professional_title");
        holder.professional_title.setText(professionalTitle);
        String talkCount = data.getString("talk_count");
        // Html.fromHtml renders the count in red followed by plain text. For example, a talk_count
        // of "12" shows a red 12 and then "人咨询过".
        holder.consult_num.setText(Html.fromHtml("<font color='#FF0000'>" + talkCount + "</font>人咨询过"));
        String orderTime = data.getString("order_time");
        holder.reservation_time.setText(orderTime);
        String orderName = data.getString("order_name");
        holder.consult_type.setText(orderName);
        // getIntValue gives 0 for a missing order_status, which matches neither branch below.
        final int status = data.getIntValue("order_status");
        // Hides the completion widgets first, so a recycled holder that last showed a status 2 row
        // does not keep them. Only status 2 turns them back on.
        holder.already_consult_icon.setVisibility(View.GONE);
        holder.complete_container.setVisibility(View.GONE);
        // For any status other than 1 or 2, the button text is not set here and the click handler
        // below does nothing.
        if (status == 1) {
            holder.action_btn.setText("去咨询");
        } else if (status == 2) {
            String askTime = data.getString("ask_time");
            holder.complete_time.setText(askTime);
            holder.already_consult_icon.setVisibility(View.VISIBLE);
            holder.complete_container.setVisibility(View.VISIBLE);
            holder.action_btn.setText("再次咨询");
        }
        // Read into final locals so the anonymous listener can capture them.
        final String order_id = data.getString("order_id");
        data.getString("pay_id");
        // The row's id field is the value sent as the doctor_id extra when the status is 2.
        final String doctor_id = data.getString("id");
        holder.action_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the clicked view's context.
                if (status == 1) {
                    Intent intent = new Intent(v.getContext(), UserReservationDetailActivity.class);
                    intent.putExtra("order_id", order_id);
                    v.getContext().startActivity(intent);
                } else if (status == 2) {
                    Intent intent = new Intent(v.getContext(), UserReservationDoctorActivity.class);
                    intent.putExtra("doctor_id", doctor_id);
                    v.getContext().startActivity(intent);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
