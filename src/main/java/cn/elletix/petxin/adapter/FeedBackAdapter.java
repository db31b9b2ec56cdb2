/*
 * Shows a user's feedback entries, each with question text, time, an optional reply block and an
 * optional grid of attached pictures. Both the reply block and the grid are shown or hidden on
 * every bind, so a recycled row never keeps the previous entry's state. Picture URLs arrive as one
 * comma-separated string, and each bind gives the grid a new PicImageAdapter built from them.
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
import cn.elletix.petxin.wight.MyGridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.MyHolder> {

    private JSONArray mDatas;


    /**
     * Passed on to each PicImageAdapter that the rows create.
     */
    private Activity activity;

    public FeedBackAdapter(JSONArray datas, Activity activity){

        mDatas = datas;
        this.activity = activity;

    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item,parent,false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {


        JSONObject object = mDatas.getJSONObject(position);
        holder.feed_question.setText(object.getString("user_feed"));
        holder.request_time.setText(object.getString("feed_time"));
        // Only a null content hides the reply; an empty string still shows the reply block, with
        // empty text.
        if(object.getString("content")!=null)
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
        // Set even when the reply block is hidden.
        holder.recover_time.setText(object.getString("reply_time"));

        // Rows without a feed_img key hide the grid.
        if (object.containsKey("feed_img")){
            //有图片显示图片
            Log.e("FeedBack","-------feed_img---"+object.getString("feed_img"));
                // An empty or null feed_img hides the grid, the same as a missing key.
                if ("".equals(object.getString("feed_img"))||object.getString("feed_img")==null){
                    holder.pic_gd.setVisibility(View.GONE);
                }else {
                    // For example, "a.jpg,b.jpg" becomes two URLs. String.split drops trailing
                    // empty parts, so "a.jpg," gives one.
                    String[] split = object.getString("feed_img").split(",");
                    holder.pic_gd.setVisibility(View.VISIBLE);
                    PicImageAdapter picImageAdapter = new PicImageAdapter(split,activity);
                    holder.pic_gd.setAdapter(picImageAdapter);
                }
        } else {
            holder.pic_gd.setVisibility(View.GONE);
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
         * Grid holding the attached pictures.
         */
        public MyGridView pic_gd;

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

        }
    }
}
