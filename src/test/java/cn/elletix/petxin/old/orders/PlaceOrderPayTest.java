package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J12: a paid test's pay button → place the order → cashier; WeChat Pay and Alipay stay unpaid, a new account's balance does not cover it. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderPayTest extends OrdersBase {

    @Test
    public void orderIsPlacedAndUnpaidWaysAreRefused() throws Exception {
        Activity order = placeOrder(signIn());
        TextView due = order.findViewById(R.id.tv_all_pay_fee);
        assertEquals("合计: ￥19.90", due.getText().toString());

        order.findViewById(R.id.tv_start_pay).performClick();
        Activity cashier = next(order);

        cashier.findViewById(R.id.tv_start_pay).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        assertEquals("微信支付未完成，订单未支付", toastAfter(ways.findViewById(R.id.confirm_pay)));

        cashier.findViewById(R.id.tv_start_pay).performClick();
        ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.ali_pay).performClick();
        assertEquals("支付失败", toastAfter(ways.findViewById(R.id.confirm_pay)));

        cashier.findViewById(R.id.tv_start_pay).performClick();
        ways = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, ways.findViewById(R.id.balance_pay_rl).getVisibility());
        assertTrue(Screens.texts(ways.getWindow().getDecorView()).contains("账户余额(0.00元)"));
    }
}
