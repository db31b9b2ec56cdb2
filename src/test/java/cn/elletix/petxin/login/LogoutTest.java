package cn.elletix.petxin.login;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the Me tab, logout clears the stored account; delete account (offered while the server reviews this version) removes it on the server (the app then ends its process: the test stops before that). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AccountTestBase {

    @Test
    public void logoutClearsAccount() throws Exception {
        Activity main = openMeTab("13600136000");
        Screens.tap(main.getWindow().getDecorView(), "退出登录");
        Screens.waitFor(() -> alert() != null);
        assertTrue(Screens.texts(main).contains("确定要退出App？"));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", SPUtils.getInstance().getString("accountId"));
    }

    @Test
    public void deleteAccountCallsServerAndClears() throws Exception {
        // The server marks its newest version as older than this one and sets its review flag: the Me tab offers deletion.
        backend.seed.getJSONObject("new").getJSONObject("version").put("extAttr", "1");
        Activity main = openMeTab("13600136000");
        Screens.tap(main.getWindow().getDecorView(), "注销账户");
        Screens.waitFor(() -> alert() != null);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        Screens.waitFor(() -> "注销成功。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.getInstance().getString("accountId"));
    }
}
