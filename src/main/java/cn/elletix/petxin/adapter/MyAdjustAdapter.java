/*
 * Lists psychology-test items in a ListView, each row showing a title, a pay time and a remote
 * image. updateInfo replaces and addInfo appends to one internal list, and either call notifies
 * the view. getView then reuses rows through a ViewHolder stored on the row's tag, whose fields
 * ButterKnife binds from the row layout.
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
import cn.elletix.petxin.bean.PsychologyTestInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我调整的适配器
 */
public class MyAdjustAdapter extends BaseAdapter {

    /**
     * This is the adapter's own list. Callers' elements are copied in with addAll, so later
     * changes to a caller's list do not show until it is passed in again.
     */
    private List<PsychologyTestInfo> psychologyTestInfoList = new ArrayList<>();
    private Context context;

    public MyAdjustAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新界面
     *
     * @param psychologyTestInfos
     */
    public void updateInfo(List<PsychologyTestInfo> psychologyTestInfos) {
        // Clearing first turns the add into a replace. With null the list is still cleared and a
        // change notification is sent.
        this.psychologyTestInfoList.clear();
        addInfo(psychologyTestInfos);
        // addInfo notifies only for a non-null list, so this line covers the null case, which
        // would otherwise leave stale rows on screen.
        if (psychologyTestInfos == null) notifyDataSetChanged();
    }


    /**
     * 刷新添加界面
     *
     * @param psychologyTestInfos
     */
    public void addInfo(List<PsychologyTestInfo> psychologyTestInfos) {
        // A null argument is ignored entirely: no rows are added and no notification is sent. An
        // empty list still notifies.
        if (null != psychologyTestInfos) {
            this.psychologyTestInfoList.addAll(psychologyTestInfos);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return psychologyTestInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return psychologyTestInfoList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when rows are inserted or removed ahead
        // of it.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. Its holder is stored as the tag
        // so that later calls skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_adjust, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PsychologyTestInfo info = psychologyTestInfoList.get(i);
        holder.tvTitle.setText(info.getTitle());
        holder.tvPayTime.setText(info.getPay_time());

        // The same drawable stands in while loading and on failure. Loading into the holder's
        // ImageView lets Picasso drop an earlier request made for that recycled row.
        Picasso.with(context).load(info.getImgUrl()).placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1).into(holder.ivImg);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_enter)
        TextView tvEnter;

        public ViewHolder(View view) {
            // This must run before getView touches any field. A layout missing one of the four ids
            // throws here.
            ButterKnife.bind(this, view);
        }
    }
}
