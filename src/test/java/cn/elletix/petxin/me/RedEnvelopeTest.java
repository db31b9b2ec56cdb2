/*
 * Registers a second phone, signs in a first account, and opens its red envelope list from the Me
 * tab. An envelope is given through the give dialog by typing the second phone's number. After the
 * success toast, the ￥10 entry has left the list and the ￥5 entry stays.
 */
package cn.elletix.petxin.me;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account's red envelopes are listed, and one is given to another user's phone. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest extends AccountTestBase {
    @Test
    public void envelopeGivenToAnotherPhoneLeavesTheList() throws Exception {
        // The receiving phone is registered before the sender signs in, so the gift goes to an
        // account that already exists.
        registerOther("13900000031");
        Activity red = open(openMeTab("13800000031"), R.id.tv_red_envelope);
        Screens.waitFor(() -> Screens.texts(red).contains("￥10"));
        assertTrue(Screens.texts(red).contains("￥5"));

        // Afterwards only the ￥10 entry disappears, which shows that tv_give acts on that
        // envelope.
        red.findViewById(R.id.tv_give).performClick();
        Screens.settle(200);
        Dialog give = ShadowDialog.getLatestDialog();
        ((EditText) give.findViewById(R.id.et_phone)).setText("13900000031");
        give.findViewById(R.id.confirm).performClick();
        Screens.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // settle after the toast lets the list reload before it is read.
        Screens.settle(200);
        assertFalse(Screens.texts(red).contains("￥10"));
        assertTrue(Screens.texts(red).contains("￥5"));
    }
}
