/*
 * Lists psychology articles as rows with a title, content, author and a remotely loaded image,
 * with no tap handling of its own. updatePsychologyInfo replaces the rows and
 * addOderPsychologyInfo appends them, and both notify the list. getView then recycles rows through
 * a ViewHolder kept in the row's tag.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.bean.PsychologyInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理资讯适配器
 */
public class PsychologyInfoAdapter extends BaseAdapter{
    private Context context;
    /**
     * The backing list is owned here and never null, so getCount returns 0 before any data
     * arrives.
     */
    private List<PsychologyInfo> psychologyInfoList = new ArrayList<>();

    public PsychologyInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows. On null the list is cleared and a refresh is sent.
     */
    public void updatePsychologyInfo(List<PsychologyInfo> psychologyInfoList) {
        this.psychologyInfoList.clear();
        // Appending notifies only for a non-null list. The null check below supplies the single
        // refresh for a list that was only cleared, and avoids sending two.
        addOderPsychologyInfo(psychologyInfoList);
        if (psychologyInfoList == null) notifyDataSetChanged();
    }


    public void addOderPsychologyInfo(List<PsychologyInfo> psychologyInfoList) {
        if (psychologyInfoList != null) {
            this.psychologyInfoList.addAll(psychologyInfoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return psychologyInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return psychologyInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change whenever rows are added or cleared.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row binds its holder once and stores it as the tag. A recycled row takes that
        // holder back without looking its views up again.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_psychology_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PsychologyInfo psychologyInfo = psychologyInfoList.get(i);
        holder.tvTitle.setText(psychologyInfo.getTitle());
        holder.tvContent.setText(psychologyInfo.getContent());
        holder.tvAuthoor.setText(psychologyInfo.getAuthor());
        // Picasso uses the placeholder both while loading and on failure, so a recycled row does
        // not keep the previous article's image.
        Picasso.with(context)
                .load(psychologyInfo.getImgUrl())
                .placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1)
                .into(holder.ivMsg);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_author)
        TextView tvAuthoor;
        @BindView(R.id.iv_msg)
        ImageView ivMsg;

        /**
         * ButterKnife fills the annotated fields from the row view through the generated
         * ViewBinding class.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
