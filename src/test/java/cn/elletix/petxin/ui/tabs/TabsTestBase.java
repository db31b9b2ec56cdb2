package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.stub.Backend;

/** Shared setup of the androidx app's tab tests: the stand-in backend and a user who logged in by SMS. */
public abstract class TabsTestBase {
    protected Backend backend;
    private volatile String smsCode;
    private final Handler phone = new Handler() {
        @Override
        public void publish(LogRecord record) {
            Matcher m = Pattern.compile("code (\\d{6})").matcher(String.valueOf(record.getMessage()));
            if (m.find()) {
                smsCode = m.group(1);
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
        Backend.LOG.addHandler(phone);
    }

    @After
    public void stopBackend() {
        Backend.LOG.removeHandler(phone);
        backend.stop();
    }

    /** Starts the program without a login, logs in on the screen it leads to, and returns the main screen it then opens. */
    protected Activity loggedInMain() throws Exception {
        Activity main = Screens.launch(".ui.main.MainActivity");
        Screens.waitFor(() -> showing("确定") != null);
        showing("确定").performClick();
        Screens.settle(100);
        Activity login = Screens.follow(main);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.save) != null) {
                d.findViewById(R.id.save).performClick();
            }
        }
        EditText[] fields = editTexts(login);
        fields[0].setText("13800138000");
        findText(login.getWindow().getDecorView(), "获取验证码").performClick();
        Screens.waitFor(() -> smsCode != null);
        fields[1].setText(smsCode);
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Activity next = Screens.follow(login);
        Screens.settle(500);
        return next;
    }

    private static EditText[] editTexts(Activity activity) {
        java.util.List<EditText> out = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), EditText.class, out);
        return out.toArray(new EditText[0]);
    }

    protected static <T extends View> void collect(View view, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, out);
            }
        }
    }

    /** The visible text view showing exactly {@code text} under the view, or null. */
    protected static TextView findText(View root, String text) {
        java.util.List<TextView> all = new java.util.ArrayList<>();
        collect(root, TextView.class, all);
        for (TextView t : all) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    /** Clicks what a user taps to reach the (last shown) text: the nearest view around it that takes clicks. */
    protected static void tap(View root, String text) {
        View v = null;
        java.util.List<TextView> all = new java.util.ArrayList<>();
        collect(root, TextView.class, all);
        for (TextView t : all) {
            if (t.isShown() && text.contentEquals(t.getText())) {
                v = t;
            }
        }
        if (v == null) {
            throw new AssertionError("no " + text + " in " + Screens.texts(root));
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Picks the main screen's tab with that menu id and lets its lists load. */
    protected static View tab(Activity main, int menuId) throws Exception {
        main.findViewById(menuId).performClick();
        Screens.settle(1500);
        return main.findViewById(R.id.content);
    }

    /** The next activity the screen started, or fails. */
    protected static android.content.Intent next(Activity from) throws Exception {
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** The url the intent hands to the web page it opens. */
    protected static String url(android.content.Intent intent) {
        return intent.getStringExtra("url");
    }

    /** The view showing {@code text} in a showing dialog, or null. */
    protected static TextView showing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
