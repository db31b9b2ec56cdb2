/*
 * Opens the account screen from the personal centre as a new user and checks that the balance
 * loads as ￥0.00. An empty code gets a prompt toast and an unknown card code gets a refusal toast,
 * with the balance unchanged. The history row opens the pay history screen.
 */
package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account shows the balance; a card code the server does not hold is refused; the history opens. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest extends OrdersBase {

    @Test
    public void balanceShowsAndUnknownCardIsRefused() throws Exception {
        Activity account = fromPersonalCenter(signIn(), "账户余额");
        TextView balance = account.findViewById(R.id.tv_account);
        Screens.waitFor(() -> balance.getText().length() > 0);
        assertEquals("￥0.00", balance.getText().toString());

        // toastAfter resets the toast shadow before each click, so each assert sees only the toast
        // from that click.
        assertEquals("请输入充值序列号", toastAfter(account.findViewById(R.id.tv_pay)));
        ((EditText) account.findViewById(R.id.ed_recharge)).setText("CARD-12345");
        assertEquals("充值卡密无效或已被使用", toastAfter(account.findViewById(R.id.tv_pay)));
        assertEquals("￥0.00", balance.getText().toString());

        account.findViewById(R.id.rl_history).performClick();
        Activity history = next(account);
        // The history screen is matched by class name suffix.
        assertTrue(history.getClass().getName().endsWith("PayHistoryActivity"));
    }
}
