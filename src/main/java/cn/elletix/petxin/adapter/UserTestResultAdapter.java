/*
 * Lists the user's test reports in a RecyclerView. Each row shows the report name, the completion
 * time and an icon. onCreateViewHolder inflates the row, MyHolder finds its three views, and
 * onBindViewHolder fills them from the JSON object at that position. Tapping anywhere on the row
 * opens CommonWebViewActivity, titled with the report name and loading its report_url.
 */
package cn.elletix.petxin.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserTestResultAdapter extends RecyclerView.Adapter<UserTestResultAdapter.MyHolder> {
    class MyHolder extends RecyclerView.ViewHolder {
        private View root_view;
        private TextView complete_time;
        private TextView inventory_name;
        private SimpleDraweeView inventory_icon;

        public MyHolder(View itemView) {
            super(itemView);
            // root_view is the whole row, so the click target set during binding covers the entire
            // item.
            root_view = itemView;
            inventory_name = itemView.findViewById(R.id.inventory_name);
            complete_time = itemView.findViewById(R.id.complete_time);
            inventory_icon = itemView.findViewById(R.id.inventory_icon);

        }
    }

    private JSONArray mDatas;

    public UserTestResultAdapter(JSONArray datas) {
        this.mDatas = datas;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_test_result_item, parent, false);
        return new UserTestResultAdapter.MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        JSONObject data = mDatas.getJSONObject(position);
        // Final because the click listener also uses it as the page title.
        final String inventory_name_text = data.getString("report_name");
        String completeTime = data.getString("complete_time");
        holder.inventory_name.setText(inventory_name_text);
        holder.complete_time.setText(completeTime);
        String inventoryImg = data.getString("inventory_img");
        // The String overload of SimpleDraweeView.setImageURI takes the image address as text.
        holder.inventory_icon.setImageURI(inventoryImg);
        final String report_url = data.getString("report_url");
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CommonWebViewActivity.class);
                intent.putExtra("title", inventory_name_text);
                intent.putExtra("url", report_url);
                // Every report is opened with showrecord set to false.
                intent.putExtra("showrecord", false);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
