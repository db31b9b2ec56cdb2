package cn.elletix.petxin.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.stub.Backend;
import cn.elletix.petxin.ui.login.PrivacyDialog;

/** Backend per test, the phone's SMS inbox, and the steps from the launcher to a logged-in main screen. */
public abstract class AccountTestBase {
    protected Backend backend;
    private final List<String> inbox = new CopyOnWriteArrayList<>();
    private final Handler phone = new Handler() {
        @Override
        public void publish(LogRecord record) {
            Matcher m = Pattern.compile("verification code (\\d+)").matcher(record.getMessage());
            if (m.find()) {
                inbox.add(m.group(1));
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

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Agrees to the privacy dialog, then logs in with the phone and the SMS code; answers the main screen. */
    protected Activity loginByPhone(String tel) throws Exception {
        Activity login = openLogin();
        privacyDialog().findViewById(R.id.save).performClick();
        type(login, R.id.et_phone, tel);
        int sent = smsCount();
        login.findViewById(R.id.tv_get_code).performClick();
        type(login, R.id.et_code, nextSms(sent));
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        Screens.waitFor(login::isFinishing);
        return Screens.follow(login);
    }
}
