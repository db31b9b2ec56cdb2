/*
 * Runs the first-run privacy dialog both ways, reaching the login screen through the base class's
 * openLogin from a cleared store. Agreeing must store AGREE_PRIVACY and keep the dialog away after
 * the screen restarts. Disagreeing must finish the screen and store nothing.
 */
package cn.elletix.petxin.login;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The privacy dialog on first run; agreeing is stored, disagreeing exits. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AccountTestBase {

    @Test
    public void agreeIsStoredAndNotAskedAgain() throws Exception {
        Activity login = openLogin();
        assertNotNull(privacyDialog());
        privacyDialog().findViewById(R.id.save).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("AGREE_PRIVACY", false));
        assertNull(privacyDialog());
        login.finish();
        // Restarts the login screen from its own intent in the same process, so only the stored
        // flag can keep the dialog from showing again.
        Screens.start(login.getIntent());
        assertNull(privacyDialog());
    }

    @Test
    public void disagreeExits() throws Exception {
        Activity login = openLogin();
        privacyDialog().findViewById(R.id.disagree).performClick();
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("AGREE_PRIVACY", false));
    }
}
