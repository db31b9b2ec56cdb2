package cn.elletix.petxin.login;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: from the Me tab, logout clears the stored account; delete account removes it on the server (the app then ends its process: the test stops before that). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AccountTestBase {

    @Test
    public void logoutClearsAccount() throws Exception {
        Activity main = openMeTab("13600136000");
        main.findViewById(R.id.tv_return).performClick();
        Screens.waitFor(() -> alert() != null);
        assertTrue(Screens.texts(main).contains("确定要退出App？"));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", SPUtils.getInstance().getString("accountId"));
    }

    @Test
    public void deleteAccountCallsServerAndClears() throws Exception {
        Activity main = openMeTab("13600136000");
        main.findViewById(R.id.ln_account_out).performClick();
        Screens.waitFor(() -> alert() != null);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        Screens.waitFor(() -> "注销成功。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.getInstance().getString("accountId"));
    }
}
