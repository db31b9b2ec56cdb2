/*
 * Follows the notice ticker from the home screen to the notice list, checks the first entry's
 * title and time, opens one notice by its title, then clicks the toolbar's back picture and
 * expects the list screen to finish.
 */
package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;
import cn.elletix.petxin.ui.notice.NoticeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AccountTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tickerOpensNoticeListAndANotice() throws Exception {
        Activity main = loginByPhone("13800138000");
        Screens.tap(main.getWindow().getDecorView(), "● 个人信息保护说明更新   ● 五一假期客服安排   ● 新用户红包已发放");
        Intent list = next(main);
        assertEquals(NoticeActivity.class.getName(), list.getComponent().getClassName());
        Activity notices = Screens.start(list);
        // The texts are read only after the second title shows up, so the checks below do not run
        // on a list that is not yet filled.
        Screens.waitFor(() -> Screens.texts(notices).contains("五一假期客服安排"));
        List<String> texts = Screens.texts(notices);
        // Index 0 is not checked; the first notice's title and its time must sit at positions 1
        // and 2 of the text list.
        assertEquals("个人信息保护说明更新", texts.get(1));
        assertEquals("2024-05-20 08:00:00", texts.get(2));
        Screens.tap(notices.getWindow().getDecorView(), "五一假期客服安排");
        String url = url(next(notices));
        // The tapped notice must give aid=3, and the query order accountId, origin, aid is fixed
        // by the pattern.
        assertTrue(url, url.matches("https://service\\.example/wvideo/#/announcement/detail\\?accountId=\\d+&origin=1&aid=3"));

        // the toolbar's back control shows its picture and goes back
        Screens.png(notices.getWindow().getDecorView(), new File("target/screens/notices.png"));
        // The first match for 返回 is cast to ImageView, so the back control must be a picture, and
        // its drawable must be set before the click.
        ImageView back = (ImageView) Screens.showingAny(notices.getWindow().getDecorView(), "返回").get(0);
        assertNotNull(back.getDrawable());
        back.performClick();
        // Finishing is checked rather than destruction, because the click only asks the activity
        // to finish.
        assertTrue(notices.isFinishing());
    }
}
