// Stand-in for XUI's com.xuexiang.xui.utils.DensityUtils: dp to pixels.
package com.xuexiang.xui.utils;

import android.content.Context;

public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
