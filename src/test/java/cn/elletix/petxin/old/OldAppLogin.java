package cn.elletix.petxin.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared login for tests of the support-library app: from its LAUNCHER activity.LoginActivity, accepts the
 * privacy dialog and signs in with WeChat on a phone that has WeChat, then opens the screen the app starts
 * (activity.user.UserMainActivity). Start the stand-in backend first.
 */
public final class OldAppLogin {
    private OldAppLogin() {
    }

    /** Plays a phone with WeChat installed. */
    public static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Clicks the button (R.id.positiveButton / negativeButton) of the showing dialog that has it: LoginActivity's privacy dialog, util.MyDialog. */
    public static void answerDialog(int button) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(button) != null) {
                dialog.findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog with that button shows");
    }

    /** The text of the latest toast, also when it shows the app's own view (util.MyToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.message);
            return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the activity started, passing over system requests such as the permission dialog; null if none. */
    public static Intent screenStarted(Activity from) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        while (i != null && i.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            i = shadowOf(from).peekNextStartedActivity();
        }
        return i;
    }

    /** Opens the next screen the activity started (skipping system requests such as the permission dialog). */
    public static Activity next(Activity from) throws Exception {
        Screens.waitFor(() -> screenStarted(from) != null);
        return Screens.follow(from);
    }

    /** Logs in with WeChat from the program's start and returns the main screen it opens. */
    public static Activity login() throws Exception {
        installWeChat();
        final Activity login = Screens.launch(".activity.LoginActivity");
        answerDialog(R.id.positiveButton);
        login.findViewById(R.id.ln_login_wechat).performClick();
        Screens.waitFor(() -> login.isFinishing());
        Activity main = Screens.follow(login);
        Screens.settle(1000);
        return main;
    }

    /**
     * Logs in from the program's start with a seeded WeChat identity (the host plays WeChat's answer, the
     * openId and unionid it hands the app) and returns the main screen it opens.
     */
    public static Activity loginAs(String openId, String unionid) throws Exception {
        installWeChat();
        final Activity login = Screens.launch(".activity.LoginActivity");
        // A phone that agreed to the terms before gets no dialog (a former screen's loading dialog may still show).
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null) {
            answerDialog(R.id.positiveButton);
        }
        Method answer = LoginActivity.class.getDeclaredMethod("wechatLogin", String.class, String.class, String.class, String.class);
        answer.setAccessible(true);
        answer.invoke(login, openId, "", unionid, "");
        Screens.waitFor(() -> login.isFinishing());
        Activity main = Screens.follow(login);
        Screens.settle(1000);
        return main;
    }

    /** What the QR code image at the address says, read as a phone's camera would. */
    public static String qrText(String address) throws Exception {
        BufferedImage image;
        try (InputStream in = new URL(address).openStream()) {
            image = ImageIO.read(in);
        }
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                // a whole, upright code: read as one (the finder search misses some codes)
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }
}
