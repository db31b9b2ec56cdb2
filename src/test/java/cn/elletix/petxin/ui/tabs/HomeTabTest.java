/*
 * Covers the first bottom tab after login. The first test reads the notice ticker, waits until the
 * visible banner page's picture is served and drawn, clicks it and the doctor entry, and checks
 * the opened addresses. The second taps the home entries in turn: three switch the bottom
 * navigation, five plus the video open addresses, and two only show a toast.
 */
package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AccountTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsBannerAndNoticesAndOpensDoctorRegistration() throws Exception {
        Activity main = loginByPhone("13800138000");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("● 个人信息保护说明更新   ● 五一假期客服安排   ● 新用户红包已发放"));

        View banner = main.findViewById(R.id.home_banner);
        View page = null;
        // The loop keeps the last matching view that is shown, so a banner view with id riv that
        // is off screen is never picked.
        for (View v : Screens.views(banner, View.class)) {
            if (v.getId() == R.id.riv && v.isShown()) {
                page = v;
            }
        }
        // the page shows the picture the stand-in serves
        ImageView picture = (ImageView) page;
        // The file path pattern matches what Backend.storeFile hands out, "/files/" + stored count
        // + "-" + name; a third stored file named banner-a.png, for example, is served at
        // /files/2-banner-a.png.
        Screens.waitFor(() -> served("/files/\\d+-banner-\\w+\\.png \\{} -> \\d+ bytes") && picture.getDrawable() != null);
        Screens.png((View) banner.getParent(), new File("target/screens/home.png"));
        // The walk goes up to the first ancestor with a click listener; if none had one, the cast
        // would fail once the walk left the view tree.
        while (!page.hasOnClickListeners()) {
            page = (View) page.getParent();
        }
        page.performClick();
        Intent opened = next(main);
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Either address is accepted because which banner page is on screen when clicked is not
        // fixed by the test.
        assertTrue(url(opened), url(opened).matches("https://app\\.example/wvideo/#/(news/popularization|group)\\?accountId=\\d+&origin=1"));

        Screens.tap(main.getWindow().getDecorView(), "成为医生");
        opened = next(main);
        assertTrue(url(opened), url(opened).contains("/wvideo/#/doctor/register?"));
    }

    @Test
    public void homeEntriesOpenTheirTabsAndPages() throws Exception {
        Activity main = loginByPhone("13800138001");
        View home = main.findViewById(R.id.content);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        String[] tabWords = {"精准测评", "深度调节", "精选课程"};
        int[] tabs = {R.id.main_menu_two, R.id.main_menu_three, R.id.main_menu_four};
        // After each entry the first tab is selected again, so the next word is looked up on the
        // home content rather than on the tab just opened.
        for (int i = 0; i < tabs.length; i++) {
            Screens.tap(home, tabWords[i]);
            Screens.settle(300);
            // The entry word is the failure message; the selected item must be the tab id at the
            // same index.
            assertEquals(tabWords[i], tabs[i], nav.getSelectedItemId());
            tab(main, R.id.main_menu_one);
        }
        String[][] pages = {{"团建", "/wvideo/#/group?"}, {"科普", "/news/popularization?"}, {"案例", "/news/case?"},
                {"客户反馈", "/news/feedback?"}, {"行业资讯", "/news/information?"}};
        // Each tap must open an address containing its paired fragment; 案例, for example, must lead
        // to one containing /news/case?.
        for (String[] page : pages) {
            Screens.tap(home, page[0]);
            String url = url(next(main));
            assertTrue(url, url.contains(page[1]));
        }
        // The word 视频 lies on the video's picture, which takes the tap.
        ViewGroup video = (ViewGroup) Screens.withText(home, "视频").getParent();
        video.getChildAt(0).performClick();
        assertTrue(url(next(main)).contains("/wvideo/#/media/video?accountId="));
        // Both entries must show the same toast text; the short pause lets the toast be posted
        // before ShadowToast reports the latest one.
        for (String word : new String[]{"商业合作", "在线问诊"}) {
            Screens.tap(home, word);
            Screens.settle(100);
            assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        }
    }
}
