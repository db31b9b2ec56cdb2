package cn.elletix.petxin.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Me tab's header shows the account's balance; its entry opens the account page of this account, also when another account logs in after it. */
@RunWith(RobolectricTestRunner.class)
public class AccountHeaderTest extends AccountTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void meTabShowsBalanceOfTheAccount() throws Exception {
        Activity main = openMeTab("13800000011");
        Screens.waitFor(() -> Screens.texts(main).contains("￥0.00"));
        Screens.png(((ViewGroup) main.findViewById(R.id.sv_main)).getChildAt(0), new File("target/screens/me.png"));
        // the balance sits in the row of its word
        View root = main.getWindow().getDecorView();
        assertSame(Screens.withText(root, "账户余额").getParent(), Screens.withText(root, "￥0.00").getParent());
        assertTrue(Screens.texts(main).contains("请填写邀请码..."));
        // none of the support-library app's entries shows
        assertEquals(Collections.emptyList(), Screens.showingAny(main.getWindow().getDecorView(),
                "开通会员", "我的订单", "关于", "检查更新", "编辑资料", "我的二维码", "帮助"));

        Activity page = open(main, "账户余额");
        assertEquals("cn.elletix.petxin.ui.webview.CommonWebViewActivity", page.getClass().getName());
        String url = page.getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("trade/account?accountId=" + SPUtils.getInstance().getString("accountId") + "&origin=1"));
    }

    @Test
    public void nextAccountOpensItsOwnAccountPage() throws Exception {
        Activity main = openMeTab("13600136000");
        open(main, "账户余额");
        // the server ends the session: the next start asks for a login, and another account logs in
        post("/wvideoServer/mobile/delUsr", "accountId=" + SPUtils.getInstance().getString("accountId"));
        Activity next = openMeTab("13600136001");
        String url = url(open(next, "账户余额").getIntent());
        assertTrue(url, url.endsWith("trade/account?accountId=" + SPUtils.getInstance().getString("accountId") + "&origin=1"));
    }
}
