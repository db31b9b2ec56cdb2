// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. No outside service is reached: authorize()
// and showUser() complete on the Android main thread with a local stand-in identity (a fixed user
// id per platform), which then stays valid until removeAccount().
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authValid;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** There is no client to hand over to here, so single sign-on has nothing to switch. */
    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        complete(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        complete(ACTION_USER_INFOR);
    }

    private void complete(final int action) {
        final String userId = "stand-in-" + getName().toLowerCase() + "-user";
        db.put("userID", userId);
        db.put("nickname", "stand-in " + getName() + " user");
        db.put("icon", "");
        db.put("unionid", "stand-in-" + getName().toLowerCase() + "-union");
        authValid = true;
        final HashMap<String, Object> res = new HashMap<>();
        res.put("openid", userId);
        res.put("nickname", db.getUserName());
        res.put("unionid", db.get("unionid"));
        res.put("headimgurl", db.getUserIcon());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /** What a share carries, as the app's ShareContentCustomizeCallback sets it. */
    public static class ShareParams {
        private Bitmap imageData;
        private int shareType;

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
