/*
 * Shows recharge records from a fastjson JSONArray in a RecyclerView, one row per JSON object,
 * using the recharge_record_item layout. Each row's holder caches its two TextViews, and binding
 * reads card_money and recharge_time from the object at that position. The adapter keeps the array
 * by reference, so set() refills that same array in place and then asks the view to redraw.
 */
package cn.elletix.petxin.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.wight.MessagePicturesLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.MyHolder>{

    private JSONArray mDatas;
    private MessagePicturesLayout.Callback mCallback;
    private Activity activity;

    public  RechargeRecordAdapter(Activity activity , JSONArray mDatas){
        this.activity = activity;
        this.mDatas = mDatas;
    }
    public  RechargeRecordAdapter(JSONArray array , Activity activity , MessagePicturesLayout.Callback callback){
        this.activity = activity;
        this.mDatas = array;
        this.mCallback = callback;
    }

    public RechargeRecordAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback){
        this.mCallback = callback;
        return this;
    }

    /**
     * Replaces the contents of the held array rather than the reference, so any caller sharing
     * that array sees the new rows. Passing the held array itself only triggers a redraw, because
     * clearing it first would empty the source being copied; a null argument leaves the list
     * empty. mDatas must be non-null here, since clear() is called on it.
     */
    public void set(JSONArray arrays){
        if (arrays == mDatas){
            notifyDataSetChanged();
            return;
        }
        mDatas.clear();
        if (arrays != null){
            mDatas.addAll(arrays);
        }
        notifyDataSetChanged();
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_record_item,parent,false);
        MyHolder holder = new MyHolder(itemRootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        JSONObject o = mDatas.getJSONObject(position);
        String number = o.getString("card_money");
        String time = o.getString("recharge_time");


        // Prefixes the amount with a plus sign and spaces; a missing card_money shows as "+
        // null" through string concatenation.
        holder.recharge_number.setText("+   " + number);
        holder.recharge_time.setText(time);
    }

    @Override
    public int getItemCount() {
        Log.e("ljl","-------getItemCount-----"+(mDatas==null?0:mDatas.size()));
        // A null array counts as zero rows, so the list renders empty instead of throwing.
        return mDatas==null?0:mDatas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        public TextView recharge_time;
        public TextView recharge_number;
        public View rootView;

        public MyHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            recharge_time = (TextView) rootView.findViewById(R.id.recharge_time);
            recharge_number = (TextView) rootView.findViewById(R.id.recharge_number);
        }
    }
}
