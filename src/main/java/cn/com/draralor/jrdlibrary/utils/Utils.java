package cn.com.draralor.jrdlibrary.utils;

import android.content.Context;

/**
 * Holds the application context for the library's helpers.
 */
public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Throws until init has run (BaseApplication does it).
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("call Utils.init first");
    }
}
