/*
 * Loading dialog with a transparent window background and no dimming behind it; touches outside
 * the dialog do not close it.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import cn.elletix.petxin.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context){
        super(context);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0f);
        setContentView(R.layout.loading);
        setCanceledOnTouchOutside(false);
    }
}
