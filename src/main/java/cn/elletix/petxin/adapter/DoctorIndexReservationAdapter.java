/*
 * Lists reservations on the doctor's home screen from a JSON array. Each row shows a type icon,
 * the booker's name, phone, current condition and booking time. Tapping a row opens
 * DoctorReservationDetailActivity with that entry's "order_id". The adapter relies on the static
 * BaseActivity.doctorMainActivity both for the package name used in icon URIs and for starting the
 * detail screen, so that activity must be set before rows are bound or tapped.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.doctor.DoctorReservationDetailActivity;
import cn.elletix.petxin.myApplication;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoctorIndexReservationAdapter extends RecyclerView.Adapter<DoctorIndexReservationAdapter.MyHolder> {

        private JSONArray mDatas;

        public DoctorIndexReservationAdapter(JSONArray mDatas){

            this.mDatas = mDatas;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_index_reservation_item, parent, false);
            return new MyHolder(inflate);
        }


        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            final JSONObject data = mDatas.getJSONObject(position);
            //按预约类型显示不同图标
            if(data.getIntValue("type") == 0){
                Uri uri = Uri.parse("res://" + BaseActivity.doctorMainActivity.getPackageName() + "/2131231269");
                holder.reservation_image.setImageURI(uri);
            }else{
                Uri uri = Uri.parse("res://" + BaseActivity.doctorMainActivity.getPackageName() + "/2131231268");
                holder.reservation_image.setImageURI(uri);
            }

            String user_name = data.getString("user_name");
            // Labels are prefixed in code. A missing name or phone is joined as the text "null" by
            // string concatenation.
            holder.user_name.setText("预约人：" + user_name);

            String phone = data.getString("phone");
            holder.phone.setText("联系方式：" + phone);

            String now_status = data.getString("now_status");
            holder.now_status.setText(now_status);

            String order_time = data.getString("order_time");
            holder.order_time.setText(order_time);

            // Read once at bind and captured by the listener, so each tap sends the id of the
            // entry last bound to that row.
            final String reservation_id = data.getString("order_id");
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(myApplication.getInstance(), DoctorReservationDetailActivity.class);
                    intent.putExtra("reservation_id",reservation_id);
                    // Started from the activity, so no new-task flag is needed even though the
                    // intent was built with the application context.
                    BaseActivity.doctorMainActivity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public View root_view;
            public SimpleDraweeView reservation_image;
            public TextView user_name;
            public TextView phone;
            public TextView now_status;
            public TextView order_time;

            public MyHolder(View root_view) {
                super(root_view);
                this.root_view = root_view;
                reservation_image = root_view.findViewById(R.id.reservation_image);
                user_name = root_view.findViewById(R.id.user_name);
                phone = root_view.findViewById(R.id.phone);
                now_status = root_view.findViewById(R.id.now_status);
                order_time = root_view.findViewById(R.id.order_time);
            }
        }
    }
