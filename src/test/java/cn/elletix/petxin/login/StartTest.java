/*
 * Seeds SPUtils with an accountId before launch so that the app starts as if logged in. It then
 * checks that the expiry dialog appears, that its OK clears accountId, and that the next screen is
 * LoginActivity.
 */
package cn.elletix.petxin.login;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start from the launcher; no valid login → the expiry dialog → the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AccountTestBase {

    @Test
    public void startWithoutLoginLeadsToLogin() throws Exception {
        SPUtils.getInstance().put("accountId", "999");
        Activity main = Screens.launch(".ui.main.MainActivity");
        Screens.waitFor(() -> alert() != null);
        assertTrue(Screens.texts(main).contains("登录信息已过期，请重新登录！"));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // Pressing OK must already have cleared the stored id before the login screen is examined.
        assertEquals("", SPUtils.getInstance().getString("accountId"));
        Activity next = Screens.follow(main);
        assertTrue(next instanceof LoginActivity);
    }
}
