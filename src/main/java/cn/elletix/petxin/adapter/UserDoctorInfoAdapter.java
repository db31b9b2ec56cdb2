/*
 * Lists doctors from a fastjson array in a RecyclerView. Each row shows the doctor's name, title,
 * signature, province, consultation count, hospital and a Fresco photo. Tapping a row starts
 * UserDoctorIntroductionActivity with the doctor's id, name and image URL, as captured when the
 * row was bound. Only the row at position 0 shows the blue divider view.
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
import cn.elletix.petxin.activity.user.UserDoctorIntroductionActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserDoctorInfoAdapter extends RecyclerView.Adapter<UserDoctorInfoAdapter.MyHolder> {

    private JSONArray mDatas;

    public UserDoctorInfoAdapter(JSONArray datas){
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_doctor_info_item, parent, false);

        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Visibility is set in both branches because holders are recycled. INVISIBLE rather than
        // GONE keeps the divider's space in the layout.
        if(position == 0){
            holder.blue_div.setVisibility(View.VISIBLE);
        }else{
            holder.blue_div.setVisibility(View.INVISIBLE);
        }
        JSONObject jsonObject =  mDatas.getJSONObject(position);

        final String doctor_name = jsonObject.getString("real_name");
        holder.doctor_real_name.setText(doctor_name);

        String professional_title = jsonObject.getString("professional_title");
        holder.professional_title.setText(professional_title);

        String signature_word = jsonObject.getString("signature_word");
        holder.signature_word.setText(signature_word);

        String province = jsonObject.getString("province");
        holder.province.setText(province);

        // talk_count is read as a string, so a value of 12 shows 已咨询12人, while a missing value is
        // joined as the text null.
        String talk_count = jsonObject.getString("talk_count");
        holder.talk_count.setText("已咨询"+talk_count+"人");

        String hospital = jsonObject.getString("hospital");
        holder.hospital.setText(hospital);
        final String doctor_image_url = jsonObject.getString("head_img");
        // A null URL clears the image, so a recycled row does not keep the previous doctor's
        // photo.
        if(doctor_image_url != null) {
            Uri uri = Uri.parse(doctor_image_url);
            holder.doctor_photo.setImageURI(uri);
        } else {
            holder.doctor_photo.setImageURI((Uri) null);
        }
        // The final locals fix the extras at bind time. Rebinding the holder replaces this
        // listener with one for the new row.
        final  String  doctor_id = jsonObject.getString("id");
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), UserDoctorIntroductionActivity.class);
                intent.putExtra("doctor_id",doctor_id);
                intent.putExtra("doctor_name",doctor_name);
                intent.putExtra("doctor_image_url",doctor_image_url);
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up every child view once per inflated row, so each bind only sets values.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView  doctor_real_name;
        TextView  professional_title;
        TextView  signature_word;
        TextView  province;
        TextView  talk_count;
        TextView  hospital;
        SimpleDraweeView doctor_photo;
        View     blue_div;
        public MyHolder(View itemView) {
            super(itemView);
            rootView          = itemView;
            doctor_real_name  = (TextView)itemView.findViewById(R.id.doctor_real_name);
            professional_title= (TextView)itemView.findViewById(R.id.professional_title);
            signature_word    = (TextView)itemView.findViewById(R.id.signature_word);
            province          = (TextView)itemView.findViewById(R.id.province);
            talk_count        = (TextView)itemView.findViewById(R.id.talk_count);
            hospital          = (TextView)itemView.findViewById(R.id.hospital);
            doctor_photo      = (SimpleDraweeView)itemView.findViewById(R.id.doctor_photo);
            blue_div          = (View) itemView.findViewById(R.id.blue_div);
        }
    }
}
