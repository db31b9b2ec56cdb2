/*
 * Shows a fixed set of self-regulation tiles on the user's main screen, each with a drawable from
 * the images table and filler spacing that alternates sides. The first tile opens a dialog that
 * leads to WangSleepActivity. Other tiles open CommonAgreementActivity with the name and URL taken
 * from the static mDatas array at the same index. goToInventoryQuestion and its two dialog helpers
 * send an inventory object to its web page only once the required profile information is complete,
 * and otherwise prompt the user to fill it in.
 */
package cn.elletix.petxin.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.user.MyDataActivity;
import cn.elletix.petxin.activity.user.SymptomSurveyActivity;
import cn.elletix.petxin.activity.user.UserBaseInfoActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.activity.user.WangSleepActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelfRegulateInventoryAdapter extends RecyclerView.Adapter<SelfRegulateInventoryAdapter.MyHolder>{

    /**
     * Static, so it is shared by every instance and outlives the adapter; tapping any tile except
     * the first does nothing until it is set. Indexes follow tile positions, so the click handler
     * never reads entry 0.
     */
    public static JSONArray mDatas;
    private UserMainActivity activity;
    public  SelfRegulateInventoryAdapter(UserMainActivity activity){
        this.activity = activity;
    }

    /**
     * Tile images by position; getItemCount returns 6, so only the first six entries are shown.
     */
    private int[] images = {
            R.drawable.self_regulate_shi_mian ,
            R.drawable.self_regulate_yi_yu,
            R.drawable.self_regulate_jiao_lv ,
            R.drawable.self_regulate_qiang_po,
            R.drawable.self_regulate_kong_jv,
            R.drawable.self_regulate_tou_tong ,
            R.drawable.self_regulate_nao_ming ,
            R.drawable.self_regulate_er_ming,
            R.drawable.self_regulate_xiong_men,
            R.drawable.self_regulate_tong_jing
    };

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.self_regulate_inventory_item,parent,false);
        MyHolder holder = new MyHolder(itemRootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // The index comes straight from position, so the item count must not exceed the length of
        // images.
        holder.imageView.setBackgroundResource(images[position]);

        // Even positions hide the left filler and show the right one, and odd positions do the
        // reverse; for example, position 2 gets the right filler and position 3 the left.
        if (position % 2 == 0){
            holder.left_fill_view.setVisibility(View.GONE);
            holder.right_fill_view.setVisibility(View.VISIBLE);
        }else {
            holder.left_fill_view.setVisibility(View.VISIBLE);
            holder.right_fill_view.setVisibility(View.GONE);

        }
        // The listener captures the position at bind time and is replaced on each bind, so a
        // recycled holder always acts for its current tile.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tile asks for a measurement first; the positive button dismisses the
                // dialog before starting WangSleepActivity, and the negative button only
                // dismisses.
                if (position == 0){
                    final MyDialog.Builder builder = new MyDialog.Builder(activity);
                    builder.setMessage("我们会根据您自身的具体症状推荐最适合您的调节方案，请先进行专业测量");
                    builder.setPositiveButton("现在去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity , WangSleepActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("稍后去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else {

                    if (mDatas == null){
                        return;
                    }

                    // Reads the entry whose index matches the tile's position and passes its name
                    // and URL to the agreement screen.
                    final JSONObject o = mDatas.getJSONObject(position);
                    String inventory_name = o.getString("goods_name");
                    String inventory_url = o.getString("inventory_url");

                    Intent intent = new Intent(activity , CommonAgreementActivity.class);
                    intent.putExtra("title" , inventory_name);
                    intent.putExtra("url" , inventory_url);
                    activity.startActivity(intent);
                }


            }
        });

    }

    /**
     * Routes an inventory entry by status: 0 or 2 need basic_info "1", 1 needs all_info "1", and
     * any other status opens the page directly. When the requirement is met and is_pay is 1,
     * sale_price and id are also sent so the web screen has the payment details; otherwise only
     * the title and URL go. An unmet requirement shows a dialog instead of navigating.
     */
    protected void goToInventoryQuestion(JSONObject o, Activity activity) {
        int status = o.getIntValue("status");
        int is_pay = o.getIntValue("is_pay");
        String inventory_name = o.getString("goods_name");
        final String inventory_url = o.getString("inventory_url");
        final String pay_price = o.getString("sale_price");
        final String inventory_id = o.getString("id");
        if (status==0||status==2) {
            if (myApplication.getInstance().getUserInfo("basic_info").equals("1")){
                if (is_pay==1){
                    Intent intent = new Intent(activity , CommonWebViewActivity.class);
                    intent.putExtra("title" , inventory_name);
                    intent.putExtra("url" , inventory_url);
                    intent.putExtra("pay_price" , pay_price);
                    intent.putExtra("inventory_id" , inventory_id);
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(activity , CommonWebViewActivity.class);
                    intent.putExtra("title" , inventory_name);
                    intent.putExtra("url" , inventory_url);
                    activity.startActivity(intent);
                }
            }else {
                showBaseInfoDialog(activity);
            }
        }else if (status==1) {
            if (myApplication.getInstance().getUserInfo("all_info").equals("1")){
                if (is_pay==1){
                    Intent intent = new Intent(activity , CommonWebViewActivity.class);
                    intent.putExtra("title" , inventory_name);
                    intent.putExtra("url" , inventory_url);
                    intent.putExtra("pay_price" , pay_price);
                    intent.putExtra("inventory_id" , inventory_id);
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(activity , CommonWebViewActivity.class);
                    intent.putExtra("title" , inventory_name);
                    intent.putExtra("url" , inventory_url);
                    activity.startActivity(intent);
                }
            }else {
                showAllInfoDialog(activity);
            }
        }else{
            // Statuses other than 0, 1 or 2 skip every profile check and never send payment
            // extras.
            Intent intent = new Intent(activity , CommonWebViewActivity.class);
            intent.putExtra("title" , inventory_name);
            intent.putExtra("url" , inventory_url);
            activity.startActivity(intent);
        }

    }

    /**
     * Prompts for full information; on confirm it sends the user to the first incomplete step, the
     * extended profile before the symptom survey, and does nothing if both flags are already "1".
     */
    protected void showAllInfoDialog(final Activity activity) {

        final MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("　　答题前请先完成个人信息和症状调查");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!myApplication.getInstance().getUserInfo("user_ext_info").equals("1")){
                    Intent intent = new Intent(activity , MyDataActivity.class);
                    activity.startActivity(intent);
                }else if (!myApplication.getInstance().getUserInfo("symptom").equals("1")){
                    Intent intent = new Intent(activity , SymptomSurveyActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Prompts for basic information and opens UserBaseInfoActivity on confirm; cancel only
     * dismisses the dialog.
     */
    protected void showBaseInfoDialog(final Activity activity) {
        final MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("　　答题前请先完成个人基本信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(activity , UserBaseInfoActivity.class);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on mDatas; it must stay within the length of images.
        return 6;
    }

    /**
     * Holds the tile image and the two filler views whose visibility sets each tile's offset.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        public SimpleDraweeView imageView;
        public View root_view;
        public View left_fill_view;
        public View right_fill_view;
        public MyHolder(View itemView) {
            super(itemView);
            root_view = itemView;
            left_fill_view = root_view.findViewById(R.id.left_fill_view);
            right_fill_view = root_view.findViewById(R.id.right_fill_view);
            imageView = (SimpleDraweeView) root_view.findViewById(R.id.image);
        }
    }
}
