/*
 * Dialog with a transparent background, built from the widget_no_date layout; its confirm button
 * closes both the dialog and the activity passed in as its context.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.user.CommonAccountActivity;

public class NoDateDialog extends Dialog {


    /**
     * Kept for inflating the layout and for the cast in the click handler.
     */
    private Context context;

    public NoDateDialog( @NonNull Context context) {
        super(context);
        this.context=context;
    }

    public NoDateDialog( @NonNull Context context,  int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected NoDateDialog(@NonNull Context context,  boolean cancelable,  @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background means only the inflated layout's own shape is seen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view=LayoutInflater.from(context).inflate(R.layout.widget_no_date,null);
        view.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a CommonAccountActivity: after dismissing, it is cast and
                // finished, and any other context throws ClassCastException.
                dismiss();
                ((CommonAccountActivity)context).finish();
            }
        });
        setContentView(view);

    }
}
