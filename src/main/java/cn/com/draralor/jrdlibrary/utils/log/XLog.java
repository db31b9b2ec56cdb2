package cn.com.draralor.jrdlibrary.utils.log;

import android.util.Log;

/**
 * Logging to logcat under the tag "XLog".
 */
public final class XLog {
    private static final String TAG = "XLog";

    private XLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * With isError the message is logged at error level.
     */
    public static void d(String msg, boolean isError) {
        if (isError) {
            Log.e(TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
    }
}
