/*
 * Shows toasts through the application context read once when the class loads, so callers need not
 * pass a Context.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.widget.Toast;

import cn.elletix.petxin.myApplication;

/**
 * 提示
 *
 */
public class ToastUtil {
    private static Context context = myApplication.getContextObject();

    public static void toast(String msg,int showTime) {
        Toast.makeText(context, msg,showTime).show();
    }


    public static void toast(String msg) {
        Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
    }
}
