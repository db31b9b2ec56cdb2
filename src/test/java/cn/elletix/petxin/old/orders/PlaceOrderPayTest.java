/*
 * Places the first home column's test, which the order screen totals as 19.90, and pays for it at
 * the cashier. The seeded identity with 100.00 pays from the balance, which then reads 80.10
 * (100.00 − 19.90). For a new user with 0.00, confirming without choosing a way and choosing
 * Alipay both fail with toasts. The usable balance row is hidden and the not-enough row refuses
 * the payment.
 */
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

/** A paid test's pay button → place the order → cashier → pay with the balance; WeChat Pay, Alipay and a balance that does not cover the price are refused. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderPayTest extends OrdersBase {

    @Test
    public void balancePaysTheOrder() throws Exception {
        Activity main = signInAs("stand-in-doctor");
        Activity order = placeOrder(main);
        order.findViewById(R.id.tv_start_pay).performClick();
        Activity cashier = next(order);
        assertEquals("支付成功", payWithBalance(cashier));
        // PAY_SUCCESS with the pay type the test page set closes the cashier and the order screen.
        Screens.waitFor(() -> cashier.isFinishing() && order.isFinishing());

        Activity account = fromPersonalCenter(main, "账户余额");
        TextView balance = account.findViewById(R.id.tv_account);
        Screens.waitFor(() -> balance.getText().length() > 0);
        assertEquals("￥80.10", balance.getText().toString());
    }

    @Test
    public void orderIsPlacedAndUnpaidWaysAreRefused() throws Exception {
        Activity order = placeOrder(signIn());
        TextView due = order.findViewById(R.id.tv_all_pay_fee);
        assertEquals("合计: ￥19.90", due.getText().toString());

        order.findViewById(R.id.tv_start_pay).performClick();
        Activity cashier = next(order);

        cashier.findViewById(R.id.tv_start_pay).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        // Confirming without picking a way gives the WeChat Pay refusal.
        assertEquals("微信支付未完成，订单未支付", toastAfter(ways.findViewById(R.id.confirm_pay)));

        cashier.findViewById(R.id.tv_start_pay).performClick();
        ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.ali_pay).performClick();
        assertEquals("支付失败", toastAfter(ways.findViewById(R.id.confirm_pay)));

        cashier.findViewById(R.id.tv_start_pay).performClick();
        ways = ShadowDialog.getLatestDialog();
        // With 0.00 against 19.90, only the not-enough balance row is offered.
        assertEquals(View.GONE, ways.findViewById(R.id.balance_pay_rl).getVisibility());
        assertTrue(Screens.texts(ways.getWindow().getDecorView()).contains("账户余额(0.00元)"));
        ways.findViewById(R.id.balance_pay_radio_not_enough).performClick();
        assertEquals("余额不足，请先充值", toastAfter(ways.findViewById(R.id.confirm_pay)));
    }
}
