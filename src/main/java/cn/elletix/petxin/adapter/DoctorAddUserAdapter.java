/*
 * Lists users for a doctor to pick, one row per JSON object showing avatar, name, displayed ID,
 * registration time and a gender icon. Tapping a row makes it the single selection: its background
 * turns gray and every other row turns white. The row's "id" value is stored so the screen can
 * read it through getSelectUserId.
 */
package cn.elletix.petxin.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoctorAddUserAdapter extends RecyclerView.Adapter<DoctorAddUserAdapter.MyViewHolder> {

    private JSONArray mDatas;

    /**
     * Position of the chosen row. A value of -1 means nothing is chosen, so every row starts
     * white.
     */
    private int selected = -1;

    /**
     * Empty until the first tap; getSelectUserId returns this string as is.
     */
    private String select_id = "";

    public DoctorAddUserAdapter(JSONArray mDatas){
        this.mDatas = mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_add_user_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final JSONObject data = mDatas.getJSONObject(position);
        Uri uri = Uri.parse(data.getString("head_img"));
        holder.head_image.setImageURI(uri);

        String user_name = data.getString("real_name");
        holder.user_name.setText(user_name);
        // The text shown comes from the "ID" key, which is separate from the "id" key stored on
        // tap.
        String fate_id = data.getString("ID");
        holder.user_id.setText(fate_id);
        String reg_time = data.getString("reg_time");
        holder.reg_time.setText(reg_time);
        // Gender 0 selects the girl icon, and a missing field also reads as 0 through getIntValue.
        // Any other number gets the boy icon.
        int sex = data.getIntValue("gender");
        if (sex == 0) {
            holder.sex.setImageResource(R.drawable.girl_icon);
        } else {
            holder.sex.setImageResource(R.drawable.boys_icon);
        }

        // The background is set in both branches because holders are recycled and would otherwise
        // keep a previous row's colour.
        if(selected == position){
            holder.root_view.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }else{
            holder.root_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        //整个条目点击监听
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the full refresh then repaints both the
                // old and the new selection.
                DoctorAddUserAdapter.this.selected = position;
                DoctorAddUserAdapter.this.select_id = data.getString("id");
                DoctorAddUserAdapter.this.notifyDataSetChanged();

            }
        });
    }

    public String getSelectUserId(){
        return this.select_id;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View root_view;
        public SimpleDraweeView head_image;
        public TextView user_name;
        public ImageView sex;
        public TextView user_id;
        public TextView reg_time;

        public MyViewHolder(View root_view) {
            super(root_view);
            this.root_view = root_view;
            head_image = (SimpleDraweeView)root_view.findViewById(R.id.head_image);
            user_name = (TextView)root_view.findViewById(R.id.user_name);
            sex = (ImageView)root_view.findViewById(R.id.sex_img);
            user_id = (TextView)root_view.findViewById(R.id.user_id);
            reg_time = (TextView) root_view.findViewById(R.id.reg_time);
        }
    }
}
