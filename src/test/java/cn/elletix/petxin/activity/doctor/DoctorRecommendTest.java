/*
 * Exercises two doctor-side flows that start from a patient's page, which each test reaches by
 * adding the patient through the shared session helpers. The plan test checks the price total
 * against the count, the refusal to push without a recording, and a push after recordSound hands a
 * recording back. It then checks the plan's text on the patient page and the play and pause icon
 * of its player. The other test checks that submitting with nothing ticked is refused and that the
 * ticked test is later marked on the reopened list.
 */
package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
/** The doctor pushes a recorded regulation plan and recommends tests to a patient. */
@RunWith(RobolectricTestRunner.class)
public class DoctorRecommendTest extends DoctorSession {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordedPlanIsPushedAndShownOnThePatientPage() throws Exception {
        // the device's media player reads a minute-long recording
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        DoctorMainActivity main = doctorMain();
        Activity about = addPatientAndOpen(main);
        about.findViewById(R.id.push_plan_btn).performClick();
        Activity push = next(about);
        // The total starts at 30; after add_num it reads 60, which is consistent with the count
        // times a unit price of 30 (1 × 30, then 2 × 30).
        waitText(push, "共计：30元");
        push.findViewById(R.id.add_num).performClick();
        assertEquals(true, Screens.texts(push).contains("共计：60元"));
        ((EditText) push.findViewById(R.id.description)).setText("每晚睡前听一次");
        push.findViewById(R.id.push_btn).performClick();
        // The refusal toast is read right after the click, with no wait, because the missing
        // recording is detected before any request is sent.
        assertEquals("音频文件不存在，请先录制音频文件", toast());

        // recordSound fills the recorder's output file with 2048 zero bytes and returns the
        // recorder's result to this screen, so the second push finds a recording.
        recordSound(push, new byte[2048]);
        push.findViewById(R.id.push_btn).performClick();
        Screens.waitFor(() -> "推送成功".equals(toast()));

        Activity again = openPatient(main);
        // The expected text carries two leading spaces, and the same form is expected again on the
        // plan page.
        waitText(again, "  每晚睡前听一次");
        ((RecyclerView) again.findViewById(R.id.regulate_plan_rv)).getChildAt(0).performClick();
        Activity plan = next(again);
        waitText(plan, "  每晚睡前听一次");

        // the doctor plays the recording: the disc shows the pause picture, a tap pauses it, another resumes it
        plan.findViewById(R.id.play_img).performClick();
        Activity player = next(plan);
        ImageView button = player.findViewById(R.id.start_play);
        Screens.png(player.getWindow().getDecorView(), new File("target/screens/doctor-player.png"));
        // getCreatedFromResId names the resource the button's drawable was built from, so each
        // assertion checks which icon the last tap left on the button.
        assertEquals(R.drawable.pause_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        player.findViewById(R.id.play_circle_img).performClick();
        assertEquals(R.drawable.play_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        player.findViewById(R.id.play_circle_img).performClick();
        assertEquals(R.drawable.pause_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkedTestsAreRecommendedOnce() throws Exception {
        DoctorMainActivity main = doctorMain();
        Activity about = addPatientAndOpen(main);
        about.findViewById(R.id.recommend_inventory).performClick();
        Activity tests = next(about);
        waitText(tests, "匹兹堡睡眠质量测评");
        RecyclerView list = tests.findViewById(R.id.recommend_inventory_rv);
        // each shown test's icon is fetched from the stand-in (the seed's tests are 101 on)
        for (int i = 0; i < list.getChildCount(); i++) {
            // Builds a pattern for one request line. An adapter position p maps to test 101 + p,
            // so position 0 expects a path like /files/<digits>-test-101.png followed by a space
            // and the rest of the line.
            String icon = "/files/\\d+-test-" + (101 + list.getChildAdapterPosition(list.getChildAt(i))) + "\\.png .*";
            // The screenshot is taken only after every visible row's icon request appears in the
            // shared requests list.
            Screens.waitFor(() -> requests.stream().anyMatch(line -> line.matches(icon)));
        }
        Screens.settle(500);
        Screens.png(tests.getWindow().getDecorView(), new File("target/screens/doctor-recommend-tests.png"));
        tests.findViewById(R.id.submit).performClick();
        // Submitting with no box ticked is refused with a toast and nothing is sent.
        assertEquals("请选择要推荐的量表", toast());
        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox)).setChecked(true);
        tests.findViewById(R.id.submit).performClick();
        Screens.waitFor(() -> "量表推荐成功".equals(toast()));

        about.findViewById(R.id.recommend_inventory).performClick();
        // Opening the list again from the patient page loads it anew, so the mark reflects the
        // submitted recommendation.
        Activity again = next(about);
        waitText(again, "焦虑自评量表");
        RecyclerView list2 = again.findViewById(R.id.recommend_inventory_rv);
        assertEquals(android.view.View.VISIBLE, list2.getChildAt(1).findViewById(R.id.already_recommend).getVisibility());
        assertEquals(android.view.View.GONE, list2.getChildAt(0).findViewById(R.id.already_recommend).getVisibility());
    }
}
