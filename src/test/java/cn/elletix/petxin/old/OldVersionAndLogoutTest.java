/*
 * Drives the personal-center tab of the support-library app through four cases: a version check
 * when the server has nothing newer, an offered 2.2 that is downloaded and handed to the package
 * installer, an offer whose file the backend does not serve, and logout back to LoginActivity. The
 * offer tests change the backend's version answer before login. They then decline the prompt that
 * shows at start and accept the same prompt from 检查更新, so the download starts from the personal
 * center.
 */
package cn.elletix.petxin.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.LoginActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check and logout from the personal-center tab. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionAndLogoutTest extends OldAppBase {
    @Test
    public void versionCheckReportsUpToDate() throws Exception {
        Activity main = OldAppLogin.login();
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(500);

        // The toast count is taken before the tap, so the wait ends on a new toast and not on one
        // left over from login.
        final int toasts = ShadowToast.shownToastCount();
        Screens.tap(main.getWindow().getDecorView(), "检查更新");
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("当前已是最新版本", OldAppLogin.toast());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // A new start of the program opens on the home tab; the server offers 2.2, the app is 2.1.
        UserMainActivity.switch_index = 0;
        // The seeded version record is changed before login, so both the check at start and the
        // later manual check offer 2.2.
        backend.seed.getJSONObject("old").getJSONObject("version").put("app_version", "2.2");
        Activity main = acceptOfferFromPersonalCenter();
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it took. Each poll consumes one
        // started intent until one has the package-archive type.
        Screens.waitFor(() -> {
            install[0] = shadowOf(main).getNextStartedActivity();
            return install[0] != null && "application/vnd.android.package-archive".equals(install[0].getType());
        });
        // the installer is handed the file the app saved
        File saved = new File(Environment.getExternalStorageDirectory(), "download/" + install[0].getData().getLastPathSegment());
        // The file served for 2.2 is a zip whose first entry, version.txt, reads 2.2, so this
        // shows the saved file is the one that address served.
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(saved))) {
            assertEquals("version.txt", apk.getNextEntry().getName());
            assertEquals("2.2", new BufferedReader(new InputStreamReader(apk, StandardCharsets.UTF_8)).readLine());
        }
    }

    @Test
    public void missingInstallerIsReportedAndNotInstalled() throws Exception {
        // The server offers 2.2, but nothing is served at the installer's address.
        UserMainActivity.switch_index = 0;
        // route replaces the version answer with an app_url under the backend's /files path, where
        // no file is served, so the download fails.
        backend.route("/interface.php/V1/PubApi/CheckAppVersion", req -> "{\"status\":200,\"msg\":\"发现新版本 2.2\",\"data\":"
                + "{\"must_update\":0,\"app_url\":\"" + backend.url() + "/files/app-2.2.apk\",\"msg\":\"发现新版本 2.2\",\"is_first\":false}}");
        Activity main = acceptOfferFromPersonalCenter();
        Screens.waitFor(() -> "下载失败".equals(OldAppLogin.toast()));
        // Every intent the screen started is drained, and none of them may be a package-archive
        // install.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse("application/vnd.android.package-archive".equals(i.getType()));
        }
    }

    /** Logs in, declines the offer of 2.2 at start, and accepts it from 检查更新 on the personal-center tab. */
    private static Activity acceptOfferFromPersonalCenter() throws Exception {
        Activity main = OldAppLogin.login();
        // The first prompt comes from the check the app runs at start, and declining it leaves the
        // main screen free for the tab switch.
        Screens.waitFor(() -> prompts("发现新版本 2.2"));
        OldAppLogin.answerDialog(R.id.negativeButton);
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(500);

        Screens.tap(main.getWindow().getDecorView(), "检查更新");
        // The same prompt shows after the manual check, and its positive button starts the
        // download.
        Screens.waitFor(() -> prompts("发现新版本 2.2"));
        OldAppLogin.answerDialog(R.id.positiveButton);
        return main;
    }

    /** Whether a showing dialog says the text. */
    private static boolean prompts(String text) {
        // Looks through every dialog shown so far and skips the ones already dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        final Activity main = OldAppLogin.login();
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(500);

        Screens.tap(main.getWindow().getDecorView(), "退出登录");
        Screens.settle(200);
        // The confirmation text must be on screen before its positive button is pressed.
        assertTrue(Screens.texts(main).contains("确认退出APP？"));
        OldAppLogin.answerDialog(R.id.positiveButton);
        Screens.waitFor(main::isFinishing);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout leaves user_id as an empty string, and the next screen started is LoginActivity.
        assertEquals("", myApplication.getInstance().getUserInfo("user_id"));
    }
}
