package cn.elletix.petxin.ui.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void homeShowsBannerAndNoticesAndOpensDoctorRegistration() throws Exception {
        Activity main = loginByPhone("13800138000");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("● 个人信息保护说明更新   ● 五一假期客服安排   ● 新用户红包已发放"));

        View banner = main.findViewById(R.id.home_banner);
        View page = null;
        for (View v : Screens.views(banner, View.class)) {
            if (v.getId() == R.id.riv && v.isShown()) {
                page = v;
            }
        }
        while (!page.hasOnClickListeners()) {
            page = (View) page.getParent();
        }
        page.performClick();
        Intent opened = next(main);
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(url(opened), url(opened).matches("https://app\\.example/wvideo/#/(news/popularization|group)\\?accountId=\\d+&origin=1"));

        Screens.tap(main.getWindow().getDecorView(), "成为医生");
        opened = next(main);
        assertTrue(url(opened), url(opened).contains("/wvideo/#/doctor/register?"));
    }
}
