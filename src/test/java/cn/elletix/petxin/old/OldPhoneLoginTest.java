/*
 * Logs in on LoginBakActivity with a phone number and an SMS code. The backend writes the code it
 * sends to its log, and a log handler captures it. The test first submits a different code and
 * expects the error toast, then submits the captured code and expects UserMainActivity to start
 * with a user_id stored.
 */
package cn.elletix.petxin.old;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.logging.Handler;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elletix.petxin.BackendLog;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.LoginBakActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.stub.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** An orphan screen: phone + SMS code login on LoginBakActivity, which nothing starts; opened directly. */
@RunWith(RobolectricTestRunner.class)
public class OldPhoneLoginTest extends OldAppBase {
    private static final String PHONE = "13800138000";
    /**
     * Written by the log handler and read by the wait loop, possibly on different threads, hence
     * volatile. It stays null until the code is sent.
     */
    private volatile String sms;
    private final Handler phone = new BackendLog(line -> {
        // Only lines about this phone's code match, so lines for other numbers are ignored.
        Matcher m = Pattern.compile("SMS to " + PHONE + ": code (\\d+)").matcher(line);
        if (m.find()) {
            sms = m.group(1);
        }
    });

    @Before
    public void setUp() {
        // This handler sits beside OldAppBase's request log and is removed after each test, so it
        // stops receiving lines once the test ends.
        Backend.LOG.addHandler(phone);
    }

    @After
    public void tearDown() {
        Backend.LOG.removeHandler(phone);
    }

    @Test
    public void smsCodeLoginOpensMainScreen() throws Exception {
        final Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginBakActivity.class));
        ((EditText) login.findViewById(R.id.my_account)).setText(PHONE);
        Screens.tap(login.getWindow().getDecorView(), "获取验证码");
        // The code field is filled only once the backend has logged the code, and settle then lets
        // the screen finish handling the send.
        Screens.waitFor(() -> sms != null);
        Screens.settle(500);

        ((EditText) login.findViewById(R.id.message_code)).setText(sms.equals("000000") ? "000001" : "000000");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        // The wrong code always differs from the real one, because 000001 is used when the sent
        // code is 000000. The checkbox is ticked too, so the refusal comes from the code alone.
        login.findViewById(R.id.login_button).performClick();
        Screens.waitFor(() -> "验证码错误".equals(OldAppLogin.toast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.message_code)).setText(sms);
        login.findViewById(R.id.login_button).performClick();
        // The right code finishes the login screen, and the intent it started is then checked for
        // UserMainActivity.
        Screens.waitFor(login::isFinishing);

        assertEquals(UserMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(myApplication.getInstance().getUserInfo("user_id").isEmpty());
    }
}
