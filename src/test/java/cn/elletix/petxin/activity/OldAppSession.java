package cn.elletix.petxin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.stub.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Shared setup of the support-library app's booking and chat tests: the stand-in backend and a WeChat login. */
public abstract class OldAppSession {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the program and logs in with WeChat; the user main screen it opens. */
    protected Activity login() throws Exception {
        Activity login = Screens.launch(".activity.LoginActivity");
        agree();
        login.findViewById(R.id.ln_login_wechat).performClick();
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Screens.follow(login);
    }

    /**
     * Starts the program on another phone whose WeChat answers with the given account (the host plays
     * WeChat's answer, as for the stand-in identity); the user main screen it opens.
     */
    protected Activity loginAs(String openId, String unionid) throws Exception {
        LoginActivity login = (LoginActivity) Screens.launch(".activity.LoginActivity");
        agree();
        login.wechatLogin(openId, "", unionid, "");
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Screens.follow(login);
    }

    /** Accepts the terms dialog the login screen shows on a first start. */
    private static void agree() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.positiveButton).performClick();
            Screens.settle(100);
        }
    }
}
