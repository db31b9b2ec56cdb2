package cn.elletix.petxin.old;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.LoginActivity;
import cn.elletix.petxin.myApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 (version check) and J5 (logout) from the personal-center tab. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionAndLogoutTest extends OldAppBase {
    @Test
    public void versionCheckReportsUpToDate() throws Exception {
        Activity main = OldAppLogin.login();
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(500);

        final int toasts = ShadowToast.shownToastCount();
        main.findViewById(R.id.ln_version).performClick();
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("当前已是最新版本", OldAppLogin.toast());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        final Activity main = OldAppLogin.login();
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(500);

        main.findViewById(R.id.tv_return).performClick();
        Screens.settle(200);
        assertTrue(Screens.texts(main).contains("确认退出APP？"));
        OldAppLogin.answerDialog(R.id.positiveButton);
        Screens.waitFor(main::isFinishing);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", myApplication.getInstance().getUserInfo("user_id"));
    }
}
