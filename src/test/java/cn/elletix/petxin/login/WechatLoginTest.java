/*
 * Covers WeChat login without the WeChat app. The test builds the SendAuth reply itself and hands
 * it to WXEntryActivity. It then follows the login screen to BindActivity and binds a phone with
 * an SMS code read from the backend's log. The account id stored after the WeChat step must still
 * be stored after binding, so binding must add a phone to that account rather than log into
 * another one.
 */
package cn.elletix.petxin.login;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.ui.login.BindActivity;
import cn.elletix.petxin.ui.main.MainActivity;
import cn.elletix.petxin.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat login; the WeChat app's reply (the host's part) reaches WXEntryActivity; a new account binds a phone. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest extends AccountTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wechatLoginThenBindPhone() throws Exception {
        Activity login = openLoginAgreed();
        // Ticks the privacy checkbox first, as the phone login path also does.
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.wechat_login).performClick();

        // WeChat answers the SendAuth request by starting the entry screen with the granted code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code-1";
        // setup() takes the entry activity through create, start and resume, so onResp runs on a
        // live activity, as it would when WeChat starts it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        Screens.waitFor(login::isFinishing);
        Activity bind = Screens.follow(login);
        assertTrue(bind instanceof BindActivity);
        Screens.settle(500);
        Screens.png(bind.getWindow().getDecorView(), new File("target/screens/wechat-bind.png"));
        String wechatAccount = SPUtils.getInstance().getString("accountId");

        type(bind, R.id.et_bind_phone, "13700137000");
        // The SMS count is read before the tap, so nextSms waits for this bind's code and not an
        // earlier one.
        int sent = smsCount();
        bind.findViewById(R.id.tv_bind_get_code).performClick();
        type(bind, R.id.et_bind_code, nextSms(sent));
        Screens.tap(bind.getWindow().getDecorView(), "绑定");
        Screens.waitFor(bind::isFinishing);
        assertTrue(Screens.follow(bind) instanceof MainActivity);
        assertEquals(wechatAccount, SPUtils.getInstance().getString("accountId"));
        assertTrue(SPUtils.getInstance().getString("userInfo").contains("13700137000"));
    }
}
