/*
 * Opens the feedback screen from the Me tab and presses submit twice. The first press, with no
 * text, must show only the empty-text toast. The second press, with text, must bring the success
 * toast and finish the screen.
 */
package cn.elletix.petxin.me;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback is sent with its text; an empty text gets the screen's message. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AccountTestBase {
    @Test
    public void feedbackIsSent() throws Exception {
        Activity feedback = open(openMeTab("13800000041"), "意见反馈");
        // Views on this screen are found by their shown text or hint under the window's root, not
        // by id.
        View root = feedback.getWindow().getDecorView();
        Screens.withText(root, "提交").performClick();
        Screens.settle(200);
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());

        ((EditText) Screens.withText(root, "请输入您的意见或建议")).setText("夜里音频播放中断");
        Screens.withText(root, "提交").performClick();
        Screens.waitFor(() -> "反馈成功。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
    }
}
