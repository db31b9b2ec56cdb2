/*
 * Walks the doctor's account from the personal center: the balance starts at 120.00, the first
 * withdrawal tap binds WeChat, a withdrawal above the balance is refused, one within it opens a
 * detail page and lowers the balance, and the account detail lists the withdrawal as money out.
 */
package cn.elletix.petxin.activity.doctor;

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

/** The doctor's account: bind WeChat, withdraw within the balance, see the withdrawal and the account detail. */
@RunWith(RobolectricTestRunner.class)
public class DoctorMoneyTest extends DoctorSession {

    @Test
    public void withdrawalNeedsWeChatAndStaysWithinTheBalance() throws Exception {
        DoctorMainActivity main = doctorMain();
        main.findViewById(R.id.menu_personal_center).performClick();
        Screens.settle(300);
        main.findViewById(R.id.doctor_my_account).performClick();
        Activity account = next(main);
        TextView balance = account.findViewById(R.id.my_account_balance);
        Screens.waitFor(() -> "￥120.00".equals(balance.getText().toString()));

        // The first tap binds WeChat and stays on the account page, so a second tap is needed to
        // open the withdrawal form.
        account.findViewById(R.id.withdrawals).performClick();
        Screens.waitFor(() -> "绑定成功".equals(toast()));
        account.findViewById(R.id.withdrawals).performClick();
        Activity withdraw = next(account);
        EditText amount = withdraw.findViewById(R.id.withdrawals_num);
        // 500 is above the 120.00 balance, so the form refuses it at once and nothing is started.
        amount.setText("500");
        withdraw.findViewById(R.id.withdrawals_btn).performClick();
        assertEquals("超出本次可提现金额", toast());
        // 20 is within the balance: a detail page showing ￥20.00 opens and the form finishes.
        amount.setText("20");
        withdraw.findViewById(R.id.withdrawals_btn).performClick();
        Activity detail = next(withdraw);
        waitText(detail, "￥20.00");
        assertTrue(withdraw.isFinishing());

        // Reopened, the account reads the new balance: 120.00 less 20.00 is 100.00.
        main.findViewById(R.id.doctor_my_account).performClick();
        Activity after = next(main);
        Screens.waitFor(() -> "￥100.00".equals(((TextView) after.findViewById(R.id.my_account_balance)).getText().toString()));
        after.findViewById(R.id.account_detail).performClick();
        Activity incomes = next(after);
        waitText(incomes, "提现到微信");
        // the withdrawal shows as money out
        assertTrue(Screens.texts(incomes).contains("-20.00"));
    }
}
