/*
 * Drives the page's "Android" bridge object directly, one call after another, and checks what each
 * call leaves behind: a started activity with its extras, a new title on the page itself, the
 * share dialog, or the page finishing. Each started intent is taken off the activity's queue by
 * started(), so every assertion sees only the intent of the call just made. The goWhere 0 call
 * comes last because the page is checked to still be open before it.
 */
package cn.elletix.petxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.doctor.DoctorMainActivity;
import cn.elletix.petxin.activity.user.CompleteDoctorInfoActivity;
import cn.elletix.petxin.activity.user.SleepPlaySoundExoActivity;
import cn.elletix.petxin.activity.user.WebViewActivity;
import cn.elletix.petxin.util.JsObject;
import cn.elletix.petxin.util.WxShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages' "Android" bridge: each call opens the screen the app names for it. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends RegulationSession {

    @Test
    public void eachBridgeCallOpensItsScreen() throws Exception {
        Activity page = planPage(login());
        assertTrue(page instanceof CommonWebViewActivity);
        JsObject android = TestReportTest.bridge(page);

        // gotoDoctor and Agree take no plan data and each must start its own screen.
        android.gotoDoctor();
        assertEquals(DoctorMainActivity.class.getName(), started(page).getComponent().getClassName());
        android.Agree("");
        assertEquals(CompleteDoctorInfoActivity.class.getName(), started(page).getComponent().getClassName());
        // Only the end of the url extra is checked, so the host the page puts in front of the
        // relative path is not pinned here.
        android.Regulate("{\"goWhere\":4,\"url\":\"/index.php/User/Pub/regulationProtocol\"}");
        Intent notes = started(page);
        assertEquals(WebViewActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("调节方案介绍和使用须知", notes.getStringExtra("title"));
        assertTrue(notes.getStringExtra("url").endsWith("/index.php/User/Pub/regulationProtocol"));
        // The calls use both "goWhere" and "go_where" as the key, and each spelling must reach the
        // right screen.
        android.Regulate("{\"go_where\":7,\"planId\":\"201\",\"recordId\":\"\"}");
        Intent play = started(page);
        assertEquals(SleepPlaySoundExoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("201", play.getStringExtra("plan_id"));
        // This call starts nothing; it retitles the page in place, which is why the page's own
        // tv_title is read.
        android.Regulate("{\"go_where\":6,\"top_title\":\"失眠基础调节方案\"}");
        assertEquals("失眠基础调节方案", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        android.ShowShard("{}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof WxShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the share dialog must leave the page open, so the finish seen next comes only
        // from goWhere 0.
        assertFalse(page.isFinishing());
        android.Regulate("{\"goWhere\":0}");
        assertTrue(page.isFinishing());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call here takes one intent; if
     * a bridge call started nothing it returns null and getComponent fails.
     */
    private static Intent started(Activity page) {
        return shadowOf(page).getNextStartedActivity();
    }
}
