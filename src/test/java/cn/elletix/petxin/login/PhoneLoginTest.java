/*
 * Drives phone login through the base class's helpers, which read each SMS code from the backend's
 * log lines, then checks what SPUtils holds. Two tests cover logins that succeed or are refused.
 * The other two cover the inviter prompt, which counts as answered once SPUtils holds "1" under
 * inviteDialog, so a second login of the same phone must not show it. The base class's @Before
 * clears SPUtils, so every test starts as a fresh install.
 */
package cn.elletix.petxin.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.ui.main.MainActivity;
import cn.elletix.petxin.ui.setting.InvitationDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone + SMS code login lands on the main screen with the account stored; the first login asks for an inviter's code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AccountTestBase {

    @Test
    public void smsLoginStoresAccountAndOpensMain() throws Exception {
        Activity main = loginByPhone("13800138000");
        assertTrue(main instanceof MainActivity);
        // Gives a dialog that opens late, such as the expiry alert, time to show before the test
        // asserts that none is open.
        Screens.settle(500);
        assertNull(alert());
        assertFalse(SPUtils.getInstance().getString("accountId").isEmpty());
        assertTrue(SPUtils.getInstance().getString("userInfo").contains("13800138000"));
    }

    @Test
    public void wrongCodeAndUncheckedPrivacyAreRefused() throws Exception {
        Activity login = openLoginAgreed();
        String code = requestCode(login, "13900139000");
        type(login, R.id.et_code, code);
        // The checkbox is still unticked, so the login must be refused with the agreement toast
        // even though the code is right.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请阅读与同意《心药医使用协议》", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.checkBox).performClick();
        // Adds one modulo a million and pads to six digits, so the code always differs from the
        // real one: 123456 becomes 123457, and 999999 becomes 000000.
        type(login, R.id.et_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        login.findViewById(R.id.login_button).performClick();
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("accountId"));
    }

    @Test
    public void invitationPromptAfterFirstLoginOnly() throws Exception {
        Activity main = loginByPhone("13800138002");
        InvitationDialog prompt = invitationPrompt();
        assertNotNull(prompt);
        Screens.tap(prompt.getWindow().getDecorView(), "取消");
        Screens.waitFor(() -> "1".equals(SPUtils.getInstance().getString("inviteDialog")));

        tab(main, R.id.main_menu_five);
        Screens.tap(main.getWindow().getDecorView(), "退出登录");
        Screens.waitFor(() -> alert() != null);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // Logout ends the app's process 300 ms later: the host drops that process's queued work, and the user starts the app again.
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        // The same phone logs in again after the restart, and the prompt must not come back.
        loginByPhone("13800138002");
        assertNull(invitationPrompt());
    }

    @Test
    public void inviterCodeEnteredAtFirstLogin() throws Exception {
        // registerOther signs up a second phone over HTTP and returns that account's invitation
        // code, so the code typed below belongs to an existing other account.
        String inviter = registerOther("13900139002");
        loginByPhone("13800138003");
        InvitationDialog prompt = invitationPrompt();
        ((EditText) prompt.findViewById(R.id.et_invitation)).setText(inviter);
        Screens.tap(prompt.getWindow().getDecorView(), "确定");
        Screens.waitFor(() -> inviter.equals(SPUtils.getInstance().getString("p_invite_code")));
        assertEquals("1", SPUtils.getInstance().getString("inviteDialog"));
    }

    /**
     * Scans every dialog shown so far and returns the first InvitationDialog that is still
     * showing, or null, so a dismissed prompt counts as absent.
     */
    private static InvitationDialog invitationPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof InvitationDialog && d.isShowing()) {
                return (InvitationDialog) d;
            }
        }
        return null;
    }
}
