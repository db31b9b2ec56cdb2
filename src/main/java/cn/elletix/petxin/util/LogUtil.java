/*
 * Wraps android.util.Log so that whole levels can be switched off with one constant: a call logs
 * only when LOG_LEVEL is at least that level's number.
 */
package cn.elletix.petxin.util;

import android.util.Log;

public class LogUtil {

    private static final int VERBOSE = 5;
    private static final int DEBUG = 4;
    private static final int INFO = 3;
    private static final int WARN = 2;
    private static final int ERROR = 1;
    /**
     * 6 is above every threshold (VERBOSE is 5, ERROR is 1), so all five methods log; a value of 2
     * would keep only w and e.
     */
    private static final int LOG_LEVEL = 6;

    // 参照 Log 文件的 public static void v(String tag, String msg) 方法
    public static void v(String tag, String msg) {
        if (LOG_LEVEL >=VERBOSE ) {
            Log.v(tag, msg);
        }
    }

    //调试信息
    public static void d(String tag, String msg) {
        if (LOG_LEVEL >= DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_LEVEL >= INFO) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_LEVEL >= WARN) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_LEVEL >= ERROR) {
            Log.e(tag, msg);
        }
    }

}
