package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertTrue;

/** J14: the VIP levels are listed; buying one opens the cashier with that level's order and price. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends OrdersBase {

    @Test
    public void buyingALevelOpensItsOrderAtTheCashier() throws Exception {
        Activity vip = fromPersonalCenter(signIn(), R.id.rl_buy_vip);
        Screens.waitFor(() -> Screens.texts(vip).contains("黄金会员"));
        ListView list = (ListView) vip.findViewById(R.id.lv_vip);
        list.getChildAt(1).findViewById(R.id.ln_buy_now).performClick();
        Activity cashier = next(vip);
        Screens.waitFor(() -> Screens.texts(cashier).toString().contains("199.00"));
        assertTrue(Screens.texts(cashier).contains("黄金会员"));
    }
}
