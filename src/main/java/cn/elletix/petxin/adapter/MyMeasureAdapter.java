/*
 * Lists completed psychology tests in a ListView, with a title, subheading, completion time and
 * remote image per row. updateInfo empties the internal list and hands off to addInfo, which
 * appends and notifies. getView reads the item at the given index and fills a ViewHolder cached on
 * the row's tag, whose fields ButterKnife binds when the holder is created.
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
 * description:我的测评适配器
 */
public class MyMeasureAdapter extends BaseAdapter {
    /**
     * The field is never replaced, only cleared and refilled. addAll copies callers' elements into
     * it.
     */
    private List<PsychologyTestInfo> psychologyTestInfoList = new ArrayList<>();
    private Context context;

    public MyMeasureAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新界面
     *
     * @param psychologyTestInfos
     */
    public void updateInfo(List<PsychologyTestInfo> psychologyTestInfos) {
        // Clear then add acts as a replace. With null the list ends up empty and a notification
        // is sent.
        this.psychologyTestInfoList.clear();
        addInfo(psychologyTestInfos);
        // This is needed because addInfo returns without notifying when given null.
        if (psychologyTestInfos == null) notifyDataSetChanged();
    }


    /**
     * 刷新添加界面
     *
     * @param psychologyTestInfos
     */
    public void addInfo(List<PsychologyTestInfo> psychologyTestInfos) {
        // Null is skipped. An empty list still triggers a notification.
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
    public Object getItem(int position) {
        // This throws IndexOutOfBoundsException for any position outside 0 to getCount()-1.
        return psychologyTestInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflation and view lookups happen only for a fresh row. A recycled row brings back the
        // holder set as its tag here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_measure, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three text views are set on every call, so a recycled row never keeps an earlier
        // item's text.
        PsychologyTestInfo info = psychologyTestInfoList.get(i);
        holder.tvTitle.setText(info.getTitle());
        holder.tvSubhead.setText(info.getSubheading());
        holder.tvTime.setText(info.getComplete_time());

        // The placeholder shows while loading and again on error. Binding into the holder's
        // ImageView replaces any request still pending for the recycled row.
        Picasso.with(context).load(info.getImgUrl()).placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1).into(holder.ivImg);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subhead)
        TextView tvSubhead;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_check_result)
        TextView tvCheckResult;

        public ViewHolder(View view) {
            // Binding goes through MyMeasureAdapter$ViewHolder_ViewBinding, so a layout lacking
            // any of the five ids fails here.
            ButterKnife.bind(this, view);
        }
    }
}
