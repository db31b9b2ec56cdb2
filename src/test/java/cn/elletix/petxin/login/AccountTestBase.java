package cn.elletix.petxin.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.BackendLog;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.stub.Backend;
import cn.elletix.petxin.ui.login.PrivacyDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the androidx app's tests (login, tabs, me): backend per test, the phone's SMS inbox, the steps from the
 * launcher to a logged-in main screen, and the taps that open its tabs and screens.
 */
public abstract class AccountTestBase {
    protected Backend backend;
    private final List<String> inbox = new CopyOnWriteArrayList<>();
    private final List<String> served = new CopyOnWriteArrayList<>();
    private final Handler phone = new BackendLog(line -> {
        served.add(line);
        Matcher m = Pattern.compile("verification code (\\d+)").matcher(line);
        if (m.find()) {
            inbox.add(m.group(1));
        }
    });

    @Before
    public void startBackend() {
        // SPUtils keeps one store per process; a test starts as a fresh install.
        SPUtils.getInstance().clear();
        backend = Backend.start();
        Backend.LOG.addHandler(phone);
    }

    @After
    public void stopBackend() {
        Backend.LOG.removeHandler(phone);
        backend.stop();
    }

    /** The showing message dialog (not the progress dialog) opened last, or null. */
    protected static AlertDialog alert() {
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    protected static PrivacyDialog privacyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PrivacyDialog && d.isShowing()) {
                return (PrivacyDialog) d;
            }
        }
        return null;
    }

    protected static void press(AlertDialog dialog, int which) throws InterruptedException {
        dialog.getButton(which).performClick();
        Screens.settle(100);
    }

    /** Launcher start with no login: getNewVersion answers S01, the expiry dialog's OK opens the login screen. */
    protected Activity openLogin() throws Exception {
        Activity main = Screens.launch(".ui.main.MainActivity");
        Screens.waitFor(() -> alert() != null);
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        return Screens.follow(main);
    }

    /** Waits for the next SMS the stand-in sends and reads its code. */
    protected String nextSms(int before) throws Exception {
        Screens.waitFor(() -> inbox.size() > before);
        return inbox.get(inbox.size() - 1);
    }

    protected int smsCount() {
        return inbox.size();
    }

    /** Whether the stand-in has answered a request whose log line (path, fields, answer) matches {@code regex}. */
    protected boolean served(String regex) {
        return served.stream().anyMatch(line -> line.matches(regex));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the login screen and agrees to its privacy dialog. */
    protected Activity openLoginAgreed() throws Exception {
        Activity login = openLogin();
        privacyDialog().findViewById(R.id.save).performClick();
        return login;
    }

    /** Enters the phone on the login screen, asks for a code and reads it from the SMS. */
    protected String requestCode(Activity login, String tel) throws Exception {
        type(login, R.id.et_phone, tel);
        int sent = smsCount();
        login.findViewById(R.id.tv_get_code).performClick();
        return nextSms(sent);
    }

    /** Agrees to the privacy dialog, then logs in with the phone and the SMS code; answers the main screen. */
    protected Activity loginByPhone(String tel) throws Exception {
        Activity login = openLoginAgreed();
        type(login, R.id.et_code, requestCode(login, tel));
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        Screens.waitFor(login::isFinishing);
        Activity main = Screens.follow(login);
        Screens.settle(500);
        return main;
    }

    /** Picks the main screen's tab with that menu id and lets its lists load. */
    protected static View tab(Activity main, int menuId) throws Exception {
        main.findViewById(menuId).performClick();
        Screens.settle(1500);
        return main.findViewById(R.id.content);
    }

    /** Logs in and opens the Me tab; returns the main screen showing it. */
    protected Activity openMeTab(String tel) throws Exception {
        Activity main = loginByPhone(tel);
        tab(main, R.id.main_menu_five);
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

    /** Opens the screen that the view showing this word starts when a user taps it. */
    protected static Activity open(Activity from, String word) throws Exception {
        Screens.tap(from.getWindow().getDecorView(), word);
        Screens.settle(200);
        Activity next = Screens.follow(from);
        assertNotNull("tap on " + word + " opened no screen", next);
        Screens.settle(500);
        return next;
    }

    /** The next activity the screen started, or fails. */
    protected static Intent next(Activity from) throws Exception {
        Screens.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The url the intent hands to the web page it opens. */
    protected static String url(Intent intent) {
        return intent.getStringExtra("url");
    }

    /** Another user signs up on their own phone; answers their invitation code. */
    protected String registerOther(String tel) throws Exception {
        int sent = smsCount();
        post("/wvideoServer/sysTelCode/mobile/sendSms", "usrTel=" + tel);
        String answer = post("/wvideoServer/mobile/telLogin", "usrTel=" + tel + "&verifyCode=" + nextSms(sent));
        return JSON.parseObject(JSON.parseObject(answer).getJSONObject("data").getString("accountInfo")).getString("inviteCode");
    }

    protected String post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write((form + "&appId=YOUR_APP_ID").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
