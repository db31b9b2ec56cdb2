/*
 * Checks the fourth bottom tab: its default list, two category switches, and that tapping a course
 * leads to an address carrying that course's id.
 */
package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest extends AccountTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coursesListAndUnpaidCourseOpensCoursePage() throws Exception {
        Activity main = loginByPhone("13800138000");
        View tab = tab(main, R.id.main_menu_four);
        Screens.png(main.getWindow().getDecorView(), new File("target/screens/course.png"));
        List<String> texts = Screens.texts(tab);
        assertTrue(texts.toString(), texts.contains("睡眠训练营"));
        // Each category tap is followed by a pause so the list can change before the same tab view
        // is searched again.
        Screens.tap(tab, "家庭教育");
        Screens.settle(1000);
        assertTrue(Screens.texts(tab).toString(), Screens.texts(tab).contains("亲子沟通课"));
        Screens.tap(tab, "精选课程");
        Screens.settle(1000);
        assertTrue(Screens.texts(tab).toString(), Screens.texts(tab).contains("正念减压课"));
        Screens.tap(tab, "正念减压课");
        String url = url(next(main));
        // courId=31 must follow type=0 and origin=1; only accountId may vary.
        assertTrue(url, url.matches("https://course\\.example/wvideo/#/course\\?type=0&origin=1&courId=31&accountId=\\d+"));
    }
}
