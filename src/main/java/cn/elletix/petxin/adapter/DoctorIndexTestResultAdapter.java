/*
 * Binds each JSON object of a doctor's patient list into a row with avatar, name, gender icon, age
 * and completed-scale count, and opens that patient's results on tap. The constructor keeps the
 * array it is given and does not copy it, so the row count follows whatever the array holds when
 * RecyclerView asks. onCreateViewHolder inflates a row and caches its views in the holder.
 * onBindViewHolder reads the object at the given position by key and fills those cached views.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.doctor.DoctorUserTestResultActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoctorIndexTestResultAdapter extends RecyclerView.Adapter<DoctorIndexTestResultAdapter.MyViewHolder> {

    private JSONArray mDatas;;

    public DoctorIndexTestResultAdapter(JSONArray datas){
        this.mDatas = datas;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_index_test_result_item,parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        JSONObject datasObject = mDatas.getJSONObject(position);
        Uri uri = Uri.parse(datasObject.getString("head_img"));
        //显示图片的配置
        holder.head_image.setImageURI(uri);

        final String user_name_text = datasObject.getString("real_name");
        holder.user_name.setText(user_name_text);

        // getIntValue gives 0 when user_gender is missing, so such rows take the first branch;
        // every nonzero value, not only 1, takes the second.
        if(datasObject.getIntValue("user_gender")==0)
        {
            //女
            holder.sex_icon.setImageResource(R.drawable.girl_icon);
            // Both branches set the age colour, so a recycled row never keeps the previous
            // patient's colour.
            holder.age.setTextColor(Color.parseColor("#ffa4c4"));
        }
        else
        {
            //男
            holder.sex_icon.setImageResource(R.drawable.boys_icon);
            holder.age.setTextColor(Color.parseColor("#7dcdff"));
        }
        String user_age = datasObject.getString("user_age");
        holder.age.setText(user_age);

        String complete_num = datasObject.getString("complete");
        // For example, complete "3" shows "已完成量表数：3个"; a missing key puts "null" into the text.
        holder.complete_num.setText("已完成量表数："+complete_num+"个");

        // Kept final so the listener built below keeps this row's id and name; each rebind
        // installs a new listener for the new position.
        final String user_id_text = datasObject.getString("user_id");

        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到用户测量结果界面
                Intent intent = new Intent(v.getContext(), DoctorUserTestResultActivity.class);
                // The results screen receives the name-based title and the patient id as String
                // extras.
                intent.putExtra("title_text",user_name_text + "的测量结果");
                intent.putExtra("patient_id",user_id_text);
                v.getContext().startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        public SimpleDraweeView head_image;
        public TextView       user_name;
        public ImageView      sex_icon;
        public TextView       age;
        public TextView       complete_num;
        public View           root_view;

        public MyViewHolder(View v)
        {
            super(v);
            root_view = v;
            head_image = (SimpleDraweeView) v.findViewById(R.id.head_image);
            user_name  = (TextView) v.findViewById(R.id.user_name);
            sex_icon   = (ImageView) v.findViewById(R.id.sex_icon);
            age        = (TextView) v.findViewById(R.id.age);
            complete_num = (TextView) v.findViewById(R.id.complete_num);
        }

    }
}
