package cn.elletix.petxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.ShareEvaluateActivity;
import cn.elletix.petxin.activity.user.SleepPlaySoundActivity;
import cn.elletix.petxin.activity.user.UserEvaluateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nothing in the program starts SleepPlaySoundActivity (an orphan): the test starts it after login for a
 * bought plan. It hands the loaded list to no player, so its end-of-plan dialog never shows: the test then starts
 * UserEvaluateActivity with what that dialog's button passes.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateShareTest extends RegulationSession {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ratingAFinishedPlanShowsTheSharedRating() throws Exception {
        Activity main = loginWithBalance();
        buyFromBalance(planPage(main), "SleepBasic");
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(300);
        main.findViewById(R.id.ln_my_adjust).performClick();
        next(main, "MyAdjustActivity");
        Screens.waitFor(() -> requested("/interface.php/V2/UserPersonal/MyRegulate"));
        String recordId = recordId();
        Intent intent = new Intent(main, SleepPlaySoundActivity.class);
        intent.putExtra("record_id", recordId);
        intent.putExtra("plan_id", "201");
        Screens.start(intent);
        // On mobile data the screen asks first; the user starts anyway, then picks a voice.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        chooseVoice();
        Screens.waitFor(() -> requested("/interface.php/V2/UserSelfRegulate/SelfRegulations"));

        Intent rate = new Intent(main, UserEvaluateActivity.class);
        rate.putExtra("recordId", recordId);
        rate.putExtra("daysTj", "7");
        Activity evaluate = Screens.start(rate);
        Screens.settle(500);
        Screens.png(evaluate.getWindow().getDecorView(), new File("target/screens/evaluate.png"));
        Screens.waitFor(() -> !((TextView) evaluate.findViewById(R.id.regulate_name)).getText().toString().isEmpty());
        // the screen opens at grade 3: three lit stars and its word
        assertEquals("“好”", ((TextView) evaluate.findViewById(R.id.level)).getText().toString());
        for (int id : new int[] {R.id.star0, R.id.star1, R.id.star2}) {
            assertEquals(R.drawable.star_selected, shadowOf(((ImageView) evaluate.findViewById(id)).getDrawable()).getCreatedFromResId());
        }
        // the top grade, 好, is the stand-in's best effect
        evaluate.findViewById(R.id.star2).performClick();
        ((EditText) evaluate.findViewById(R.id.evaluate_content)).setText("睡得比以前好");
        evaluate.findViewById(R.id.submit_btn).performClick();
        Activity share = next(evaluate, "ShareEvaluateActivity");
        assertTrue(share instanceof ShareEvaluateActivity);
        Screens.waitFor(() -> !((TextView) share.findViewById(R.id.evaluate_content)).getText().toString().isEmpty());
        assertEquals("睡得比以前好", ((TextView) share.findViewById(R.id.evaluate_content)).getText().toString());
        assertEquals("“效果非常好”", ((TextView) share.findViewById(R.id.grade_content)).getText().toString());
        assertEquals(((TextView) evaluate.findViewById(R.id.regulate_name)).getText().toString(),
            ((TextView) share.findViewById(R.id.regulate_name)).getText().toString());
    }

    /** The record id of the bought plan, as my plans list gives it to the app. */
    private String recordId() {
        Pattern p = Pattern.compile("\"record_id\":\"?(\\w+)");
        for (String r : requests) {
            Matcher m = p.matcher(r);
            if (m.find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no record id");
    }
}
