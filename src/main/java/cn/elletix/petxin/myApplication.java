package cn.elletix.petxin;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import cn.com.draralor.jrdlibrary.base.BaseApplication;
import cn.elletix.petxin.activity.CallReceiver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.liulishuo.filedownloader.FileDownloader;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Application of the support-library screens. Keeps the signed-in user's info in the map
 * userInfo, backed by the SharedPreferences file "userInfo" so it survives a restart, and the
 * pay type of the order being placed.
 */
public class myApplication extends BaseApplication {

    private static final String SP_USER_INFO = "userInfo";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static myApplication instance;

    /**
     * Key to value, e.g. "user_id", "token", "head_img_url". Logout clears it (and the file).
     */
    public HashMap<String, String> userInfo = new HashMap<String, String>();

    /**
     * What the order being paid is for; read by the cashier and the pay-result screens.
     */
    private int payType;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        FileDownloader.setup(this);
        loadUserInfo();
        EMClient.getInstance().init(this, new EMOptions());
        // 来电时打开通话界面
        registerReceiver(new CallReceiver(), new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()));
    }

    public static myApplication getInstance() {
        return instance;
    }

    public static Context getContextObject() {
        return instance.getApplicationContext();
    }

    private void loadUserInfo() {
        userInfo = new HashMap<String, String>();
        Map<String, ?> saved = getSharedPreferences(SP_USER_INFO, MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            if (entry.getValue() instanceof String) {
                userInfo.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    /**
     * The stored value, or "" when the key was never set (or set to null).
     */
    public String getUserInfo(String key) {
        String value = userInfo == null ? null : userInfo.get(key);
        return value == null ? "" : value;
    }

    /**
     * Stores the value in memory and in the "userInfo" file. A null value removes the key.
     */
    public void setUserInfo(String key, String value) {
        if (userInfo == null) {
            userInfo = new HashMap<String, String>();
        }
        SharedPreferences.Editor editor = getSharedPreferences(SP_USER_INFO, MODE_PRIVATE).edit();
        if (value == null) {
            userInfo.remove(key);
            editor.remove(key);
        } else {
            userInfo.put(key, value);
            editor.putString(key, value);
        }
        editor.apply();
    }

    public String getHeadImgUrl() {
        return getUserInfo("head_img_url");
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            String hex = new BigInteger(1, digest).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dip2px(float dpValue) {
        float scale = instance.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Whether the WeChat app is installed, as the package manager answers.
     */
    public static boolean isWxInstall() {
        try {
            instance.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
