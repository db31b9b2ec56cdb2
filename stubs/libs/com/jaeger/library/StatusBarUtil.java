// Stand-in for StatusBarUtil (com.jaeger.library). Records the calls; the fragment-image call
// makes the status bar transparent, the dark-mode call asks for dark status bar icons.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatusBarUtil {
    /** The names of the calls made, in order. */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private StatusBarUtil() {
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        CALLS.add("setTransparentForImageViewInFragment");
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setDarkMode(Activity activity) {
        CALLS.add("setDarkMode");
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
