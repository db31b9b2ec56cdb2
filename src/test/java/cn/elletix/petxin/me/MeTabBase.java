package cn.elletix.petxin.me;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elletix.petxin.R;
import android.app.AlertDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.stub.Backend;

import static org.junit.Assert.assertNotNull;

/** Shared setup of the Me tab tests: the stand-in backend, a phone login as a user does it, the Me tab. */
public abstract class MeTabBase {
    protected Backend backend;
    private final StringBuilder sms = new StringBuilder();
    private final Handler smsReader = new Handler() {
        @Override
        public void publish(LogRecord record) {
            synchronized (sms) {
                sms.append(record.getMessage()).append('\n');
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void startBackend() {
        backend = Backend.start();
        Backend.LOG.addHandler(smsReader);
    }

    @After
    public void stopBackend() {
        Backend.LOG.removeHandler(smsReader);
        backend.stop();
    }

    /** Starts the app, logs in with the phone on the login screen, and returns the main screen. */
    protected Activity logIn(String phone) throws Exception {
        Activity main = Screens.launch(".ui.main.MainActivity");
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        Activity login = Screens.follow(main);
        if (login == null || !login.getClass().getName().endsWith(".ui.login.LoginActivity")) {
            return main;
        }
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.save).performClick();
        }
        View root = login.getWindow().getDecorView();
        ((EditText) withText(root, "请输入手机号")).setText(phone);
        withText(root, "获取验证码").performClick();
        Screens.waitFor(() -> code(phone) != null);
        ((EditText) withText(root, "请输入验证码")).setText(code(phone));
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null
                || login.isFinishing());
        Activity next = Screens.follow(login);
        assertNotNull("login opened no screen", next);
        return next;
    }

    /** Logs in and opens the Me tab; returns the main screen showing it. */
    protected Activity openMeTab(String phone) throws Exception {
        Activity main = logIn(phone);
        main.findViewById(R.id.main_menu_five).performClick();
        Screens.settle(500);
        return main;
    }

    /** Opens the screen the view with this id starts when a user taps it. */
    protected static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Screens.settle(200);
        Activity next = Screens.follow(from);
        assertNotNull("tap opened no screen", next);
        Screens.settle(500);
        return next;
    }

    /** Another user signs up on their own phone; answers their invitation code. */
    protected String registerOther(String phone) throws Exception {
        post("/wvideoServer/sysTelCode/mobile/sendSms", "usrTel=" + phone);
        String answer = post("/wvideoServer/mobile/telLogin", "usrTel=" + phone + "&verifyCode=" + code(phone));
        return JSON.parseObject(JSON.parseObject(answer).getJSONObject("data").getString("accountInfo")).getString("inviteCode");
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write((form + "&appId=YOUR_APP_ID").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private String code(String phone) {
        synchronized (sms) {
            Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d+)").matcher(sms);
            String last = null;
            while (m.find()) {
                last = m.group(1);
            }
            return last;
        }
    }

    /** The view under root whose text or hint is the given text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView) {
            TextView t = (TextView) root;
            if (text.contentEquals(t.getText()) || (t.getHint() != null && text.contentEquals(t.getHint()))) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
