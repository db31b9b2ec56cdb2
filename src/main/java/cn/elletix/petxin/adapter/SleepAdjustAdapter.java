/*
 * Shows PsychologyTestInfo entries in a BaseAdapter, where each row has a title, subheading,
 * tested count and remote image. Tapping a row opens CommonWebViewActivity with that entry's link
 * and payment details. Callers replace the data with updateInfo or append to it with addInfo. Both
 * methods fill the one backing list that getCount, getItem and getView read.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.bean.PsychologyTestInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SleepAdjustAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty and is only cleared and filled, never reassigned, so the adapter keeps this one
     * list instance for its whole life.
     */
    private List<PsychologyTestInfo> psychologyTestInfoList = new ArrayList<>();

    public SleepAdjustAdapter(Context context) {
        this.context = context;
    }

    public void updateInfo(List<PsychologyTestInfo> psychologyTestInfoList) {
        this.psychologyTestInfoList.clear();
        addInfo(psychologyTestInfoList);
        // For a non-null list, addInfo already calls notifyDataSetChanged. Only the null case
        // needs its own refresh here, so that the emptied list is shown.
        if (psychologyTestInfoList == null) notifyDataSetChanged();
    }

    /**
     * Null input is ignored without a refresh. Duplicates are kept, so adding the same list twice
     * shows each entry twice.
     */
    public void addInfo(List<PsychologyTestInfo> psychologyTestInfoList) {
        if (psychologyTestInfoList != null) {
            this.psychologyTestInfoList.addAll(psychologyTestInfoList);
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
    public long getItemId(int i) {
        // The row position doubles as the id, so an id names whichever entry currently sits at
        // that index.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A holder is inflated and bound only for a new row. Recycled rows reuse the holder stored
        // in their view tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_psychology_test_info, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PsychologyTestInfo psychologyTestInfo = psychologyTestInfoList.get(i);
        holder.tvTitle.setText(psychologyTestInfo.getTitle());
        holder.tvSubhead.setText(psychologyTestInfo.getSubheading());
        holder.tvTestedNum.setText(psychologyTestInfo.getTestNum());
        // While the image loads, Picasso shows the placeholder, and it shows the same image again
        // if the load fails.
        Picasso.with(context)
                .load(psychologyTestInfo.getImgUrl())
                .placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1)
                .into(holder.ivImg);

        // The listener is replaced on every bind, so a recycled row opens the entry it now shows
        // rather than the one it held before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("title", "评估介绍");
                intent.putExtra("url", psychologyTestInfo.getUrl());
                intent.putExtra("class_name", psychologyTestInfo.getGoods_iname());
                intent.putExtra("is_pay", psychologyTestInfo.getIs_pay());
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subhead)
        TextView tvSubhead;
        @BindView(R.id.tv_tested_num)
        TextView tvTestedNum;
        @BindView(R.id.iv_img)
        ImageView ivImg;

        /**
         * ButterKnife fills the annotated fields through the matching
         * SleepAdjustAdapter$ViewHolder_ViewBinding class.
         */
        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
