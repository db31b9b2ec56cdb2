/*
 * Opens the fee screen from the personal center and checks that the saved voice and video fees are
 * shown, that an empty or negative voice fee is refused with a toast, and that a valid one is
 * saved, closes the screen and comes back on reopening.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;

/** The doctor sets the consultation fees; empty and invalid fees get the code's messages. */
@RunWith(RobolectricTestRunner.class)
public class DoctorFeeTest extends DoctorSession {

    @Test
    public void feesAreShownCheckedAndSaved() throws Exception {
        DoctorMainActivity main = doctorMain();
        main.findViewById(R.id.menu_personal_center).performClick();
        Screens.settle(300);
        main.findViewById(R.id.set_fee).performClick();
        Activity fee = next(main);
        EditText voice = fee.findViewById(R.id.voice_fee);
        EditText video = fee.findViewById(R.id.video_fee);
        // The fees load asynchronously and are shown with two decimals.
        Screens.waitFor(() -> "50.00".equals(voice.getText().toString()));
        assertEquals("80.00", video.getText().toString());

        voice.setText("");
        fee.findViewById(R.id.save_btn).performClick();
        // The empty-field message is checked at once, while the invalid-amount one below is waited
        // for.
        assertEquals("请输入音频价格", toast());
        voice.setText("-5");
        fee.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "请输入正确的金额".equals(toast()));

        // "66" is saved and on reopening reads "66.00", so the screen shows the fee read back from
        // the server, not the typed text.
        voice.setText("66");
        fee.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "设置成功".equals(toast()));
        // A successful save closes the fee screen before it is opened again.
        Screens.waitFor(fee::isFinishing);
        main.findViewById(R.id.set_fee).performClick();
        Activity again = next(main);
        Screens.waitFor(() -> "66.00".equals(((EditText) again.findViewById(R.id.voice_fee)).getText().toString()));
    }
}
