/*
 * Drives the plan screen of the Me tab under Robolectric for a newly signed-in account, and waits
 * for the plan title that the backend serves. The first test switches between the tabs of the
 * strip and checks the exact report address that the plan in progress starts. The second test
 * rebuilds the screen the way a rotation does and expects the list to load again.
 */
package cn.elletix.petxin.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;
import cn.elletix.petxin.ui.adjust.MyAdjustActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My plans lists the account's plan in progress and its finished plan; the one in progress opens its report. */
@RunWith(RobolectricTestRunner.class)
public class MyPlansTest extends AccountTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void plansListedInBothTabsAndReportOpens() throws Exception {
        // The plan list is filled after the backend answers, so the test waits for the title
        // instead of asserting it at once.
        Activity plans = open(openMeTab("13800000061"), "我的调节");
        Screens.waitFor(() -> Screens.texts(plans).contains("入睡困难调节"));
        // the plan's picture is one the stand-in serves
        Screens.waitFor(() -> served("/files/\\d+-audio-1\\.png \\{} -> \\d+ bytes"));
        // The screenshot is taken only after the backend has served the plan's image, so the
        // picture appears in it.
        Screens.png(plans.getWindow().getDecorView(), new File("target/screens/my-plans.png"));
        // the support-library app's tab strip (进行中, 未开始, 已完成) does not show
        assertFalse(Screens.texts(plans).contains("未开始"));

        // The tab strip's tab takes the tap on its title.
        View tabs = plans.findViewById(R.id.x_tablayout);
        ((View) Screens.withText(tabs, "已完成").getParent()).performClick();
        // settle lets the tab switch and the page content finish before the texts are read.
        Screens.settle(300);
        assertTrue(Screens.texts(plans).toString(), Screens.texts(plans).contains("早醒调节"));
        ((View) Screens.withText(tabs, "进行中").getParent()).performClick();
        // Switching back puts the plan in progress on screen, and its report button is tapped
        // next.
        Screens.settle(300);

        Screens.tap(plans.getWindow().getDecorView(), "查看报告");
        // The expected address holds the accountId stored at login and the plan's feedId, and it
        // is compared as a whole string, so a change in parameter order also fails.
        String url = url(next(plans));
        assertEquals("https://app.example/wvideo/#/adjust/report?className=DifficultySleeping&origin=1&accountId="
                + SPUtils.getInstance().getString("accountId") + "&feedId=1", url);
    }

    @Test
    public void plansStayListedWhenTheScreenTurns() throws Exception {
        // The intent the tap started is taken here, and a controller is built from it, because
        // recreate() is a method of ActivityController.
        Activity main = openMeTab("13800000062");
        Screens.tap(main.getWindow().getDecorView(), "我的调节");
        Intent intent = next(main);
        ActivityController<MyAdjustActivity> plans = Robolectric.buildActivity(MyAdjustActivity.class, intent).setup();
        Screens.waitFor(() -> Screens.texts(plans.get()).contains("入睡困难调节"));

        // recreate() destroys and rebuilds the activity as a configuration change does, and
        // plans.get() then returns the new instance, whose list must load again.
        plans.recreate();
        Screens.waitFor(() -> Screens.texts(plans.get()).contains("入睡困难调节"));
    }
}
