/*
 * Lists VIP membership levels in a BaseAdapter backed by a list of VipInfo. updateInfo replaces
 * the list and addInfo appends to it; both notify so the list redraws. getView reuses rows through
 * a tag that holds a ViewHolder. It fills in the name, benefits and yearly fee, styles the row by
 * level_sort, and wires the buy area to call onBuyVip on the hosting VipBuyActivity with that
 * level's id. Only the last row shows the footer text.
 */
package cn.elletix.petxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.VipBuyActivity;
import cn.elletix.petxin.bean.VipInfo;

import java.util.ArrayList;
import java.util.List;

public class VipBuyAdapter extends BaseAdapter {

    private Context context;

    /**
     * Owned by the adapter. Callers' elements are copied in with addAll, so later changes to the
     * caller's list object are not seen.
     */
    private List<VipInfo> vipInfos = new ArrayList<>();


    public VipBuyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, then lets addInfo append and notify. For a null list addInfo does nothing, so
     * the check below notifies for the now empty list instead. Each call therefore notifies
     * exactly once.
     */
    public void updateInfo(List<VipInfo> vipInfos){
        this.vipInfos.clear();
        addInfo(vipInfos);
        if (vipInfos == null) notifyDataSetChanged();
    }

    public void addInfo(List<VipInfo> vipInfos){
        if(vipInfos!=null){
            this.vipInfos.addAll(vipInfos);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return vipInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return vipInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_buy, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView skip both inflation and
            // the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final VipInfo vipInfo = vipInfos.get(position);
        viewHolder.tvVipName.setText(vipInfo.getLevel_name());
        viewHolder.tvVipEquite.setText(vipInfo.getLevel_content());
        // For example, a price of "198" with unit "年" displays "年费:198元/年".
        viewHolder.tvFee.setText("年费:" + vipInfo.getLevel_price() + "元/" + vipInfo.getLevel_unit());
        // Integer.valueOf turns level_sort into an int. Only the values 1, 2 and 3 change the
        // styling.
        viewHolder.setVipBg(Integer.valueOf(vipInfo.getLevel_sort()));
        // The context passed to the constructor must be a VipBuyActivity, or the cast fails when
        // this area is clicked.
        viewHolder.lnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VipBuyActivity) context).onBuyVip(vipInfo.getLevel_id());
            }
        });

        // Compares the position with the last index, so with 3 levels only position 2 shows
        // tvFoot. The else branch hides it again on a reused row.
        if (vipInfos.size() - 1 == position) {
            viewHolder.tvFoot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFoot.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * An inner class, so setVipBg can read the adapter's context to resolve colors.
     */
    class ViewHolder {
        @BindView(R.id.iv_vip_text)
        ImageView ivVipText;
        @BindView(R.id.iv_vip_bg)
        ImageView ivVipBg;
        @BindView(R.id.tv_vip_name)
        TextView tvVipName;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_vip_equity)
        TextView tvVipEquite;
        @BindView(R.id.tv_buy_now)
        TextView tvBuyNow;
        @BindView(R.id.buy_line)
        View buyLine;
        @BindView(R.id.ln_buy_now)
        LinearLayout lnBuyNow;
        @BindView(R.id.tv_foot)
        TextView tvFoot;

        public ViewHolder(View view) {
            // Fills the @BindView fields through VipBuyAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        public void setVipBg(int vipLevel) {
            // Levels 1, 2 and 3 each set a matching background, label image, buy text color and
            // line color. Any other level changes none of them.
            switch (vipLevel) {
                case 1:
                    ivVipBg.setImageResource(R.mipmap.vip_right_1);
                    ivVipText.setImageResource(R.mipmap.vip_left_1);
                    tvBuyNow.setTextColor(context.getResources().getColor(R.color.common_vip1));
                    buyLine.setBackgroundResource(R.color.common_vip1);
                    break;
                case 2:
                    ivVipBg.setImageResource(R.mipmap.vip_right_2);
                    ivVipText.setImageResource(R.mipmap.vip_left_2);
                    tvBuyNow.setTextColor(context.getResources().getColor(R.color.common_vip2));
                    buyLine.setBackgroundResource(R.color.common_vip2);
                    break;
                case 3:
                    ivVipBg.setImageResource(R.mipmap.vip_right_3);
                    ivVipText.setImageResource(R.mipmap.vip_left_3);
                    tvBuyNow.setTextColor(context.getResources().getColor(R.color.common_vip3));
                    buyLine.setBackgroundResource(R.color.common_vip3);
                    break;
            }
        }

    }
}
