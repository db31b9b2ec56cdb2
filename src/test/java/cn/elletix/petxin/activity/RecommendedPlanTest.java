package cn.elletix.petxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.doctor.DoctorMainActivity;
import cn.elletix.petxin.activity.doctor.DoctorSession;
import cn.elletix.petxin.activity.user.PlaySoundActivity;
import cn.elletix.petxin.activity.user.RecommendPlanDetailActivity;
import cn.elletix.petxin.activity.user.UserCenterFragment;
import cn.elletix.petxin.old.OldAppLogin;

import static cn.elletix.petxin.old.OldAppLogin.screenStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doctor pushes a recorded plan to a user, who buys it from the balance and plays it while uses remain;
 * a doctor recommends two tests at once, which the user sees as one recommendation, and its order takes off her
 * red packet; the doctor's patient page, which lists pushed plans, opens again after the recommendation.
 * No screen of UserMainActivity's tabs lists the recommendations; the list (MyRegulateActivity) opens from the
 * user center activity.user.UserCenterFragment, which no screen hosts: the test adds it to the main screen, as
 * the doctor tests do to reach the doctor side.
 */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class RecommendedPlanTest extends DoctorSession {
    /** What the microphone delivers into the doctor's recording. */
    private static final byte[] VOICE = "RIFF-doctor-voice".getBytes(StandardCharsets.US_ASCII);
    /** The sources the media player was given, in order. */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Before
    public void recordWhatThePlayerIsGiven() {
        // Robolectric decodes no audio: every recording or stream lasts three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
    }

    @Test
    public void pushedPlanIsBoughtAndPlaysWhileUsesRemain() throws Exception {
        doctorPushesPlanTo("13800000003", "王女士");

        // 王女士 (300.00 on her balance) opens her regulations from the user center
        Activity list = memberRegulations("林医生");
        // a fresh recommendation, not yet paid: no badge, neither the expired nor the paid one
        View row = ((RecyclerView) list.findViewById(R.id.my_regulate_container)).getChildAt(0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.already_pay).getVisibility());
        row.performClick();
        ActivityController<RecommendPlanDetailActivity> detail = open(list);
        waitText(detail.get(), "立即支付，￥30.00");
        assertTrue(Screens.texts(detail.get()).contains("  睡前安静时听"));
        // unpaid: the play image does nothing
        detail.get().findViewById(R.id.play_img).performClick();
        assertNull(screenStarted(detail.get()));

        detail.get().findViewById(R.id.pay_btn).performClick();
        detail.pause();
        Activity cashier = next(detail.get());
        Screens.settle(500);
        cashier.findViewById(R.id.select_pay_type).performClick();
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        ((RadioButton) pay.findViewById(R.id.balance_pay_radio)).setChecked(true);
        pay.findViewById(R.id.confirm_pay).performClick();
        Screens.waitFor(() -> "支付成功".equals(toast()) && cashier.isFinishing());
        detail.resume();
        waitText(detail.get(), "已收听0次");

        detail.get().findViewById(R.id.play_img).performClick();
        Intent play = screenStarted(detail.get());
        assertEquals(PlaySoundActivity.class.getName(), play.getComponent().getClassName());
        detail.pause();
        Activity player = next(detail.get());
        // a phone on mobile data asks first
        OldAppLogin.answerDialog(R.id.positiveButton);
        Screens.settle(500);
        String stream = play.getStringArrayListExtra("soundList").get(0);
        assertEquals(DataSource.toDataSource(stream), played.get(played.size() - 1));
        assertArrayEquals(VOICE, fetch(stream));
        for (int i = 0; i < 5 && !player.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Screens.settle(300);
        }
        assertTrue(player.isFinishing());
        assertEquals("本次调节已完成", toast());
        // a tap on the disc pauses: the play picture shows on it
        player.findViewById(R.id.play_circle_img).performClick();
        Screens.settle(500);
        assertEquals(R.drawable.play_icon, shadowOf(((ImageView) player.findViewById(R.id.start_play)).getDrawable()).getCreatedFromResId());

        // the one use is spent: the page counts it and the play image no longer plays
        detail.resume();
        waitText(detail.get(), "已收听1次");
        detail.get().findViewById(R.id.play_img).performClick();
        assertEquals("调节已完成", toast());
        assertNull(screenStarted(detail.get()));
    }

    @Test
    public void recommendedTestsOpenAndArePaidLessTheRedPacket() throws Exception {
        // 林医生 recommends the 29.90 and the 9.90 test to 王女士 in one submission
        DoctorMainActivity main = doctorMain();
        Activity about = addPatientAndOpen(main, "13800000003", "王女士");
        about.findViewById(R.id.recommend_inventory).performClick();
        Activity tests = next(about);
        waitText(tests, "失眠严重程度指数");
        RecyclerView rows = tests.findViewById(R.id.recommend_inventory_rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> row = Screens.texts(rows.getChildAt(i));
            if (row.contains("失眠严重程度指数") || row.contains("焦虑自评量表")) {
                ((CheckBox) rows.getChildAt(i).findViewById(R.id.checkBox)).setChecked(true);
            }
        }
        tests.findViewById(R.id.submit).performClick();
        Screens.waitFor(() -> "量表推荐成功".equals(toast()));
        // the patient page opens again: it lists pushed plans, of which there is none
        RecyclerView plans = openPatient(main, "王女士").findViewById(R.id.regulate_plan_rv);
        Screens.waitFor(() -> plans.getAdapter() != null);
        Screens.settle(300);
        assertEquals(0, plans.getAdapter().getItemCount());

        // 王女士 opens the one recommendation from her regulations: both tests are listed, with their total
        Activity list = memberRegulations("待购买");
        RecyclerView regulations = list.findViewById(R.id.my_regulate_container);
        assertEquals(1, regulations.getAdapter().getItemCount());
        regulations.getChildAt(0).performClick();
        Activity detail = next(list);
        waitText(detail, "失眠严重程度指数");
        assertTrue(Screens.texts(detail).containsAll(java.util.Arrays.asList("焦虑自评量表", "共计39.8元")));

        // the order screen: her new-user packet (its source shown) takes 5 off
        detail.findViewById(R.id.pay_btn).performClick();
        Activity order = next(detail);
        TextView due = order.findViewById(R.id.need_pay_price);
        Screens.waitFor(() -> "￥39.80".contentEquals(due.getText()));
        order.findViewById(R.id.red_package_box).performClick();
        Screens.settle(200);
        android.app.Dialog packets = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(order).contains("注册赠送"));
        Screens.views(packets.getWindow().getDecorView(), RecyclerView.class).get(0).getChildAt(0).performClick();
        assertEquals("￥34.80", due.getText().toString());
    }

    /**
     * The seeded doctor 林医生 switches to the doctor side, adds the user of that phone as a patient and pushes
     * a one-use plan (30 元) recorded on the spot.
     */
    /** 王女士 signs in and opens her regulations from the user center, once they show the given text. */
    private static Activity memberRegulations(String shown) throws Exception {
        Activity main = OldAppLogin.loginAs("stand-in-member-openid", "stand-in-member-unionid");
        main.getFragmentManager().beginTransaction().add(R.id.fragment_container, new UserCenterFragment()).commit();
        Screens.settle(500);
        main.findViewById(R.id.user_my_test_result).performClick();
        Activity list = next(main);
        waitText(list, shown);
        return list;
    }

    private void doctorPushesPlanTo(String phone, String name) throws Exception {
        Activity user = OldAppLogin.loginAs("stand-in-doctor-openid", "stand-in-doctor-unionid");
        user.getFragmentManager().beginTransaction().add(R.id.fragment_container, new UserCenterFragment()).commit();
        Screens.settle(500);
        user.findViewById(R.id.btn_switch_doctor).performClick();
        Activity main = next(user);
        Screens.settle(500);
        Activity about = addPatientAndOpen(main, phone, name);

        about.findViewById(R.id.push_plan_btn).performClick();
        Activity push = next(about);
        waitText(push, "共计：30元");
        ((EditText) push.findViewById(R.id.description)).setText("睡前安静时听");
        recordSound(push, VOICE);
        push.findViewById(R.id.push_btn).performClick();
        Screens.waitFor(() -> "推送成功".equals(toast()));
    }

    /** Creates, starts and resumes the plan page {@code from} started, keeping its lifecycle in hand. */
    private static ActivityController<RecommendPlanDetailActivity> open(Activity from) throws Exception {
        Screens.waitFor(() -> screenStarted(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RecommendPlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RecommendPlanDetailActivity> c = Robolectric.buildActivity(RecommendPlanDetailActivity.class, intent).setup();
        Screens.settle(300);
        return c;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
