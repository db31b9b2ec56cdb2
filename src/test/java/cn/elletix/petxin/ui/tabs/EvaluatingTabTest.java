/*
 * Checks the second bottom tab: it waits until the banner picture has been fetched and drawn,
 * saves a screenshot, checks the listed tests, and follows one of them to an address with its
 * course id.
 */
package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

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
public class EvaluatingTabTest extends AccountTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void testsListAndUnpaidTestOpensCoursePage() throws Exception {
        Activity main = loginByPhone("13800138000");
        View tab = tab(main, R.id.main_menu_two);
        // the banner shows the picture the stand-in serves at its fixed address
        ImageView banner = Screens.views(tab.findViewById(R.id.home_banner), ImageView.class).get(0);
        // The pattern has the form Backend logs for a served file: the path, an empty parameter
        // map, then a byte count, which Backend writes instead of the body for any answer not
        // typed as JSON.
        Screens.waitFor(() -> served("/media/banner/cp_banner\\.png \\{} -> \\d+ bytes") && banner.getDrawable() != null);
        Screens.png(main.getWindow().getDecorView(), new File("target/screens/evaluating.png"));
        List<String> texts = Screens.texts(tab);
        assertTrue(texts.toString(), texts.contains("睡眠") && texts.contains("睡眠质量自评") && texts.contains("失眠严重程度评估"));
        Screens.tap(tab, "失眠严重程度评估");
        String url = url(next(main));
        // This address uses the course path with type=0 and courId=22, with only accountId left
        // open.
        assertTrue(url, url.matches("https://app\\.example/wvideo/#/course\\?type=0&origin=1&courId=22&accountId=\\d+"));
    }
}
