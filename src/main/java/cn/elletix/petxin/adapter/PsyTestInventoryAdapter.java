/*
 * Adapts a fastjson array of psychology inventory items to a RecyclerView. Each row shows a name,
 * an icon and a question/time text. A tap first checks the application's basic_info flag. If the
 * flag is set, the tap opens CommonWebViewActivity with the item's title, URL and class name, and
 * paid items also pass their price and inventory id. Otherwise a dialog offers the base-info
 * screen. Inside WangSleepActivity only the first item is listed.
 */
package cn.elletix.petxin.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import cn.elletix.petxin.activity.user.WangSleepActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.MyDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class PsyTestInventoryAdapter extends RecyclerView.Adapter<PsyTestInventoryAdapter.MyHolder> {
    /**
     * Stored as the caller's own array. Later changes to it show only after this adapter is
     * notified.
     */
    private com.alibaba.fastjson.JSONArray mDatas;
    /**
     * The host activity. It decides the row count and is the context for the dialogs and their
     * intents.
     */
    private Activity activity;

    public PsyTestInventoryAdapter(JSONArray datas, Activity activity) {
        this.activity = activity;
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_psy_test_inventory_item, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Fields are read once per bind into final locals. The click listener then captures this
        // item's values rather than whatever the recycled holder shows later.
        JSONObject jsonObject = mDatas.getJSONObject(position);
        final String inventory_name = jsonObject.getString("goods_name");
        holder.inventory_name.setText(inventory_name);
        // The icon is loaded from the URI string stored under back_color.
        holder.inventory_icon.setImageURI(jsonObject.getString("back_color"));
        holder.inventory_question_time.setText(jsonObject.getString("inventory_text"));
        final String class_name = jsonObject.getString("goods_iname");
        final String url = jsonObject.getString("inventory_url");
        // inventory_status is used only in the log line of the click handler.
        final int inventory_status = jsonObject.getIntValue("status");
        // mDatas.getJSONObject(position) returns the same object already held in jsonObject.
        final String inventory_id = mDatas.getJSONObject(position).getString("id");
        final int is_pay = mDatas.getJSONObject(position).getIntValue("is_pay");
        final String sale_price = jsonObject.getString("sale_price");

        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ljl", "------inventory_status-----=" + inventory_status);

                // Only the exact string "1" passes this check. For example, basic_info "1" with
                // is_pay 1 opens the web view with pay_price and inventory_id. With is_pay 0 it
                // opens the same screen without those two extras. Any other basic_info value shows
                // the base-info dialog.
                if (myApplication.getInstance().getUserInfo("basic_info").equals("1")) {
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
        });


    }

    @Override
    public int getItemCount() {
        // Class names are compared. Inside WangSleepActivity only position 0 is ever bound, even
        // if mDatas holds more items. Elsewhere the full array size is used, which requires mDatas
        // to be non-null.
        if(activity.getClass().getName().equals(WangSleepActivity.class.getName())){
            return 1;
        }else{
            return mDatas.size();
        }
    }

    /**
     * Looks up its three child views once, when the row is created. onBindViewHolder only sets
     * their content.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        public View root_view;
        public TextView inventory_name;
        public SimpleDraweeView inventory_icon;
        public TextView inventory_question_time;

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
        // The dialog asks the user to finish personal info and the symptom survey before
        // answering.
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessage("答题前请先完成个人信息和症状调查");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirm leads to the first unfinished step. It opens the personal data page when
                // user_ext_info is not "1", otherwise the symptom survey when symptom is not "1".
                // If both are "1", it only closes the dialog.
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
                // The intent is built with the host activity as its context but started from
                // BaseActivity.userMainActivity, so that static reference must be set when the
                // user confirms.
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
