/*
 * Sizes a status-bar placeholder view to the status bar height, which it reads by reflection from
 * the platform's internal dimension resource.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /**
     * 设置状态栏占位 view 的高度
     */
    public static void fitsSystemWindows(boolean fits,View rootView){
        if ( fits){
            //rootView是状态栏高度的占位布局，将其高度设为状态栏高度
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            int statusBarHeight = calcStatusBarHeight(rootView.getContext());
            // A failed lookup gives -1 and leaves the height as it was.
            if (statusBarHeight >= 0) {
                layoutParams.height = statusBarHeight;
            }
        }
    }


    /**
     * 计算状态栏的高度
     *
     * @param context
     *            上下文
     * @return 传人上下文获取到的状态栏高度，失败时为 -1
     */
    public static int calcStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            // Reads the int field status_bar_height of the internal R$dimen class and resolves it
            // as a pixel size; any exception keeps the -1.
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String height = clazz.getField("status_bar_height").get(object)
                    .toString();
            int temp = Integer.parseInt(height);
            statusBarHeight = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }  return statusBarHeight;
    }
}
