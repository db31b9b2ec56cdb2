package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EvaluatingTabTest extends AccountTestBase {
    @Test
    public void testsListAndUnpaidTestOpensCoursePage() throws Exception {
        Activity main = loginByPhone("13800138000");
        View tab = tab(main, R.id.main_menu_two);
        List<String> texts = Screens.texts(tab);
        assertTrue(texts.toString(), texts.contains("睡眠") && texts.contains("睡眠质量自评") && texts.contains("失眠严重程度评估"));
        Screens.tap(tab, "失眠严重程度评估");
        String url = url(next(main));
        assertTrue(url, url.matches("https://app\\.example/wvideo/#/course\\?type=0&origin=1&courId=22&accountId=\\d+"));
    }
}
