/*
 * Stores the running Application in a static field so any code can reach it without a Context, and
 * hands it to Utils.init at the same time. Either onCreate of a subclass or an explicit
 * setApplication call must run before getInstance.
 */
package cn.com.draralor.jrdlibrary.base;

import android.app.Application;
import android.content.Context;

import cn.com.draralor.jrdlibrary.utils.Utils;

import java.util.Objects;

public class BaseApplication extends Application {
    private static Application sInstance;
    public static Context  mcontext;
    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.setApplication(this);
    }

    /**
     * Static and synchronized, so concurrent callers store the instance and run Utils.init one at
     * a time.
     */
    public static synchronized void setApplication(final Application application) {
        BaseApplication.sInstance = application;
        Utils.init(application);
    }

    public static Application getInstance() {
        // Throws NullPointerException with this message if nothing has been stored yet.
        return Objects.requireNonNull(BaseApplication.sInstance, "please inherit BaseApplication or call setApplication.");
    }
}
