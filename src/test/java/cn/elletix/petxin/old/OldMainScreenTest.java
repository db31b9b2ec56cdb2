/*
 * Signs in to the support-library app and checks its main screen. The guide overlay is clicked
 * away, then each bottom tab is selected and checked for text that the server data fills in, and
 * entries of the androidx app must be absent. A second test rebuilds UserMainActivity as a
 * rotation does and counts the visible fragments in its container.
 */
package cn.elletix.petxin.old;

import android.app.Activity;
import android.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.UserMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen after login: the guide overlay and the four tabs, each filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreenTest extends OldAppBase {
    @Test
    public void guideThenFourTabsShowServerData() throws Exception {
        Activity main = OldAppLogin.login();
        // Each click moves the guide on one page. After the third, the overlay is gone from the
        // view hierarchy, which the null lookup checks.
        for (int page = 0; page < 3; page++) {
            main.getWindow().getDecorView().findViewById(R.id.ln_guide_main).performClick();
        }
        assertNull(main.getWindow().getDecorView().findViewById(R.id.ln_guide_main));

        assertTrue(Screens.texts(main).contains("睡不着怎么办"));
        assertTrue(tab(main, R.id.ln_sleep_adjust).contains("失眠基础调节方案"));
        assertTrue(tab(main, R.id.menu_psy_test).contains("匹兹堡睡眠质量测评"));
        assertTrue(tab(main, R.id.menu_user_center).contains("stand-in Wechat user"));
        // none of the androidx app's entries shows
        assertEquals(Collections.emptyList(), Screens.showingAny(main.getWindow().getDecorView(),
                "完善个人信息", "更多功能", "团建报告", "推广记录", "直播", "联系我们", "注销账户", "公告"));
    }

    @Test
    public void turningThePhoneShowsOneTab() throws Exception {
        Activity main = OldAppLogin.login();
        // A separate controller is built from the main screen's intent, because recreate() needs
        // an ActivityController.
        ActivityController<UserMainActivity> screen = Robolectric.buildActivity(UserMainActivity.class, main.getIntent()).setup();
        Screens.settle(1000);
        // turning the phone rebuilds the main screen: the tab Android restores shows, alone
        screen.recreate();
        Screens.settle(1000);
        int shown = 0;
        // Fragments in fragment_container that are not hidden are counted. One means the restored
        // tab shows alone, and more would mean tabs drawn on top of each other.
        for (Fragment tab : screen.get().getFragmentManager().getFragments()) {
            shown += tab.getId() == R.id.fragment_container && !tab.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /**
     * Selects a bottom tab by its view id, waits for its data to load, and returns every text then
     * on the screen.
     */
    private static List<String> tab(Activity main, int id) throws Exception {
        main.findViewById(id).performClick();
        Screens.settle(1000);
        return Screens.texts(main);
    }
}
