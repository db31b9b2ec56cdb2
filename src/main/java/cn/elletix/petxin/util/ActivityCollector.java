package cn.elletix.petxin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens opened with a title bar, so that logout or a switch of side can close them all.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every collected activity that is not finishing yet and forgets them all.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
