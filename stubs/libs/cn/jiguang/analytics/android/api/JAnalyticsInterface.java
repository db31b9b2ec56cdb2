// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface), the page
// statistics SDK. Nothing is sent anywhere: each page start/end is only recorded in PAGES.
package cn.jiguang.analytics.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JAnalyticsInterface {
    /** "start:NAME" / "end:NAME", in the order the app reported them. */
    public static final List<String> PAGES = Collections.synchronizedList(new ArrayList<String>());

    private JAnalyticsInterface() {
    }

    public static void onPageStart(Context context, String pageName) {
        PAGES.add("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        PAGES.add("end:" + pageName);
    }
}
