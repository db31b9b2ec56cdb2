/*
 * Keeps its own list of news rows, which updatOderPsychologyInfo refills before refreshing. Each
 * bound row shows the texts and loads its picture with Picasso, and taps go to one listener that
 * receives the row position.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.PsychologyInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The psychology news of the home page (rows as in PsychologyInfoAdapter: title, teaser, author,
 * picture). A tap or long press reports the row's position.
 */
public class HpPsychologyInfoAdapter extends RecyclerView.Adapter<HpPsychologyInfoAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter's own list; caller lists are copied into it, so later changes to them show only
     * after the next update.
     */
    private List<PsychologyInfo> psychologyInfoList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HpPsychologyInfoAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces all rows; null leaves the list empty.
     */
    public void updatOderPsychologyInfo(List<PsychologyInfo> psychologyInfoList) {
        // Clearing first makes each call replace the rows rather than append to them.
        this.psychologyInfoList.clear();
        if (psychologyInfoList != null) {
            this.psychologyInfoList.addAll(psychologyInfoList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_psychology_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PsychologyInfo psychologyInfo = psychologyInfoList.get(position);
        holder.tvTitle.setText(psychologyInfo.getTitle());
        holder.tvContent.setText(psychologyInfo.getContent());
        holder.tvAuthor.setText(psychologyInfo.getAuthor());
        // The same image shows while loading and when loading fails.
        Picasso.with(context)
                .load(psychologyInfo.getImgUrl())
                .placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1)
                .into(holder.ivMsg);
        // The listener field is read at click time, so one set after binding still gets taps; with
        // no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's position at click time, not the one it
                    // was bound at, which may have shifted since.
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return psychologyInfoList.size();
    }

    /**
     * Both callbacks get a position, not the item; it indexes the rows as last passed to
     * updatOderPsychologyInfo.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * Looks its four views up once, when the row is created, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvAuthor;
        ImageView ivMsg;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            ivMsg = (ImageView) view.findViewById(R.id.iv_msg);
        }
    }
}
