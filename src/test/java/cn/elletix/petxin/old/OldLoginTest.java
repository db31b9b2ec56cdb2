/*
 * Starts the support-library app from its login activity against the test backend and covers four
 * paths. A WeChat sign-in lands on UserMainActivity with the account stored in myApplication.
 * Declining consent finishes the login screen. The terms link starts CommonAgreementActivity.
 * Tapping WeChat login on a phone without WeChat installed shows a prompt. OldAppLogin supplies
 * the login, the dialog answering and the toast reading.
 */
package cn.elletix.petxin.old;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consent and WeChat login of the support-library app, from its LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest extends OldAppBase {
    @Test
    public void weChatLoginOpensMainScreenWithServerAccount() throws Exception {
        Activity main = OldAppLogin.login();

        assertTrue(main instanceof UserMainActivity);
        myApplication app = myApplication.getInstance();
        // The account fields are read back from the app's stored user info. The nickname comes
        // from the backend, and im_id is user_id with "im" in front.
        assertEquals("stand-in Wechat user", app.getUserInfo("nick_name"));
        assertFalse(app.getUserInfo("user_id").isEmpty());
        assertFalse(app.getUserInfo("token").isEmpty());
        assertEquals("im" + app.getUserInfo("user_id"), app.getUserInfo("im_id"));
        // the home title shows the account's number
        assertTrue(Screens.texts(main).contains("ID:" + app.getUserInfo("user_id")));
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        Activity login = Screens.launch(".activity.LoginActivity");
        // The consent dialog shows on the first start, so its refuse text is on screen before the
        // button is pressed.
        assertTrue(Screens.texts(login).contains("不同意"));

        OldAppLogin.answerDialog(R.id.negativeButton);

        // Refusing consent finishes the login activity, and nothing else is checked.
        assertTrue(login.isFinishing());
    }

    @Test
    public void termsOfServiceOpenFromTheLoginScreen() throws Exception {
        Activity login = Screens.launch(".activity.LoginActivity");
        OldAppLogin.answerDialog(R.id.positiveButton);
        View terms = Screens.withText(login.getWindow().getDecorView(), "《服务条款》");
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false, or a narrower rectangle, when the text is off screen
        // or clipped, so this shows the whole link is visible and can be tapped.
        assertTrue(terms.getWidth() > 0 && terms.getGlobalVisibleRect(shown) && shown.width() == terms.getWidth());

        Screens.tap(login.getWindow().getDecorView(), "《服务条款》");
        // getNextStartedActivity returns the intent without starting it, so the target class and
        // its title extra are read from the intent.
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(CommonAgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("心药医使用协议", page.getStringExtra("title"));
    }

    @Test
    public void withoutWeChatTheAppAsksToInstallIt() throws Exception {
        Activity login = Screens.launch(".activity.LoginActivity");
        OldAppLogin.answerDialog(R.id.positiveButton);

        // WeChat sign-in only: the phone login's views (LoginBakActivity's) do not show
        for (int id : new int[]{R.id.my_account, R.id.get_code_btn, R.id.message_code, R.id.login_button, R.id.checkBox}) {
            // findViewById must find each view, and isShown is false when the view or any parent
            // is hidden, so these views are in the layout but not visible.
            assertFalse(login.findViewById(id).isShown());
        }
        // installWeChat() is not called in this test, so the package manager has no WeChat and the
        // click ends in the install prompt.
        login.findViewById(R.id.ln_login_wechat).performClick();
        Screens.settle(300);

        assertEquals("请先安装最新版微信客户端", OldAppLogin.toast());
        assertFalse(login.isFinishing());
        // No screen is started and the login screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
