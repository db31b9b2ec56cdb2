/*
 * Shows the same feedback rows as FeedBackAdapter, but puts attached pictures into a
 * MessagePicturesLayout and lets a caller replace the whole list through set. A picture-click
 * callback can be given to the constructor or to setPictureClickCallback. Each holder copies the
 * callback onto its layout only when the holder is created, so the callback must be in place
 * before RecyclerView creates rows. The reply block is hidden when content is null or empty.
 */
package cn.elletix.petxin.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.wight.MessagePicturesLayout;
import cn.elletix.petxin.wight.MyGridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

public class FeedBack_RAdapter extends RecyclerView.Adapter<FeedBack_RAdapter.MyHolder> {

    private Activity activity;
    /**
     * Stays null when the two-argument constructor is used; holders then pass null to their
     * layouts.
     */
    private MessagePicturesLayout.Callback mCallback;

    private JSONArray mDatas;
    public FeedBack_RAdapter(Activity activity ,JSONArray datas){
        this.activity = activity;
        mDatas = datas;
    }

    public FeedBack_RAdapter(JSONArray datas, Activity activity, MessagePicturesLayout.Callback callback) {
        this.activity = activity;
        this.mCallback = callback;
        mDatas = datas;
    }
    /**
     * Returns this so the call can be chained after construction. It only reaches holders created
     * after the call.
     */
    public FeedBack_RAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * Clears, in place, the array given to the constructor, so the caller's reference empties too.
     * A null argument leaves the list empty. notifyDataSetChanged then rebinds every row.
     */
    public void set(JSONArray json){
        mDatas.clear();
        if (json!=null){
            mDatas.addAll(json);
        }

        notifyDataSetChanged();
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_r,parent,false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        JSONObject object = mDatas.getJSONObject(position);
        holder.feed_question.setText(object.getString("user_feed"));
        holder.request_time.setText(object.getString("feed_time"));
        // Unlike FeedBackAdapter, an empty content also hides the reply block.
        if (object.getString("content")!=null&&!"".equals(object.getString("content")))
        {

            holder.recover_question.setText(object.getString("content"));
            holder.feed_recover.setVisibility(View.VISIBLE);
            holder.recover_ll.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.feed_recover.setVisibility(View.GONE);
            holder.recover_ll.setVisibility(View.GONE);

        }
        holder.recover_time.setText(object.getString("reply_time"));

        if (object.containsKey("feed_img")){
            //有图片显示图片
            Log.e("FeedBack","-------feed_img---"+object.getString("feed_img"));
            // An empty or null feed_img hides the pictures, the same as a missing key.
            if ("".equals(object.getString("feed_img"))||object.getString("feed_img")==null){
                holder.lPictures.setVisibility(View.GONE);
            }else {
                String[] split = object.getString("feed_img").split(",");
                holder.lPictures.setVisibility(View.VISIBLE);
                // The same split list is passed as both arguments. For example, "a.jpg,b.jpg"
                // gives two pictures.
                holder.lPictures.set(Arrays.asList(split),Arrays.asList(split));
            }
        } else {
            holder.lPictures.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    class MyHolder extends RecyclerView.ViewHolder
    {

        public View rootView;
        public TextView feed_question;
        public TextView request_time;

        public TextView feed_recover;
        public TextView recover_question;
        public TextView recover_time;
        public LinearLayout recover_ll;
        /**
         * Looked up but not filled by onBindViewHolder.
         */
        public MyGridView pic_gd;
        public MessagePicturesLayout lPictures;


        public MyHolder(View v)
        {
            super(v);
            rootView = v;
            feed_question = (TextView) v.findViewById(R.id.feed_question);
            request_time = (TextView) v.findViewById(R.id.request_time);
            feed_recover = (TextView) v.findViewById(R.id.feed_recover);
            recover_question = (TextView) v.findViewById(R.id.recover_question);
            recover_time = (TextView) v.findViewById(R.id.recover_time);
            recover_ll = (LinearLayout) v.findViewById(R.id.recover_ll);
            pic_gd =  (MyGridView) v.findViewById(R.id.pic_gd);

            lPictures = (MessagePicturesLayout) v.findViewById(R.id.l_pictures);
            // The callback is read here at creation time, which is why setPictureClickCallback
            // must run before rows are created.
            lPictures.setCallback(mCallback);

        }
    }
}
