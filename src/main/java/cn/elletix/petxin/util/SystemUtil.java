package cn.elletix.petxin.util;

import android.os.Build;

/**
 * Device facts sent with a login ("brand,model,version").
 */
public class SystemUtil {

    /** Android version, e.g. "9". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Phone model, e.g. "MI 8". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** Phone brand, e.g. "Xiaomi". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
