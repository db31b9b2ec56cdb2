/*
 * Shows a fastjson array of messages in a RecyclerView; each row fills two text views from the
 * msg_content and msg_time keys of the object at its position.
 */
package cn.elletix.petxin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;

import com.alibaba.fastjson.JSONArray;

/**
 * description: 公共消息适配器
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
    /**
     * This is the caller's array itself. Its size is the item count, so it must not be null.
     */
    private JSONArray mDatas;

    public MessageAdapter(JSONArray list) {
        mDatas = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_message_item,
                parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // A missing key yields null from getString, which the TextView shows as empty text.
        String msgContent = mDatas.getJSONObject(position).getString("msg_content");
        String msgTime = mDatas.getJSONObject(position).getString("msg_time");
        holder.msg_content.setText(msgContent);
        holder.msg_time.setText(msgTime);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView msg_content;
        TextView msg_time;

        public MyHolder(View view) {
            super(view);
            // Views are looked up once per inflated row and reused on every later bind of that
            // holder.
            msg_content = (TextView) view.findViewById(R.id.msg_content);
            msg_time = (TextView) view.findViewById(R.id.msg_time);
        }
    }
}
