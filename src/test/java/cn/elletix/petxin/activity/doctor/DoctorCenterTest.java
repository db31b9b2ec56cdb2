/*
 * Tests the doctor's personal center on the doctor home from doctorMain: each test first moves to
 * that tab through center(), clicks one entry, then checks the share record, the started intent, a
 * toast or whether the activity finishes. The first test ties sharing to the QR card, since the
 * line shared to WeChat must end with the card's qr_url extra and the text qrText reads from that
 * url must end with the doctor's share path. Logging out passes through a confirmation dialog
 * answered with its positive button.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.LoginActivity;
import cn.elletix.petxin.activity.user.FeedbackActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.old.OldAppLogin;
import cn.elletix.petxin.util.MyUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor center's QR card, share, feedback and help, switching to the user side, logging out. */
@RunWith(RobolectricTestRunner.class)
public class DoctorCenterTest extends DoctorSession {

    /**
     * The settle gives the personal-center tab time to show before its entries are clicked.
     */
    private DoctorMainActivity center() throws Exception {
        DoctorMainActivity main = doctorMain();
        main.findViewById(R.id.menu_personal_center).performClick();
        Screens.settle(500);
        return main;
    }

    @Test
    public void qrCardShareFeedbackAndHelpOpen() throws Exception {
        DoctorMainActivity main = center();
        // The share url arrives asynchronously; sharing before it is set would share without it.
        Screens.waitFor(() -> !MyUtil.getShareUrl().isEmpty());
        main.findViewById(R.id.share_friend).performClick();
        // The first click opens the share dialog; the click inside the latest dialog picks the
        // friend target that records the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_friend).performClick();
        // The last entry of SHARED is the most recent share, its fields joined by "|".
        String shared = OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1);
        assertTrue(shared, shared.startsWith("Wechat|心药医|"));

        main.findViewById(R.id.qr_code_img).performClick();
        // peek leaves the intent queued, so next(main) can still start the card from it.
        Intent qr = shadowOf(main).peekNextStartedActivity();
        // The failure message carries both strings so a mismatch shows what was shared and what
        // the card holds.
        assertTrue(shared + " " + qr.getStringExtra("qr_url"), shared.endsWith("|" + qr.getStringExtra("qr_url")));
        assertTrue(OldAppLogin.qrText(qr.getStringExtra("qr_url")).endsWith("/share/doctor_id/1001"));
        Activity card = next(main);
        assertTrue(Screens.texts(card).contains("林医生"));

        main.findViewById(R.id.doctor_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.doctor_user_help).performClick();
        Activity help = next(main);
        assertTrue(Screens.texts(help).contains("使用帮助"));
    }

    @Test
    public void switchesToTheUserSide() throws Exception {
        DoctorMainActivity main = center();
        main.findViewById(R.id.switch_btn).performClick();
        // The switch shows its toast, starts the user home and finishes the doctor side.
        assertEquals("已切换到用户端", toast());
        assertEquals(UserMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logsOutToTheLoginScreen() throws Exception {
        DoctorMainActivity main = center();
        main.findViewById(R.id.doctor_logout_button).performClick();
        // Confirming starts the logout, which finishes the activity later, hence the wait.
        OldAppLogin.answerDialog(R.id.positiveButton);
        Screens.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
