/*
 * Backs an adapter-view list of RedPacketInfo items, showing amount, text, validity date, minimum
 * spend, source and an expired marker on each row. Items live in an internal list that
 * updateRedPacketInfo replaces and addRedPacketInfo appends to. getView recycles row views through
 * a ViewHolder stored in the view's tag and bound with Butter Knife, and shows a footer only under
 * the last row.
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
import cn.elletix.petxin.bean.RedPacketInfo;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter{

    private List<RedPacketInfo> redPacketInfoList =new ArrayList<>();
    private Context context;

    public RedPacketAdapter(Context context) {
        this.context = context;
    }


    /**
     * Clears the list, then appends through addRedPacketInfo, which notifies only for a non-null
     * list; the extra notify covers a null list so that the now-empty list still redraws.
     */
    public void updateRedPacketInfo(List<RedPacketInfo> list) {
        redPacketInfoList.clear();
        addRedPacketInfo(list);
        if (list == null) notifyDataSetChanged();
    }
    public void addRedPacketInfo(List<RedPacketInfo> list) {
        if (list!=null) {
            redPacketInfoList.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return redPacketInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return redPacketInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not follow items across updates.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored in the tag; a recycled row reuses the
        // holder from its tag, so every field must be set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hb, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RedPacketInfo redPacketInfo = redPacketInfoList.get(position);
        viewHolder.tvprice.setText(redPacketInfo.getBonus_money());
        viewHolder.tvContent.setText(redPacketInfo.getBonus_text());
        viewHolder.tvIndate.setText("有效期至"+redPacketInfo.getIndate());
        viewHolder.tvLimit.setText("满"+redPacketInfo.getLowest_limit()+"可用");
        viewHolder.tvSouceType.setText(redPacketInfo.getSource_type());
        viewHolder.isExpire(redPacketInfo.getExpire());
        // Only the last row shows tvFoot and every other row hides it, which also resets a
        // recycled row that was last before.
        if (redPacketInfoList.size()-1==position) {
            viewHolder.tvFoot.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvFoot.setVisibility(View.GONE);
        }

        return convertView;
    }





    class ViewHolder {

        @BindView(R.id.tv_price)
        TextView tvprice;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_souce_type)
        TextView tvSouceType;
        @BindView(R.id.tv_limit)
        TextView tvLimit;
        @BindView(R.id.tv_indate)
        TextView tvIndate;
        @BindView(R.id.iv_expire)
        ImageView ivExpire;
        @BindView(R.id.tv_foot)
        TextView tvFoot;

        public ViewHolder(View view) {

            ButterKnife.bind(this,view);
        }

        /**
         * An expire value of 0 shows the marker and 1 hides it; any other value keeps the
         * visibility left over from the row's previous use.
         */
        public void isExpire(int expire) {
            if (expire==0) {
                ivExpire.setVisibility(View.VISIBLE);
            }else if (expire==1) {
                ivExpire.setVisibility(View.GONE);
            }
        }
    }

}
