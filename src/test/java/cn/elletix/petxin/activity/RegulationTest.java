package cn.elletix.petxin.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.PlaceOrderActivity;
import cn.elletix.petxin.util.JsObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A bought plan under my plans, playing it, trial listening. */
@RunWith(RobolectricTestRunner.class)
public class RegulationTest extends RegulationSession {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boughtPlanShowsUnderMyPlans() throws Exception {
        Activity main = loginWithBalance();
        Activity page = planPage(main);
        buyFromBalance(page, "SleepBasic");
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(300);
        Screens.tap(main.getWindow().getDecorView(), "我的调节");
        Activity plans = next(main, "MyAdjustActivity");
        Screens.waitFor(() -> Screens.texts(plans).contains("失眠基础调节方案"));
        Screens.settle(500);
        Screens.png(plans.getWindow().getDecorView(), new File("target/screens/my-plans-old.png"));
        // the androidx app's toolbar, tabs and pages do not show
        for (int id : new int[]{R.id.in_toolbar, R.id.x_tablayout, R.id.adjust_view_pager}) {
            assertFalse(plans.findViewById(id).isShown());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boughtPlanPlaysIntroThenDecodedTracks() throws Exception {
        Activity main = loginWithBalance();
        Activity page = planPage(main);
        buyFromBalance(page, "SleepBasic");
        new JsObject(page).Regulate("{\"goWhere\":1,\"planId\":\"201\",\"recordId\":\"\"}");
        Activity player = next(page, "SleepPlaySoundExoActivity");
        chooseVoice();
        // While it plays, a tap on the disc pauses and a second one resumes. The disc turns while it plays, and each frame
        // of it moves the host's clock on, so the frames leave the clock alone while the taps are tried.
        ShadowChoreographer.setPaused(true);
        ImageView state = player.findViewById(R.id.start_play);
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(state.getDrawable()).getCreatedFromResId() == R.mipmap.icon_video_play_start;
        });
        Screens.settle(300);
        Screens.png(player.getWindow().getDecorView(), new File("target/screens/plan-player.png"));
        player.findViewById(R.id.play_circle_img).performClick();
        assertEquals(R.mipmap.icon_video_play_pause, shadowOf(state.getDrawable()).getCreatedFromResId());
        player.findViewById(R.id.play_circle_img).performClick();
        assertEquals(R.mipmap.icon_video_play_start, shadowOf(state.getDrawable()).getCreatedFromResId());
        ShadowChoreographer.setPaused(false);
        // The intro, then the day's two tracks, four seconds each here: the position upload, every ten seconds, comes during the last one.
        for (int i = 0; i < 20 && !player.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Screens.settle(300);
        }
        assertEquals(Arrays.asList("RIFF", "RIFF", "RIFF"), played);
        // the uploads go out on the HTTP threads: they reach the stand-in a moment later
        Screens.waitFor(() -> requested("/interface.php/V2/UserSelfRegulate/UpdateCurrentTime"));
        Screens.waitFor(() -> requested("/interface.php/V2/UserSelfRegulate/ChangeRegulateStatus"));
        assertTrue(player.isFinishing());
        // Android destroys the closed player, whose broadcast reloads the home page: the plan is under way, on its second day of
        // seven, one day (a seventh) played
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        TextView day = main.findViewById(R.id.tv_day);
        Screens.waitFor(() -> "第2天/共7天".contentEquals(day.getText()));
        assertEquals("14", ((TextView) main.findViewById(R.id.tv_play_progress)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trialListeningPlaysThenBuys() throws Exception {
        Activity main = login();
        Activity page = planPage(main);
        new JsObject(page).Regulate("{\"goWhere\":2,\"planId\":\"201\",\"recordId\":\"\",\"which_from\":\"1\",\"className\":\"SleepBasic\"}");
        Activity audition = next(page, "SleepPlaySoundAuditionActivity");
        Screens.waitFor(() -> !played.isEmpty());
        assertEquals("RIFF", played.get(0));
        Screens.settle(300);
        Screens.png(audition.getWindow().getDecorView(), new File("target/screens/trial-player.png"));
        audition.findViewById(R.id.ln_buy_now).performClick();
        assertEquals(PlaceOrderActivity.class.getName(), shadowOf(audition).getNextStartedActivity().getComponent().getClassName());
    }
}
