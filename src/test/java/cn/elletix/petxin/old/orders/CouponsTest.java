package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new account's red packets are listed from the server. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends OrdersBase {

    @Test
    public void redPacketsAreListed() throws Exception {
        Activity packets = fromPersonalCenter(signIn(), "我的红包");
        Screens.waitFor(() -> Screens.texts(packets).toString().contains("新用户红包"));
        assertTrue(Screens.texts(packets).toString(), Screens.texts(packets).toString().contains("5"));
        // the packet's source
        assertTrue(Screens.texts(packets).contains("注册赠送"));
        // a fresh packet, in force: no expired mark
        assertEquals(View.GONE, packets.findViewById(R.id.iv_expire).getVisibility());
    }
}
