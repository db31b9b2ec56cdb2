package cn.com.draralor.jrdlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts; safe to call from any thread.
 */
public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Shows a short toast in the middle of the screen.
     */
    public static void showCenterToast(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast toast = Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showCenterToast(message);
                }
            });
        }
    }
}
