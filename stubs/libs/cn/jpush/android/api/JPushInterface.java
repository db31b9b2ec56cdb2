// Stand-in for JPush (cn.jpush.android.api.JPushInterface), the push SDK. Nothing is registered
// anywhere: the alias the app sets is only kept in ALIAS.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The last alias the app set, or null. */
    public static volatile String ALIAS;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        ALIAS = alias;
    }
}
