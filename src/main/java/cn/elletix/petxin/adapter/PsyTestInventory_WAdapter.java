/*
 * Fills a RecyclerView with exactly one psychology inventory item, the first entry of a fastjson
 * array, and decides on tap whether the user may open its questionnaire. Items with status 0 or 2
 * need only the basic_info flag. Any other status needs all_info. Each check falls back to its own
 * dialog, which points to the missing profile screen. When the check passes, CommonWebViewActivity
 * opens with the item's title, URL and class name, plus the price and id for paid items.
 */
package cn.elletix.petxin.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.user.MyDataActivity;
import cn.elletix.petxin.activity.user.SymptomSurveyActivity;
import cn.elletix.petxin.activity.user.UserBaseInfoActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class PsyTestInventory_WAdapter extends RecyclerView.Adapter<PsyTestInventory_WAdapter.MyHolder> {
    /**
     * Stored as the caller's own array. getItemCount fixes the row count at one, so at least one
     * element must exist.
     */
    private com.alibaba.fastjson.JSONArray mDatas;
    private Activity activity;

    public PsyTestInventory_WAdapter(JSONArray datas, Activity activity) {
        this.activity = activity;
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_psy_test_inventory_w_item, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Only position 0 reaches this method, because getItemCount returns 1.
        JSONObject jsonObject = mDatas.getJSONObject(position);
        final String inventory_name = jsonObject.getString("goods_name");
        holder.inventory_name.setText(inventory_name);
        // The icon is loaded from the URI string stored under back_color.
        holder.inventory_icon.setImageURI(jsonObject.getString("back_color"));

        // Both branches end with the item's own inventory_text shown.
        if (jsonObject.getString("inventory_text").equals("共102题/用时26分钟")) {
            holder.inventory_question_time.setText("共102题/用时26分钟");
        } else {
            holder.inventory_question_time.setText(jsonObject.getString("inventory_text"));

        }
        // These finals are captured by the click listener, so a tap uses this item's values even
        // after the holder is recycled.
        final String class_name = jsonObject.getString("goods_iname");
        final String url = jsonObject.getString("inventory_url");
        final int inventory_status = jsonObject.getIntValue("status");
        final String inventory_id = mDatas.getJSONObject(position).getString("id");
        final int is_pay = mDatas.getJSONObject(position).getIntValue("is_pay");
        final String sale_price = jsonObject.getString("sale_price");

        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Statuses 0 and 2 take the lighter basic_info check below. For example, status 1
                // with all_info "0" shows the full-info dialog. Status 2 with basic_info "1" and
                // is_pay 0 opens the web view without the price extras.
                if (inventory_status != 0 && inventory_status != 2) {
                    //检查当前用户是否已完成全部信息
                    if (myApplication.getInstance().getUserInfo("all_info").equals("1")) {
                        //用户信息已完成，可以直接跳转到量表页面
                        if (is_pay == 1) {
                            //跳转需要付费
                            Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
                            intent.putExtra("title", inventory_name);
                            intent.putExtra("url", url);
                            intent.putExtra("pay_price", sale_price);
                            intent.putExtra("class_name", class_name);
                            intent.putExtra("inventory_id", inventory_id);
                            view.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
                            intent.putExtra("title", inventory_name);
                            intent.putExtra("url", url);
                            intent.putExtra("class_name", class_name);
                            view.getContext().startActivity(intent);
                        }
                    } else {
                        //相关信息未完成，需要填写完成后才可跳转到量表答题界面
                        showAllInfoDialog();
                    }
                } else {
                    //检查当前用户是否填了基本信息
                    if (myApplication.getInstance().getUserInfo("basic_info").equals("1")) {
                        //用户信息已完成，可以直接跳转到量表页面
                        if (is_pay == 1) {
                            Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
                            intent.putExtra("title", inventory_name);
                            intent.putExtra("url", url);
                            intent.putExtra("pay_price", sale_price);
                            intent.putExtra("inventory_id", inventory_id);
                            intent.putExtra("class_name", class_name);
                            view.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), CommonWebViewActivity.class);
                            intent.putExtra("title", inventory_name);
                            intent.putExtra("url", url);
                            intent.putExtra("class_name", class_name);
                            view.getContext().startActivity(intent);
                        }
                    } else {
                        showBaseInfoDialog();
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the size of mDatas, so later elements are never shown.
        return 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public View root_view;
        public TextView inventory_name;
        public SimpleDraweeView inventory_icon;
        public TextView inventory_question_time;

        /**
         * Finds the three child views once, when the row is created. Binding only changes their
         * content.
         */
        public MyHolder(View root_view) {
            super(root_view);
            this.root_view = root_view;
            this.inventory_name = (TextView) root_view.findViewById(R.id.inventory_name);
            this.inventory_icon = (SimpleDraweeView) root_view.findViewById(R.id.inventory_icon);
            this.inventory_question_time = (TextView) root_view.findViewById(R.id.inventory_question_time);
        }
    }
    /**
     * 用户信息未完成弹出框
     */
    private void showAllInfoDialog() {
        // Shown when a status other than 0 or 2 meets an all_info that is not "1".
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("答题前请先完成个人信息和症状调查");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Checks the steps in order. user_ext_info "0" opens the personal data page.
                // user_ext_info "1" with symptom "0" opens the symptom survey. Both "1" only
                // closes the dialog.
                if(!myApplication.getInstance().getUserInfo("user_ext_info").equals("1")){
                    //跳转到个人信息页面
                    Intent intent=new Intent(activity,MyDataActivity.class);
                    activity.startActivity(intent);
                }else if(!myApplication.getInstance().getUserInfo("symptom").equals("1")){
                    //跳转到症状调查页面
                    Intent intent=new Intent(activity,SymptomSurveyActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        // Cancel only closes the dialog and starts nothing.
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 用户信息未完成弹出框
     */
    private void showBaseInfoDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("答题前请先完成个人基本信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The intent uses the host activity as its context but is started from
                // BaseActivity.userMainActivity, so that static reference must be set at confirm
                // time.
                Intent intent=new Intent(activity,UserBaseInfoActivity.class);
                BaseActivity.userMainActivity.startActivity(intent);

            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
