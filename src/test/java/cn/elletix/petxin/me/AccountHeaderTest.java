package cn.elletix.petxin.me;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15: the Me tab's header shows the account's balance; its entry opens the account page of this account. */
@RunWith(RobolectricTestRunner.class)
public class AccountHeaderTest extends AccountTestBase {
    @Test
    public void meTabShowsBalanceOfTheAccount() throws Exception {
        Activity main = openMeTab("13800000011");
        Screens.waitFor(() -> Screens.texts(main).contains("￥0.00"));
        assertTrue(Screens.texts(main).contains("请填写邀请码..."));
        // none of the support-library app's entries shows
        assertEquals(Collections.emptyList(), Screens.showingAny(main.getWindow().getDecorView(),
                "开通会员", "我的订单", "关于", "检查更新", "编辑资料", "我的二维码", "帮助"));

        Activity page = open(main, "账户余额");
        assertEquals("cn.elletix.petxin.ui.webview.CommonWebViewActivity", page.getClass().getName());
        String url = page.getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("trade/account?accountId=" + SPUtils.getInstance().getString("accountId") + "&origin=1"));
    }
}
