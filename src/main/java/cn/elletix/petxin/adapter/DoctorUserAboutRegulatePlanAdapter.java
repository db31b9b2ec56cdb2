/*
 * Binds a patient's regulation-plan orders into rows showing order time, a paid or unpaid icon, a
 * description, a play count, per-play and total price, and a listened count, and opens the plan's
 * detail screen on tap. The user name given to the constructor is the same for every row. It is
 * sent to the detail screen along with each row's rd_id. Numbers are read with getIntValue, so a
 * missing number becomes 0.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.doctor.UserRegulatePlanDetailActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DoctorUserAboutRegulatePlanAdapter  extends RecyclerView.Adapter<DoctorUserAboutRegulatePlanAdapter.MyHolder> {

    private JSONArray mDatas;
    /**
     * Name forwarded to the detail screen; it is not read from the row data.
     */
    private String user_name;
    public DoctorUserAboutRegulatePlanAdapter(JSONArray datas,String user_name)
    {
        mDatas = datas;
        this.user_name = user_name;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_user_about_regulate_plan_item,parent,false);
        MyHolder holder = new MyHolder(v);
        return  holder;

    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        JSONObject jb = mDatas.getJSONObject(position);
        String rd_time = jb.getString("rd_time");
        holder.order_time.setText(rd_time);

        int pay_status = jb.getIntValue("pay_status");
        // Any pay_status other than 1, including a missing one read as 0, shows the unpaid icon.
        if(pay_status == 1)
        {
            //已支付
            holder.pay_result.setImageResource(R.drawable.doctor_push_plan_already_pay_icon);
        }
        else
        {
            //未支付
            holder.pay_result.setImageResource(R.drawable.doctor_push_plan_not_pay_icon);
        }

        String description = jb.getString("description");
        // Two leading spaces indent the description.
        holder.description.setText("  "+description);

        int use_num = jb.getIntValue("use_num");
        // Html.fromHtml renders the font tag, so only the count and unit are blue. For example,
        // use_num 5 shows "可播放次数：5次" with "5次" in blue.
        holder.play_times.setText(Html.fromHtml("可播放次数："+"<font color='#4578F5'>"+use_num+"次</font>"));

        int price = jb.getIntValue("price");
        // For example, price 100 shows "共计100元".
        holder.total_price.setText("共计"+price+"元");

        // Integer division truncates the per-play price, e.g. 100 yuan over 3 plays shows 33.
        // A zero use_num shows a per-play price of 0.
        int singlePrice = use_num != 0 ? price/use_num : 0;
        // Only the "/次" suffix is coloured, as in "33元/次".
        holder.price.setText(Html.fromHtml(singlePrice+"元<font color='#4578F5'>/次</font>"));

        String haveNum = jb.getString("have_num");
        // A row without have_num hides the listened count; visibility is set in both branches
        // because rows are recycled.
        if(haveNum!=null)
        {
            holder.already_plan_times.setText(Html.fromHtml("<font color='#4578F5'>"+"已收听"+haveNum+"次</font>"));
            holder.already_plan_times.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.already_plan_times.setVisibility(View.GONE);
        }

        // Kept final so the listener keeps this row's rd_id; each bind replaces the listener.
        final String rd_id = jb.getString("rd_id");
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //进入该计划的详情页面

                Intent intent = new Intent(holder.root_view.getContext(), UserRegulatePlanDetailActivity.class);
                intent.putExtra("user_name",user_name);
                intent.putExtra("rd_id",rd_id);
                holder.root_view.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class MyHolder extends RecyclerView.ViewHolder
    {
        public TextView            order_time;
        public ImageView           pay_result;
        public TextView            description;

        public TextView            play_times;
        public TextView            price;

        public TextView            total_price;
        public TextView            already_plan_times;
        /**
         * The whole row, used both as the click target and as the Context for starting the detail
         * screen.
         */
        public View                root_view;

        public MyHolder(View v)
        {
            super(v);
            root_view = v;
            order_time = (TextView) v.findViewById(R.id.order_time);
            pay_result = (ImageView) v.findViewById(R.id.pay_result);
            description = (TextView) v.findViewById(R.id.description);
            play_times  = (TextView) v.findViewById(R.id.play_times);
            price     = (TextView) v.findViewById(R.id.price);
            total_price = (TextView) v.findViewById(R.id.total_price);
            already_plan_times = (TextView) v.findViewById(R.id.already_plan_times);
        }

    }
}
