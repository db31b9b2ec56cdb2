package cn.elletix.petxin.me;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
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

        Activity page = open(main, R.id.tv_balance_page);
        assertEquals("cn.elletix.petxin.ui.webview.CommonWebViewActivity", page.getClass().getName());
        String url = page.getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("trade/account?accountId=" + SPUtils.getInstance().getString("accountId") + "&origin=1"));
    }
}
