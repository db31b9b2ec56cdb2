package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.old.OldAppBase;
import cn.elletix.petxin.old.OldAppLogin;

import static org.robolectric.Shadows.shadowOf;

/** Shared setup of the order, payment, VIP, balance and coupon tests: a phone with WeChat, signed in. */
abstract class OrdersBase extends OldAppBase {
    @Before
    public void freshStart() {
        // Each test is a new start of the program: the main screen opens on its first tab again. Each test class
        // runs in a fresh process, but the tests of one class share the app's statics, and tab clicks set this one.
        UserMainActivity.switch_index = 0;
    }

    @After
    public void lastTapEnds() throws Exception {
        // Lets the click debouncing of the last tap (a static flag) end, as it would on the phone, before the next test.
        Screens.settle(100);
    }

    /** Starts the program and signs in with WeChat (the user has allowed what the app asks for); returns the main screen. */
    static Activity signIn() throws Exception {
        grantPermissions();
        return OldAppLogin.login();
    }

    /** The same with a seeded WeChat identity: the user 1001 (balance 100.00) or the user 1003 (balance 300.00). */
    static Activity signInAs(String account) throws Exception {
        grantPermissions();
        return OldAppLogin.loginAs(account + "-openid", account + "-unionid");
    }

    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** From the main screen: the first home column's test, its pay button, the order screen once priced. */
    static Activity placeOrder(Activity main) throws Exception {
        return placeOrder(main, R.id.ln_column_1);
    }

    /** The same from the home column of that id. */
    static Activity placeOrder(Activity main, int column) throws Exception {
        // A column tap before the home data arrives is ignored: wait for the page to fill.
        Screens.waitFor(() -> Screens.texts(main).contains("睡不着怎么办"));
        main.findViewById(column).performClick();
        Activity web = Screens.follow(main);
        web.findViewById(R.id.btn_pay).performClick();
        Activity order = Screens.follow(web);
        TextView due = order.findViewById(R.id.tv_all_pay_fee);
        Screens.waitFor(() -> due.getText().length() > 0);
        return order;
    }

    /** At the cashier, once the order is loaded: opens the pay ways, picks the balance and confirms; returns the toast. */
    static String payWithBalance(Activity cashier) throws Exception {
        TextView price = cashier.findViewById(R.id.tv_price);
        Screens.waitFor(() -> price.getText().length() > 0);
        cashier.findViewById(R.id.tv_start_pay).performClick();
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.balance_pay_rl).performClick();
        return toastAfter(ways.findViewById(R.id.confirm_pay));
    }

    /** Waits for the screen to start another and opens it. */
    static Activity next(Activity from) throws Exception {
        Screens.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    /** Clicks the view and waits for the toast it leads to . */
    static String toastAfter(View click) throws Exception {
        ShadowToast.reset();
        click.performClick();
        Screens.settle(100);
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        return OldAppLogin.toast();
    }

    /** Opens the personal centre tab and clicks the entry with the id; returns the screen it opens. */
    static Activity fromPersonalCenter(Activity main, String entry) throws Exception {
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(500);
        Screens.tap(main.getWindow().getDecorView(), entry);
        return Screens.follow(main);
    }
}
