package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.old.OldAppLogin;
import cn.elletix.petxin.stub.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Shared setup of the order, payment, VIP, balance and coupon tests: a phone with WeChat, signed in. */
abstract class OrdersBase {
    Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Each test is a new start of the program: the main screen opens on its first tab again.
        UserMainActivity.switch_index = 0;
    }

    @After
    public void stopBackend() throws Exception {
        // Lets the click debouncing of the last tap end, as it would on the phone, before the next test.
        Screens.settle(100);
        backend.stop();
    }

    /** Starts the program and signs in with WeChat (the user has allowed what the app asks for); returns the main screen. */
    static Activity signIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        return OldAppLogin.login();
    }

    /** From the main screen: the first home column's test, its pay button, the order screen once priced. */
    static Activity placeOrder(Activity main) throws Exception {
        // A column tap before the home data arrives is ignored: wait for the page to fill.
        Screens.waitFor(() -> Screens.texts(main).contains("睡不着怎么办"));
        main.findViewById(R.id.ln_column_1).performClick();
        Activity web = Screens.follow(main);
        web.findViewById(R.id.btn_pay).performClick();
        Activity order = Screens.follow(web);
        TextView due = order.findViewById(R.id.tv_all_pay_fee);
        Screens.waitFor(() -> due.getText().length() > 0);
        return order;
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
    static Activity fromPersonalCenter(Activity main, int entry) throws Exception {
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(500);
        View v = main.findViewById(entry);
        v.performClick();
        return Screens.follow(main);
    }
}
