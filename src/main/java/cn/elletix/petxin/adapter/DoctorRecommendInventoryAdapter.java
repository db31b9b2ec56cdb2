/*
 * Lists items a doctor can recommend, each row with a name, an icon, an "already recommended"
 * marker and a checkbox. The checkbox states live in a map keyed by the item "id", which survives
 * view recycling. onCreateViewHolder seeds ids that are missing, onBindViewHolder restores each
 * row's box from the map, and the box's listener writes changes back. Callers read the result
 * through getCheckedInventory.
 */
package cn.elletix.petxin.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.doctor.DoctorRecommendInventoryActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

public class DoctorRecommendInventoryAdapter extends RecyclerView.Adapter<DoctorRecommendInventoryAdapter.MyHolder> {

    private JSONArray mDatas;
    /**
     * Holds the checked state per item id; two rows that share an id also share one state.
     */
    private HashMap<String,Boolean> checkboxs = new HashMap<>();
    private DoctorRecommendInventoryActivity activity;
    public DoctorRecommendInventoryAdapter(JSONArray datas, DoctorRecommendInventoryActivity activity)
    {
        mDatas = datas;
        this.activity = activity;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Seeds every id not yet in the map from the server's recommend flag: 1 means checked, and
        // any other or missing value means unchecked.
        for(int i=0;i<mDatas.size();i++)
        {
            String key = mDatas.getJSONObject(i).getString("id");
            // An id already in the map keeps the user's current choice instead of being reset to
            // the server flag.
            if(checkboxs.containsKey(key))
            {
                continue;
            }
            int recomment = mDatas.getJSONObject(i).getIntValue("recommend");
            if(recomment == 1)
            {
                checkboxs.put(key,true);
            }
            else
            {
                checkboxs.put(key,false);
            }
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_recommend_inventory_item,parent,false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        JSONObject jb = mDatas.getJSONObject(position);
        String inventory_name_text = jb.getString("goods_name");
        holder.inventory_name.setText(inventory_name_text);
        String icon = jb.getString("back_color");
        // The back_color value is loaded as an image URI.
        holder.inventory_icon.setImageURI(Uri.parse(icon));
        int recomment = mDatas.getJSONObject(position).getIntValue("recommend");

        // The marker follows only the server flag and does not change when the user toggles the
        // checkbox.
        if(recomment == 1)
        {
            holder.already_recomment.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.already_recomment.setVisibility(View.GONE);
        }

        final String inventory_id = mDatas.getJSONObject(position).getString("id");

        // detach the recycled holder's listener so setChecked doesn't update the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        Boolean isChecked = checkboxs.get(inventory_id);
        // A missing map entry, for an id not yet seeded, shows as unchecked.
        if(isChecked != null && isChecked == true)
        {
            holder.checkBox.setChecked(true);
        }
        else
        {
            holder.checkBox.setChecked(false);
        }


        // The listener captures this row's id, so a toggle updates only the item the holder is
        // bound to now.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                checkboxs.put(inventory_id,isChecked);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    class MyHolder extends RecyclerView.ViewHolder
    {
        TextView inventory_name;
        CheckBox checkBox;
        TextView already_recomment;
        SimpleDraweeView inventory_icon;


        public MyHolder(View v)
        {
            super(v);
            inventory_name   = (TextView) v.findViewById(R.id.inventory_name);
            checkBox         = (CheckBox) v.findViewById(R.id.checkBox);
            already_recomment = (TextView) v.findViewById(R.id.already_recommend);
            inventory_icon = (SimpleDraweeView) v.findViewById(R.id.inventory_icon);

        }
    }


    /**
     * Returns the live map itself, so later toggles keep changing what the caller holds. It has an
     * entry for every seeded id, unchecked ones included, so callers must test the value and not
     * only the key.
     */
    public HashMap<String,Boolean> getCheckedInventory()
    {
        return checkboxs;
    }
}
