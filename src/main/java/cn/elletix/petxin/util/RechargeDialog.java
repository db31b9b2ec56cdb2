/*
 * Builds its view entirely in code in onCreate: a white vertical panel, 20 dp padded, with the
 * message above a "确定" text that dismisses the dialog. The window background is made transparent
 * so only that panel shows.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user the recharge card was accepted; "确定" closes it, and the account screen goes on
 * from its dismiss listener.
 */
public class RechargeDialog extends Dialog {

    public RechargeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the window background, so no frame shows around the white panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Context context = getContext();
        // 20 dp in pixels for this screen, used for the panel padding and the confirm text's
        // padding.
        int pad = myDp(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(context);
        message.setText("充值成功");
        message.setTextSize(16);
        message.setTextColor(Color.parseColor("#333333"));
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.parseColor("#50D2C2"));
        confirm.setGravity(Gravity.CENTER);
        // No bottom padding here, since the panel's own padding already sits below it.
        confirm.setPadding(pad, pad, pad, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires whatever dismiss listener the caller set.
                dismiss();
            }
        });
        root.addView(confirm);

        setContentView(root);
    }

    private static int myDp(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 20 * 2.75 + 0.5 = 55.5, which truncates to
        // 55; at 1.33, 26.6 + 0.5 = 27.1 gives 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
