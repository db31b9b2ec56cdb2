/*
 * Lists recommended inventory items from a JSONArray, each row showing an icon and goods_name, and
 * opens a screen when a row is tapped. The click handler picks the destination from the pay_status
 * given at construction, the item's status and is_pay fields, and profile-completion flags read
 * from the application's user info. Items with status 0 or 2 need only basic info; any other
 * status needs full info, and a missing piece sends the user to the matching profile screen first.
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
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.user.MyDataActivity;
import cn.elletix.petxin.activity.user.SymptomSurveyActivity;
import cn.elletix.petxin.activity.user.UserBaseInfoActivity;
import cn.elletix.petxin.myApplication;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendInventoryAdapter extends RecyclerView.Adapter<RecommendInventoryAdapter.MyHolder>{

    private JSONArray mDatas;
    private int pay_status;

    /**
     * A pay_status of 0 disables every row click; any other value enables the routing set up in
     * onBindViewHolder.
     */
    public  RecommendInventoryAdapter(JSONArray mDatas , int pay_status){
        this.mDatas = mDatas;
        this.pay_status = pay_status;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_recommend_inventory_item,parent,false);
        MyHolder holder = new MyHolder(itemRootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        JSONObject o = mDatas.getJSONObject(position);
        // The "back_color" value is used as the icon URI. When absent, the view's image is cleared.
        String url = o.getString("back_color");
        if (url != null){
            holder.inventory_icon.setImageURI(Uri.parse(url));
        }else {
            holder.inventory_icon.setImageURI((Uri) null);
        }
        final String inventory_name = o.getString("goods_name");
        holder.inventory_name.setText(inventory_name);
        final String inventory_url = o.getString("inventory_url");
        final int inventory_status = o.getIntValue("status");
        final String inventory_id = mDatas.getJSONObject(position).getString("id");
        final int is_pay = mDatas.getJSONObject(position).getIntValue("is_pay");
        final String pay_price = o.getString("sale_price");
        // The listener captures this position's values, so it is reinstalled on every bind to
        // match the item that the recycled holder now shows.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pay_status ==0){
                    return;
                }
                // Status 0 or 2 checks only basic_info. With basic_info "1" and is_pay not 1, the
                // web page opens with the item's name and URL; with is_pay 1 the tap does nothing;
                // without basic info the user goes to UserBaseInfoActivity.
                if (inventory_status == 0 || inventory_status == 2){
                    //判断基本信息是否填写
                    if (myApplication.getInstance().getUserInfo("basic_info").equals("1")){
                        if (is_pay!=1){
                            Intent intent = new Intent(v.getContext() , CommonWebViewActivity.class);
                            intent.putExtra("title" , inventory_name);
                            intent.putExtra("url" , inventory_url);
                            v.getContext().startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(v.getContext() , UserBaseInfoActivity.class);
                        v.getContext().startActivity(intent);
                    }


                }else {
                    // Any other status needs all_info "1" before the web page opens. Otherwise the
                    // extended profile comes first (MyDataActivity), then the symptom survey; if
                    // both of those flags are already "1" but all_info is not, the tap does
                    // nothing.
                    if (myApplication.getInstance().getUserInfo("all_info").equals("1")){
                        if (is_pay!=1){
                            Intent intent = new Intent(v.getContext() , CommonWebViewActivity.class);
                            intent.putExtra("title" , inventory_name);
                            intent.putExtra("url" , inventory_url);
                            v.getContext().startActivity(intent);
                        }
                    }else {
                        //就判断个人资料是否填写完整
                        if (!myApplication.getInstance().getUserInfo("user_ext_info").equals("1")){
                            Intent intent = new Intent(v.getContext() , MyDataActivity.class);
                            v.getContext().startActivity(intent);
                        }else if (!myApplication.getInstance().getUserInfo("symptom").equals("1")){
                            Intent intent = new Intent(v.getContext() , SymptomSurveyActivity.class);
                            v.getContext().startActivity(intent);
                        }

                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Needs a non-null array, since size() is called on it directly.
        return mDatas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        public TextView inventory_name;
        public SimpleDraweeView inventory_icon;
        public View root_view;

        /**
         * Caches the row's name text, icon view and root view so that binding avoids repeated
         * lookups.
         */
        public MyHolder(View itemView) {
            super(itemView);
            root_view = itemView;
            inventory_name = (TextView) root_view.findViewById(R.id.inventory_name);
            inventory_icon = (SimpleDraweeView) root_view.findViewById(R.id.inventory_icon);
        }
    }
}
