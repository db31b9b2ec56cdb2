/*
 * Renders a user's order list from a fastjson array in a RecyclerView, where each record is either
 * a self-test inventory result or a doctor's recommendation. Whether rd_id is present decides
 * which. Without it, the row shows the report name and image and opens CommonTestResultActivity.
 * With it, the row shows the doctor's name, title and photo, and opens a plan or inventory detail
 * screen depending on rd_type. Every row also shows a time, a tip text and a paid or expired
 * badge.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonTestResultActivity;
import cn.elletix.petxin.activity.user.RecommendInventoryDetailActivity;
import cn.elletix.petxin.activity.user.RecommendPlanDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserMyOrderAdapter extends RecyclerView.Adapter<UserMyOrderAdapter.MyHolder> {

    private JSONArray mDatas;

    /**
     * Keeps the views of one order row. root_view is the whole row and is the view that receives
     * the click listener.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private View              root_view;
        private TextView          user_name;
        private TextView          professional_title;
        private RelativeLayout    action_btn;
        private SimpleDraweeView  head_img;
        private TextView          time;
        private ImageView         already_pay;
        private TextView          action_tv;

        public MyHolder(final View root_view) {
            super(root_view);
            this.root_view           = root_view;
            user_name                = (TextView) root_view.findViewById(R.id.user_name);
            professional_title       = (TextView) root_view.findViewById(R.id.professional_title);
            action_btn               = (RelativeLayout) root_view.findViewById(R.id.action_btn);
            head_img                 = (SimpleDraweeView)root_view.findViewById(R.id.head_image);
            time                     = (TextView) root_view.findViewById(R.id.time);
            already_pay              = (ImageView)root_view.findViewById(R.id.already_pay);
            action_tv                = (TextView)root_view.findViewById(R.id.action_tv);
        }
    }

    public UserMyOrderAdapter(JSONArray datas){
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_my_order_item, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        JSONObject jsonObject =  mDatas.getJSONObject(position);

        final String rd_id = jsonObject.getString("rd_id");
        final String regulate_time = jsonObject.getString("regulate_time");

        holder.time.setText(regulate_time);

        final String tip_text = jsonObject.getString("tip_text");
        holder.action_tv.setText(tip_text);

        // pay_status reads as 0 when missing. expire is kept as a string, so a missing value stays
        // null instead of becoming 0.
        int pay_status = jsonObject.getIntValue("pay_status");
        String expire = jsonObject.getString("expire");

        //方案过期则优先显示方案过期图片
        if(expire == null || expire.equals("1")){
            if(pay_status == 0){
                holder.already_pay.setVisibility(View.INVISIBLE);
            }else{
                holder.already_pay.setVisibility(View.VISIBLE);
                holder.already_pay.setImageResource(R.drawable.user_my_regulate_already_pay);
            }
        }else{
            holder.already_pay.setVisibility(View.VISIBLE);
            holder.already_pay.setImageResource(R.drawable.regulate_expire_icon);
        }

        // An empty rd_id is treated the same as a missing one, so both take the self-test branch.
        if(rd_id == null || rd_id.isEmpty()) {
            //自测量表结果
            holder.professional_title.setVisibility(View.GONE);
            final String inventory_name_text = jsonObject.getString("report_name");
            holder.user_name.setText(inventory_name_text);
            final String inventory_img = jsonObject.getString("inventory_img");
            Uri uri = Uri.parse(inventory_img);
            holder.head_img.setImageURI(uri);
            final String report_url = jsonObject.getString("report_url");
            // These values are captured at bind time and passed as extras, with report_url sent
            // under the key url.
            final String record_id = jsonObject.getString("record_id");
            final String class_name = jsonObject.getString("class_name");

            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), CommonTestResultActivity.class);
                    intent.putExtra("title", inventory_name_text);
                    intent.putExtra("record_id",record_id);
                    intent.putExtra("url",report_url);
                    intent.putExtra("class_name",class_name);
                    view.getContext().startActivity(intent);
                }
            });
        }else{
            // This restores the title that the self-test branch hid, because a recycled holder may
            // last have shown a self-test record.
            holder.professional_title.setVisibility(View.VISIBLE);
            final String real_name = jsonObject.getString("real_name");
            holder.user_name.setText(real_name);
            String professional_title = jsonObject.getString("professional_title");
            holder.professional_title.setText(professional_title);
            final String head_img = jsonObject.getString("head_img");
            Uri uri = Uri.parse(head_img);
            holder.head_img.setImageURI(uri);
            // rd_type 0 opens RecommendPlanDetailActivity, and any other value opens
            // RecommendInventoryDetailActivity. getIntValue reads a missing rd_type as 0, so such
            // a record opens the plan page.
            final int rd_type = jsonObject.getIntValue("rd_type");
            if(rd_type == 0) {
                holder.root_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到调节方案详情页
                        Intent intent = new Intent(holder.action_btn.getContext(), RecommendPlanDetailActivity.class);
                        // The intent's context is taken from action_btn rather than from the
                        // tapped view, and both belong to the same row. Only rd_id is passed to
                        // the detail screen.
                        intent.putExtra("rd_id", rd_id);
                        holder.action_btn.getContext().startActivity(intent);
                    }
                });
            }else{
                //跳转到寄存清单详情页
                holder.root_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(holder.action_btn.getContext(), RecommendInventoryDetailActivity.class);
                        intent.putExtra("rd_id", rd_id);
                        holder.action_btn.getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the array given to the constructor was null.
        return mDatas.size();
    }
}
