package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A VIP level is bought at the cashier with the balance; a lower level than the one held is then refused. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends OrdersBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelIsBoughtWithBalanceThenALowerOneIsRefused() throws Exception {
        Activity main = signInAs("stand-in-member");
        Activity vip = fromPersonalCenter(main, "开通会员");
        Screens.waitFor(() -> Screens.texts(vip).contains("黄金会员"));
        ListView list = (ListView) vip.findViewById(R.id.lv_vip);
        // each row offers 立即购买 once
        Screens.png(vip.getWindow().getDecorView(), new File("target/screens/vip-rows.png"));
        assertEquals(1, Collections.frequency(Screens.texts(list.getChildAt(1)), "立即购买"));
        list.getChildAt(1).findViewById(R.id.ln_buy_now).performClick();
        Activity cashier = next(vip);
        Screens.waitFor(() -> Screens.texts(cashier).toString().contains("199.00"));
        assertTrue(Screens.texts(cashier).contains("黄金会员"));
        assertEquals("支付成功", payWithBalance(cashier));
        // PAY_SUCCESS with the VIP pay type closes the cashier and the level list and refreshes the personal centre.
        Screens.waitFor(() -> cashier.isFinishing() && vip.isFinishing());
        TextView held = main.findViewById(R.id.tv_vip);
        Screens.waitFor(() -> held.getVisibility() == View.VISIBLE && "黄金会员".contentEquals(held.getText()));

        Activity again = fromPersonalCenter(main, "开通会员");
        Screens.waitFor(() -> Screens.texts(again).contains("白银会员"));
        ListView levels = (ListView) again.findViewById(R.id.lv_vip);
        assertEquals("您已经是黄金会员了,不能购买低等级会员", toastAfter(levels.getChildAt(0).findViewById(R.id.ln_buy_now)));
    }
}
