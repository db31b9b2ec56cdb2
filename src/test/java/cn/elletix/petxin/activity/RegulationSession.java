package cn.elletix.petxin.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.old.OldAppBase;
import cn.elletix.petxin.old.OldAppLogin;
import cn.elletix.petxin.util.JsObject;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests and plans tests: the stand-in, the plan page, buying from the balance, what the player is given. */
public abstract class RegulationSession extends OldAppBase {
    /** The first four bytes of each file the media player was given, in order. */
    protected final List<String> played = new CopyOnWriteArrayList<>();

    @Before
    public void freshStart() {
        UserMainActivity.switch_index = 0;
        // The host's part: Android creates and binds the download library's services; Robolectric binds nothing by itself.
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.<Class<? extends Service>>asList(
                FileDownloadService.SeparateProcessService.class, FileDownloadService.SharedMainProcessService.class)) {
            ComponentName name = new ComponentName(app, type);
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        }
        // Robolectric decodes no audio: each file plays four seconds; what it holds is noted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(head(source));
            return new ShadowMediaPlayer.MediaInfo(4000, 0);
        });
    }

    @After
    public void lastRequestsEnd() throws Exception {
        Screens.settle(100);
    }

    protected boolean requested(String path) {
        for (String r : requests) {
            if (r.startsWith(path)) {
                return true;
            }
        }
        return false;
    }

    /** Starts the program and signs in with WeChat (a new account). */
    protected static Activity login() throws Exception {
        return OldAppLogin.login();
    }

    /** Starts the program on a phone whose WeChat answers with the seeded account 1001 (100.00 on its balance). */
    protected static Activity loginWithBalance() throws Exception {
        OldAppLogin.installWeChat();
        LoginActivity login = (LoginActivity) Screens.launch(".activity.LoginActivity");
        OldAppLogin.answerDialog(R.id.positiveButton);
        login.wechatLogin("stand-in-doctor-openid", "", "stand-in-doctor-unionid", "");
        Screens.waitFor(login::isFinishing);
        Activity main = Screens.follow(login);
        Screens.settle(1000);
        return main;
    }

    /** Opens the sleep-regulation tab and the page of its first plan. */
    protected static Activity planPage(Activity main) throws Exception {
        main.findViewById(R.id.ln_sleep_adjust).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.lv_sleep_adjust) != null
                && ((ListView) main.findViewById(R.id.lv_sleep_adjust)).getAdapter().getCount() > 2);
        ListView list = main.findViewById(R.id.lv_sleep_adjust);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        return Screens.follow(main);
    }

    /** The plan page's script buys the plan; the user pays from the account balance. */
    protected void buyFromBalance(Activity page, String className) throws Exception {
        new JsObject(page).Regulate("{\"goWhere\":3,\"which_from\":\"1\",\"className\":\"" + className + "\",\"recordId\":\"\"}");
        Activity order = Screens.follow(page);
        Screens.waitFor(() -> requested("/interface.php/V2/PubApi/RegulateOrderDetail"));
        Screens.settle(300);
        order.findViewById(R.id.tv_start_pay).performClick();
        Activity cashier = next(order, "CashierDeskActivity");
        Screens.waitFor(() -> requested("/interface.php/V2/PubApi/GetOrderDetail"));
        Screens.settle(300);
        cashier.findViewById(R.id.tv_start_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.balance_pay_rl).performClick();
        dialog.findViewById(R.id.confirm_pay).performClick();
        Screens.waitFor(() -> requested("/interface.php/V1/PubApi/AppWxOrAliPay"));
        Screens.settle(300);
    }

    /** Opens the activity of the given simple name that {@code from} started, passing over other intents. */
    protected static Activity next(Activity from, String name) throws Exception {
        Screens.waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().endsWith("." + name))) {
                shadowOf(from).getNextStartedActivity();
                i = shadowOf(from).peekNextStartedActivity();
            }
            return i != null;
        });
        return Screens.follow(from);
    }

    /** Answers the voice choice a player asks on its first start (a man's voice). */
    protected static void chooseVoice() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sex_man_box).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        Screens.settle(200);
    }

    /** The first four bytes of the file in the app's cache (where the player keeps what it loaded) that is the source. */
    private static String head(DataSource source) {
        for (File file : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
            if (DataSource.toDataSource(file.getAbsolutePath()).equals(source)) {
                byte[] head = new byte[4];
                try (FileInputStream in = new FileInputStream(file)) {
                    return in.read(head) == 4 ? new String(head, StandardCharsets.US_ASCII) : "";
                } catch (IOException e) {
                    return "";
                }
            }
        }
        return "";
    }
}
