/*
 * Shows a list of psychology tests as rows with a title, subheading, tested count and a remotely
 * loaded image, and sends a row tap to one of two UserMainActivity methods. Callers replace the
 * rows with updateInfo or append with addInfo, and both notify the list. getView then recycles
 * rows through a ViewHolder stored as the row's tag. The context passed in must be a
 * UserMainActivity, because the tap handler casts it to that type.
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
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.bean.PsychologyTestInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理测试适配器
 */
public class PsyTestAdapter extends BaseAdapter{
    private Context context;
    /**
     * The backing list is owned here and never null, so getCount returns 0 before the first
     * update.
     */
    private List<PsychologyTestInfo> psychologyTestInfoList = new ArrayList<>();

    public PsyTestAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows. On null the list is cleared and the view is notified.
     */
    public void updateInfo(List<PsychologyTestInfo> psychologyTestInfoList) {
        this.psychologyTestInfoList.clear();
        // addInfo notifies only for a non-null list. The null check below therefore sends the
        // single notification the cleared list still needs, and never sends two.
        addInfo(psychologyTestInfoList);
        if (psychologyTestInfoList == null) notifyDataSetChanged();
    }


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
        // Row ids are just positions, so they shift whenever rows are added or cleared.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row has its holder bound once and stored as the tag. Recycled rows reuse that
        // holder and skip the view lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_psychology_test_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PsychologyTestInfo psychologyTestInfo = psychologyTestInfoList.get(i);
        holder.tvTitle.setText(psychologyTestInfo.getTitle());
        holder.tvSubhead.setText(psychologyTestInfo.getSubheading());
        holder.tvTestedNum.setText(psychologyTestInfo.getTestNum());
        // Picasso shows the placeholder while loading and the same image if loading fails, so a
        // recycled row does not keep showing the previous item's picture.
        Picasso.with(context)
                .load(psychologyTestInfo.getImgUrl())
                .placeholder(R.mipmap.icon_prepare_load_1)
                .error(R.mipmap.icon_prepare_load_1)
                .into(holder.ivImg);
        // A new listener is set on every bind, so the tap always acts on the item now shown in
        // this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // An isWrite of 0 opens the user's data screen. Any other value opens the test's
               // web view with this item.
               if(psychologyTestInfo.getIsWrite() == 0){
                   ((UserMainActivity)context).onClickToMyDate();
               }else {
                   ((UserMainActivity)context).onClickWebView(psychologyTestInfo);
               }

            }
        });
        return convertView;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
