package cn.elletix.petxin.login;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2: phone + SMS code login lands on the main screen with the account stored. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AccountTestBase {

    @Test
    public void smsLoginStoresAccountAndOpensMain() throws Exception {
        Activity main = loginByPhone("13800138000");
        assertTrue(main instanceof MainActivity);
        Screens.settle(500);
        assertNull(alert());
        assertFalse(SPUtils.getInstance().getString("accountId").isEmpty());
        assertTrue(SPUtils.getInstance().getString("userInfo").contains("13800138000"));
    }

    @Test
    public void wrongCodeAndUncheckedPrivacyAreRefused() throws Exception {
        Activity login = openLoginAgreed();
        String code = requestCode(login, "13900139000");
        type(login, R.id.et_code, code);
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请阅读与同意《心药医使用协议》", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.checkBox).performClick();
        type(login, R.id.et_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        login.findViewById(R.id.login_button).performClick();
        Screens.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("accountId"));
    }
}
