/*
 * Drives the doctor side from the personal-center tab to the introduction page, checks the profile
 * texts it shows, then edits the signature in the editor and saves it. The introduction is opened
 * again from the main screen, not from the first page, so the check reads the saved profile. The
 * editor is then opened once more to confirm that saving the signature kept the gender.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The doctor's introduction page, and editing the profile it shows. */
@RunWith(RobolectricTestRunner.class)
public class DoctorProfileTest extends DoctorSession {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void introductionShowsWhatTheEditorSaved() throws Exception {
        DoctorMainActivity main = doctorMain();
        main.findViewById(R.id.menu_personal_center).performClick();
        Screens.settle(300);
        main.findViewById(R.id.doctor_introduction).performClick();
        Activity intro = next(main);
        waitText(intro, "36人咨询过");
        assertTrue(Screens.texts(intro).contains("主任医师"));
        assertTrue(Screens.texts(intro).contains("好好睡觉"));

        intro.findViewById(R.id.edit_info_btn).performClick();
        Activity edit = next(intro);
        Screens.settle(500);
        // Native graphics mode on this test lets the PNG hold drawn pixels, and the preceding
        // settle gives the editor time to lay out first.
        Screens.png(edit.getWindow().getDecorView(), new File("target/screens/doctor-edit.png"));
        EditText signature = edit.findViewById(R.id.signature_word);
        // The editor's fields are filled after it opens, so the test polls for the signature the
        // introduction showed before it replaces the text.
        Screens.waitFor(() -> "好好睡觉".equals(signature.getText().toString()));
        assertEquals("女", ((TextView) edit.findViewById(R.id.sex)).getText().toString());
        signature.setText("早睡早起");
        edit.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "保存成功".equals(toast()));

        // The click goes to the main screen, so next(main) returns a fresh introduction page
        // rather than the one opened earlier.
        main.findViewById(R.id.doctor_introduction).performClick();
        Activity again = next(main);
        waitText(again, "早睡早起");
        // the save kept the gender
        again.findViewById(R.id.edit_info_btn).performClick();
        Activity editAgain = next(again);
        Screens.waitFor(() -> "女".equals(((TextView) editAgain.findViewById(R.id.sex)).getText().toString()));
    }
}
