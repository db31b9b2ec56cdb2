/*
 * Shows a bottom-anchored dialog for choosing a red packet for an order. It is built entirely in
 * code: a title, a "不使用红包" row and a list of the given packets. Both the row and the list report
 * through the same OnRedbonusSelectListener. The packet list is turned into a fastjson array
 * before it reaches RedPackageAdapter.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.adapter.RedPackageAdapter;
import cn.elletix.petxin.bean.RedPacketInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * Lets the user pick one of his red packets for an order, or "不使用红包" (reported as id 0,
 * amount 0, limit 0). Rows are drawn by RedPackageAdapter, which reports (id, amount, limit).
 */
public class RedBonusDialog extends Dialog {

    private final List<RedPacketInfo> redPacketInfos;
    private final OnRedbonusSelectListener listener;

    public RedBonusDialog(Context context, List<RedPacketInfo> redPacketInfos, OnRedbonusSelectListener listener) {
        super(context);
        this.redPacketInfos = redPacketInfos;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 15dp converted to pixels and rounded to the nearest pixel: at density 2.75, 41.25 + 0.5
        // = 41.75 becomes 41.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("选择红包");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        TextView none = new TextView(context);
        none.setText("不使用红包");
        none.setTextSize(14);
        none.setPadding(pad, pad, pad, pad);
        none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the zero choice; the dialog is not dismissed here, so closing it is
                // up to the listener.
                listener.onSelected(0, 0, 0);
            }
        });
        root.addView(none);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // fastjson names each property after its getter: getBonus_money() -> "bonus_money".
        JSONArray rows = (JSONArray) JSON.toJSON(redPacketInfos);
        // The adapter gets the same listener, so a tapped packet row and the "no packet" row reach
        // the caller the same way.
        list.setAdapter(new RedPackageAdapter(rows, listener));
        root.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Window size and gravity are set after setContentView, stretching the dialog to full
        // width and pinning it to the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface OnRedbonusSelectListener {
        /**
         * id 0 means no red packet.
         */
        void onSelected(int id, int num, int lowestLimit);
    }
}
