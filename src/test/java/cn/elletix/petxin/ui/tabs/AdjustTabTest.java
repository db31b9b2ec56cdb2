/*
 * Drives the third bottom tab and the personal adjustment screen through the inherited login and
 * tab helpers, taps visible labels, and checks either the class of the next started activity or
 * the address it carries. Screens reached through an Intent are created from that Intent before
 * they are read.
 */
package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.content.Intent;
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
import cn.elletix.petxin.ui.adjust.AdjustDetailActivity;
import cn.elletix.petxin.ui.adjust.psychological.PsyAdjustActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdjustTabTest extends AccountTestBase {
    /**
     * Native graphics mode is set on the tests that save a screenshot with Screens.png, so the
     * saved image holds real drawing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void programmesListAndUnpaidOneOpensOrderPage() throws Exception {
        Activity main = loginByPhone("13800138000");
        View tab = tab(main, R.id.main_menu_three);
        Screens.png(main.getWindow().getDecorView(), new File("target/screens/adjust.png"));
        List<String> texts = Screens.texts(tab);
        // The whole text list is the failure message, so a miss shows what the tab did display.
        assertTrue(texts.toString(), texts.contains("日间催眠") && texts.contains("浅睡夜间调节"));
        Screens.tap(tab, "日间催眠");
        String url = url(next(main));
        // The pattern fixes origin=1 and courId=41 and accepts any numeric accountId, so the test
        // does not depend on the id the login produced.
        assertTrue(url, url.matches("https://app\\.example/wvideo/#/trade/order\\?origin=1&accountId=\\d+&courId=41"));
    }

    @Test
    public void audioListOpensDetail() throws Exception {
        Activity main = loginByPhone("13800138000");
        View tab = tab(main, R.id.main_menu_three);
        Screens.tap(tab, "音频");
        // The pause lets the audio list appear before the next tap searches for its item.
        Screens.settle(1000);
        Screens.tap(tab, "入睡困难者");
        Intent detail = next(main);
        assertEquals(AdjustDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric only records a started Intent, so the detail screen is created from it here
        // before its text is read.
        Activity page = Screens.start(detail);
        Screens.settle(1000);
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).toString().contains("针对入睡困难的语音调节问卷。"));
        // Not bought: the action opens the questionnaire.
        Screens.tap(page.getWindow().getDecorView(), "开始测量");
        String url = url(next(page));
        assertTrue(url, url.matches("https://sleep\\.app\\.example/wvideo/#/questions/difficultySleeping\\?origin=1&accountId=\\d+"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void psychologicalAdjustListOpensQuestions() throws Exception {
        Activity main = loginByPhone("13800138000");
        Screens.tap(main.getWindow().getDecorView(), "个人调节");
        Intent open = next(main);
        assertEquals(PsyAdjustActivity.class.getName(), open.getComponent().getClassName());
        Activity psy = Screens.start(open);
        Screens.settle(1000);
        Screens.png(psy.getWindow().getDecorView(), new File("target/screens/psy-adjust.png"));
        assertTrue(Screens.texts(psy).toString(), Screens.texts(psy).contains("抑郁自评") && Screens.texts(psy).contains("压力评估"));
        Screens.tap(psy.getWindow().getDecorView(), "压力评估");
        String url = url(next(psy));
        // Any word-character questionnaire name is accepted after /questions/, but the query
        // order, accountId then origin, is fixed.
        assertTrue(url, url.matches("https://service\\.example//wvideo/#/questions/\\w+\\?accountId=\\d+&origin=1"));
    }
}
