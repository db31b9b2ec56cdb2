package cn.com.draralor.jrdlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device and package information.
 */
public final class AppSysMgr {
    private AppSysMgr() {
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * {width, height} of the display in pixels.
     */
    public static int[] getScreenDisplay(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * versionCode of this package, 0 when the package manager does not know it.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
