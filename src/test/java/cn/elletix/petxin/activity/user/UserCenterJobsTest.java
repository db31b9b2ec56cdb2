/*
 * Runs each support-library user screen as a Robolectric test that logs in through the shared
 * login helper, taps views by id or by visible text, and checks results through toasts and view
 * texts. Each saving flow is verified by opening the same screen a second time and comparing its
 * fields with the values entered, so a test depends on the data kept between the two openings.
 * Pickers, the gallery, the media player and the web page bridge are answered directly through
 * Robolectric shadows and the JsObject interface instead of through real gestures. The static
 * switch_index is reset before each test because it outlives the activities of an earlier test.
 */
package cn.elletix.petxin.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.common.CommonAgreementActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.common.HelpActivity;
import cn.elletix.petxin.old.OldAppBase;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.JsObject;
import cn.elletix.petxin.util.MyUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static cn.elletix.petxin.old.OldAppLogin.login;
import static cn.elletix.petxin.old.OldAppLogin.next;
import static cn.elletix.petxin.old.OldAppLogin.qrText;
import static cn.elletix.petxin.old.OldAppLogin.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The support-library app's home, messages, profile, feedback, symptoms, share, help and doctor application.
 * The running program has no way to the symptom survey, the full profile (MyDataActivity) or the doctor
 * application's IsDoctor step (only the unused tab activity.user.UserCenterFragment opens them), so those
 * tests start their first screen after the login, as that tab would.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest extends OldAppBase {
    /**
     * Runs before every test. Without this reset, a tab left selected by one test would decide
     * which tab the next test's main screen opens on.
     */
    @Before
    public void setUp() {
        // Each test is a new start of the program: the main screen opens on its first tab again.
        UserMainActivity.switch_index = 0;
    }

    /** Logs in and opens the "my" tab; the main screen. */
    private static Activity center() throws Exception {
        Activity main = login();
        main.findViewById(R.id.menu_user_center).performClick();
        // The settle gives the tab switch time to finish before callers look up the tab's views on
        // main.
        Screens.settle(500);
        return main;
    }

    private static void waitText(Activity a, String text) throws Exception {
        // Matches a substring of the joined texts rather than one whole text, unlike the
        // list-contains check used in the doctor tests.
        Screens.waitFor(() -> Screens.texts(a).toString().contains(text));
    }

    @Test
    public void homeShowsNewsAndOpensTheNewsList() throws Exception {
        Activity main = login();
        waitText(main, "睡不着怎么办");
        // the sixth test column opens the sixth test's page
        main.findViewById(R.id.ln_column_6).performClick();
        Activity test = next(main);
        assertTrue(test instanceof CommonWebViewActivity);
        // The opened page is a CommonWebViewActivity whose class_name extra selects the test; the
        // sixth column must carry FPI.
        assertEquals("FPI", test.getIntent().getStringExtra("class_name"));
        // The link is tapped on main, not on the test page, because next(main) takes the next
        // screen that main started.
        main.findViewById(R.id.tv_check_more).performClick();
        Activity news = next(main);
        waitText(news, "焦虑是常见情绪");
    }

    @Test
    public void messageBadgeOpensTheMessageList() throws Exception {
        Activity main = login();
        Screens.settle(1000);
        View badge = main.findViewById(R.id.have_message_icon);
        // The badge depends on the message load, so the test polls for it to become visible rather
        // than asserting at once.
        Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.message_icon).performClick();
        Activity list = next(main);
        waitText(list, "新用户红包");
    }

    @Test
    public void profileSavesGenderBirthAndProvince() throws Exception {
        Activity main = center();
        main.findViewById(R.id.iv_edit_date).performClick();
        Activity info = next(main);
        ((RadioButton) info.findViewById(R.id.sex_woman)).setChecked(true);
        info.findViewById(R.id.ln_birth).performClick();
        // DatePicker months are zero-based, so updateDate(1990, 4, 6) is the sixth of May 1990,
        // and the reopened screen is expected to read 1990-05-06.
        Screens.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class).get(0).updateDate(1990, 4, 6);
        confirmPicker();
        info.findViewById(R.id.ln_area).performClick();
        // The area picker is confirmed at its default choice; the province it produces is read
        // back so it can be compared after reopening.
        confirmPicker();
        String province = ((TextView) info.findViewById(R.id.province)).getText().toString();
        info.findViewById(R.id.save_btn).performClick();
        // Saving finishes the info screen; the toast is read only after that, when it is known to
        // have been shown.
        Screens.waitFor(info::isFinishing);
        assertEquals("保存成功", toast());
        main.findViewById(R.id.iv_edit_date).performClick();
        Activity again = next(main);
        waitText(again, "1990-05-06");
        assertTrue(((RadioButton) again.findViewById(R.id.sex_woman)).isChecked());
        assertEquals(province, ((TextView) again.findViewById(R.id.province)).getText().toString());
    }

    /** Confirms the picker that shows (a date or an area picker), once it shows. */
    private static void confirmPicker() throws Exception {
        // The picker can appear after the click returns, so the test polls until an AlertDialog is
        // the latest dialog and is showing. The positive button then applies the picker's current
        // value.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackIsSentAndListed() throws Exception {
        Activity main = center();
        Screens.tap(main.getWindow().getDecorView(), "意见反馈");
        Activity feedback = next(main);
        feedback.findViewById(R.id.save).performClick();
        // An empty feedback text is refused before any photo or request is considered.
        assertEquals("反馈内容不能为空", toast());
        // a picked photo shows its remove control, and the next box to add one
        pickPhoto(feedback, R.id.img1);
        // After a photo is placed in box 1, box 1 shows its remove icon and box 2 appears, while
        // box 2 still has no remove icon.
        assertTrue(feedback.findViewById(R.id.icon1).isShown());
        assertTrue(feedback.findViewById(R.id.img2).isShown());
        assertFalse(feedback.findViewById(R.id.icon2).isShown());
        Screens.settle(500);
        Screens.png(feedback.getWindow().getDecorView(), new File("target/screens/feedback-photo.png"));
        ((EditText) feedback.findViewById(R.id.feed_back)).setText("播放时偶尔卡顿");
        feedback.findViewById(R.id.save).performClick();
        // The test waits for the screen to finish before it opens the feedback page again, so the
        // list there includes the new entry.
        Screens.waitFor(feedback::isFinishing);
        Screens.tap(main.getWindow().getDecorView(), "意见反馈");
        Activity again = next(main);
        waitText(again, "播放时偶尔卡顿");
    }

    @Test
    public void symptomSurveyIsSavedAndShownAgain() throws Exception {
        Activity main = login();
        Activity survey = Screens.start(new Intent(main, SymptomSurveyActivity.class));
        Screens.settle(500);
        ((CheckBox) survey.findViewById(R.id.symptom_sm)).setChecked(true);
        ((EditText) survey.findViewById(R.id.now_symptom)).setText("入睡困难两个月");
        // The survey is left through its back control, so the save goes through the
        // unsaved-changes dialog rather than a save button.
        saveOnBack(survey);
        Screens.waitFor(() -> "保存成功".equals(toast()));
        Activity again = Screens.start(new Intent(main, SymptomSurveyActivity.class));
        // The reopened survey fills its fields after it opens, so the test polls for the saved
        // text before it checks the boxes.
        Screens.waitFor(() -> "入睡困难两个月".equals(((EditText) again.findViewById(R.id.now_symptom)).getText().toString()));
        assertTrue(((CheckBox) again.findViewById(R.id.symptom_sm)).isChecked());
        // Only the ticked symptom must come back checked; the two other boxes must stay clear.
        assertFalse(((CheckBox) again.findViewById(R.id.symptom_yy)).isChecked() || ((CheckBox) again.findViewById(R.id.symptom_jl)).isChecked());
    }

    /** The screen's back control asks about the unsaved changes; the answer 是 saves them. */
    private static void saveOnBack(Activity form) {
        // The back control is found by its visible text "<". The prompt is asserted before
        // answering, so a missing dialog fails here rather than at the later toast wait.
        Screens.tap(form.getWindow().getDecorView(), "<");
        assertTrue(Screens.texts(form).contains("您填写的资料尚未保存，是否保存？"));
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
    }

    @Test
    public void fullProfileIsPickedAndSaved() throws Exception {
        Activity main = login();
        Activity data = Screens.start(new Intent(main, MyDataActivity.class));
        ((EditText) data.findViewById(R.id.user_name)).setText("王芳");
        ((RadioButton) data.findViewById(R.id.sex_woman)).setChecked(true);
        data.findViewById(R.id.birthday).performClick();
        confirmPicker();
        data.findViewById(R.id.address).performClick();
        confirmPicker();
        // before a sibling count is picked, the ranking offers no choice
        data.findViewById(R.id.children_ranking).performClick();
        Screens.settle(100);
        // A list count of 0 shows that the ranking dialog has no items until a sibling count is
        // picked.
        assertEquals(0, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        // The order matters: brothers_num comes before children_ranking, so the ranking list has
        // an item by the time it is opened.
        int[] lists = {R.id.nation, R.id.profession, R.id.diploma, R.id.brothers_num, R.id.children_ranking, R.id.marital,
                R.id.religion, R.id.separate_age, R.id.father_diploma, R.id.mother_diploma};
        List<String> picked = new ArrayList<>();
        for (int id : lists) {
            data.findViewById(id).performClick();
            Screens.settle(100);
            // the second choice of each list; an only child (the first count) has the one ranking to choose
            int choice = id == R.id.children_ranking || id == R.id.brothers_num ? 0 : 1;
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, 0);
            // The text each view shows after its pick is recorded, so the comparison needs no
            // knowledge of the list contents.
            picked.add(((TextView) data.findViewById(id)).getText().toString());
        }
        saveOnBack(data);
        Screens.waitFor(() -> "保存成功".equals(toast()));
        Activity again = Screens.start(new Intent(main, MyDataActivity.class));
        // Waiting for the first picked text marks the point where the reopened screen has loaded
        // its saved values.
        waitText(again, picked.get(0));
        for (int i = 0; i < lists.length; i++) {
            assertEquals(picked.get(i), ((TextView) again.findViewById(lists[i])).getText().toString());
        }
        assertEquals(((TextView) data.findViewById(R.id.address)).getText().toString(), ((TextView) again.findViewById(R.id.address)).getText().toString());
        // The birthday was confirmed at the picker's default, which the reopened screen is
        // expected to show as 1992-02-10.
        assertEquals("1992-02-10", ((TextView) again.findViewById(R.id.birthday)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.sex_woman)).isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodePageSharesAndEnlarges() throws Exception {
        Activity main = center();
        // The share sheet is opened only once MyUtil reports a non-empty share URL.
        Screens.waitFor(() -> !MyUtil.getShareUrl().isEmpty());
        main.findViewById(R.id.ln_share).performClick();
        Screens.settle(300);
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        String shared = OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1);
        // Each SHARED entry is text whose last '|'-separated part is the link; for example, a|b|c
        // gives c.
        String link = shared.substring(shared.lastIndexOf('|') + 1);
        // The whole shared entry is the assertion message, so a failure shows what was recorded.
        assertTrue(shared, link.startsWith("http"));

        main.findViewById(R.id.iv_qr).performClick();
        Activity qr = next(main);
        Screens.settle(500);
        Screens.png(qr.getWindow().getDecorView(), new File("target/screens/qr-code.png"));
        // the image the QR view was given (its controller names its request) is the shared link
        SimpleDraweeView image = qr.findViewById(R.id.qr_code_img);
        // The drawee controller's string form includes its request, so finding the link in it
        // shows the QR view was given the shared link.
        Screens.waitFor(() -> String.valueOf(image.getController()).contains(link));
        // The text qrText returns for the link must end with /share/user_id/ followed by the
        // logged-in user's id.
        assertTrue(qrText(link).endsWith("/share/user_id/" + myApplication.getInstance().getUserInfo("user_id")));
        Screens.tap(qr.getWindow().getDecorView(), "分享");
        Screens.settle(300);
        // Tapping the share text must bring up a choice that includes the moments option.
        assertTrue(Screens.texts(qr).contains("朋友圈"));
    }

    @Test
    public void helpOpensQuestionsAndVideo() throws Exception {
        Activity main = login();
        main.findViewById(R.id.iv_help).performClick();
        Activity help = next(main);
        assertTrue(help instanceof HelpActivity);
        Screens.tap(help.getWindow().getDecorView(), "常见问题");
        Activity questions = next(help);
        waitText(questions, "如何申请成为医生");
        // Robolectric decodes no video: the player is given the file it loaded, whose head is noted.
        List<String> given = new ArrayList<>();
        // The provider records the type bytes of each source the player opens and reports a 3000
        // ms duration, which the test later expects from the player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            given.add(head(source));
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        Screens.tap(help.getWindow().getDecorView(), "视频介绍");
        Activity video = next(help);
        assertTrue(video instanceof VideoIntroduceActivity);
        // ftyp is the MP4 file-type box, so seeing it confirms the player was given the video
        // file.
        Screens.waitFor(() -> given.contains("ftyp"));
        // loaded, the video waits for its play control
        SimpleExoPlayer player = ((VideoIntroduceActivity) video).mPlayer;
        Screens.waitFor(() -> player.getDuration() == 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of main-looper time with no tap, the position must still be 0; after
        // the play tap and another second it must have moved.
        assertEquals(0, player.getCurrentPosition());
        Screens.tap(video.getWindow().getDecorView(), "播放");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.getCurrentPosition() > 0);
    }

    /** The file type of the media file a player was given (the four bytes after an MP4's box size). */
    private static String head(DataSource source) {
        // Looks in the app cache for the file whose data source equals the one given. A short
        // read, a read error or no matching file gives an empty string.
        for (File file : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
            if (DataSource.toDataSource(file.getAbsolutePath()).equals(source)) {
                byte[] head = new byte[8];
                try (FileInputStream in = new FileInputStream(file)) {
                    // Of the first 8 bytes, bytes 4 to 7 are decoded as ASCII; bytes 0 to 3 hold
                    // the box size.
                    return in.read(head) == 8 ? new String(head, 4, 4, StandardCharsets.US_ASCII) : "";
                } catch (IOException e) {
                    return "";
                }
            }
        }
        return "";
    }

    @Test
    public void doctorApplicationGoesThroughAgreementFormAndReview() throws Exception {
        Activity agreement = agreementPage(login());
        Activity form = agree(agreement);
        // each photo box shows a picture to tap before a photo is picked
        for (int id : new int[] {R.id.idcard_up, R.id.idcard_down, R.id.doctor_cardimg1, R.id.doctor_cardimg2}) {
            // Before any pick, each of the four photo boxes must have a placeholder image.
            assertTrue(((SimpleDraweeView) form.findViewById(id)).getHierarchy().hasPlaceholderImage());
        }
        ((EditText) form.findViewById(R.id.user_name)).setText("李明");
        ((EditText) form.findViewById(R.id.phone)).setText("13812345678");
        ((RadioButton) form.findViewById(R.id.sex_man)).setChecked(true);
        form.findViewById(R.id.province).performClick();
        confirmPicker();
        String province = ((TextView) form.findViewById(R.id.province)).getText().toString();
        ((EditText) form.findViewById(R.id.id_card)).setText("330102199001011234");
        ((EditText) form.findViewById(R.id.signature_word)).setText("专注睡眠障碍");
        ((EditText) form.findViewById(R.id.hospital)).setText("市第一医院");
        ((RadioButton) form.findViewById(R.id.job1)).setChecked(true);
        form.findViewById(R.id.level_text).performClick();
        Screens.settle(200);
        // picks the second title of the list
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second entry of the list, which sets level_text to the asserted title.
        picker.getListView().performItemClick(null, 1, 1);
        assertEquals("副主任医师", ((TextView) form.findViewById(R.id.level_text)).getText().toString());
        ((EditText) form.findViewById(R.id.doctor_card1)).setText("110100000001");
        ((EditText) form.findViewById(R.id.doctor_card2)).setText("220200000002");
        for (int id : new int[] {R.id.doctor_cardimg1, R.id.doctor_cardimg2}) {
            Screens.settle(900); // the gallery ignores a second tap within 800 ms
            pickPhoto(form, id);
        }
        form.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "信息已提交，请等待审核".equals(toast()));
        // The form must finish after its success toast, so that agree can open a fresh form from
        // the same agreement page.
        Screens.waitFor(form::isFinishing);
        // agreeing again shows the pending application, which cannot be sent twice
        Activity again = agree(agreement);
        // The reopened form loads the pending application, so it is polled until the level appears
        // before the other fields are compared.
        Screens.waitFor(() -> "副主任医师".equals(((TextView) again.findViewById(R.id.level_text)).getText().toString()));
        assertEquals("李明", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
        assertEquals(province, ((TextView) again.findViewById(R.id.province)).getText().toString());
        assertEquals("110100000001", ((EditText) again.findViewById(R.id.doctor_card1)).getText().toString());
        assertEquals("220200000002", ((EditText) again.findViewById(R.id.doctor_card2)).getText().toString());
        again.findViewById(R.id.save_btn).performClick();
        // A second save of a pending application is refused with its own toast.
        Screens.waitFor(() -> "您的申请正在审核中".equals(toast()));
    }

    @Test
    public void counsellorApplicationNeedsNoCertificatePhotos() throws Exception {
        Activity form = agree(agreementPage(login()));
        ((EditText) form.findViewById(R.id.user_name)).setText("陈静");
        ((EditText) form.findViewById(R.id.phone)).setText("13812345679");
        ((RadioButton) form.findViewById(R.id.sex_woman)).setChecked(true);
        form.findViewById(R.id.province).performClick();
        confirmPicker();
        ((EditText) form.findViewById(R.id.id_card)).setText("330102199202021234");
        ((EditText) form.findViewById(R.id.signature_word)).setText("倾听与陪伴");
        ((EditText) form.findViewById(R.id.hospital)).setText("心晴咨询中心");
        // a level picked for another role is not kept: the form asks for one again
        ((RadioButton) form.findViewById(R.id.job3)).setChecked(true);
        form.findViewById(R.id.level_text).performClick();
        Screens.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((RadioButton) form.findViewById(R.id.job2)).setChecked(true);
        form.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "请选择级别".equals(toast()));
        form.findViewById(R.id.level_text).performClick();
        Screens.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("心理机构", ((TextView) form.findViewById(R.id.level_text)).getText().toString());
        ((EditText) form.findViewById(R.id.doctor_card2)).setText("330200000003");
        form.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "信息已提交，请等待审核".equals(toast()));
    }

    /** The agreement page that IsDoctor's 203 answer opens. */
    private static Activity agreementPage(Activity main) throws Exception {
        // The agreement screen is started directly with the title and url extras it reads.
        Intent terms = new Intent(main, CommonAgreementActivity.class);
        terms.putExtra("title", "入驻协议");
        terms.putExtra("url", "https://app.vendor.example/index.php/User/Pub/secretProtocol");
        return Screens.start(terms);
    }

    /** The page's agree button calls the bridge the screen registered: the application form opens. */
    private static Activity agree(Activity agreement) throws Exception {
        ((JsObject) shadowOf((WebView) agreement.findViewById(R.id.mwb_measure)).getJavascriptInterface("Android")).Agree("");
        // The bridge's Agree call starts the form from the agreement screen, so next(agreement)
        // returns it.
        Activity form = next(agreement);
        Screens.settle(1000);
        return form;
    }

    /** Taps the photo box and answers the gallery it opens with one picked photo. */
    public static void pickPhoto(Activity screen, int box) throws Exception {
        screen.findViewById(box).performClick();
        // The gallery is started for a result; its request is taken from the shadow and answered
        // with RESULT_OK and a PictureSelector result that holds one LocalMedia.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        LocalMedia m = new LocalMedia();
        m.setPath(image().getPath());
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
    }

    private static File image() throws Exception {
        // Each call overwrites the same cache file with a 4 × 4 bitmap of one colour, compressed
        // as PNG, so every picked photo is a readable image.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF607D8B);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
