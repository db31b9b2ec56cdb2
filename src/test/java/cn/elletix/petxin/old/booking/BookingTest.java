/*
 * Drives the booking flow through the app's own screens under Robolectric, moving between screens
 * with BookingBase's helpers and waiting for the text each screen loads before asserting on it.
 * The first test runs as seeded user 1001, follows the first doctor in the list, books a voice
 * consultation, pays from the balance, then checks the reservation detail and my reservations. The
 * second test uses a new user with a 0.00 balance and follows 充值 from the pay sheet to the account
 * screen. Both render natively so that each Screens.png call can write a snapshot under
 * target/screens after a settle.
 */
package cn.elletix.petxin.old.booking;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.AccountActivity;
import cn.elletix.petxin.activity.user.MyCarefulActivity;
import cn.elletix.petxin.activity.user.MyReservationActivity;
import cn.elletix.petxin.activity.user.UserCashierActivity;
import cn.elletix.petxin.activity.user.UserReservationDetailActivity;
import cn.elletix.petxin.old.OldAppLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Find a doctor, follow and book them, pay from the balance; the reservation shows in its detail and in my
 * reservations. A balance short of the price offers 充值 at the checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends BookingBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBookingPaidFromTheBalanceShowsInTheReservations() throws Exception {
        // doctorList() logs in as user 1001 and opens the list with the 抑郁 extras; row 0 is taken
        // to be the seeded doctor 1002.
        Activity list = doctorList();
        clickRow(list, R.id.doctor_list_rv, 0);
        Activity intro = next(list);
        // The intro screen fills its fields from the server, so a non-empty hospital is the sign
        // that the doctor's data has arrived before the name is read.
        Screens.waitFor(() -> !text(intro, R.id.hospital).isEmpty());
        assertEquals("周医生", text(intro, R.id.doctor_real_name));
        assertEquals("心理咨询中心", text(intro, R.id.hospital));
        // the follow control shows unfollowed until the tap, then followed
        ImageView focus = intro.findViewById(R.id.focus_image);
        // getCreatedFromResId gives the drawable resource the image was set from, so the follow
        // state is checked by resource id and not by pixels.
        assertEquals(R.drawable.unfocus_doctor, shadowOf(focus.getDrawable()).getCreatedFromResId());
        focus.performClick();
        // The follow reply shows a toast; waiting for it lets the image swap that comes with the
        // reply happen before the next assert.
        Screens.waitFor(() -> "关注成功".equals(OldAppLogin.toast()));
        assertEquals(R.drawable.focus_doctor, shadowOf(focus.getDrawable()).getCreatedFromResId());
        // The followed doctors' list (opened only by the unhosted user centre UserCenterFragment).
        Activity careful = Screens.start(new Intent(intro, MyCarefulActivity.class));
        // The followed list loads from the server, so the test polls the visible texts until the
        // doctor's name appears.
        Screens.waitFor(() -> Screens.texts(careful).contains("周医生"));

        intro.findViewById(R.id.reservation_doctor_btn).performClick();
        Activity form = next(intro);
        // the chosen kind of consultation shows its tick, the other none
        Screens.waitFor(() -> text(form, R.id.yuyin_price).startsWith("￥"));
        form.findViewById(R.id.yuyin_box).performClick();
        // isShown also checks every parent's visibility, so the tick counts only if it is really
        // on screen.
        assertTrue(form.findViewById(R.id.yuyin_select_icon).isShown());
        assertFalse(form.findViewById(R.id.shipin_select_icon).isShown());
        // Settling lets pending layout and drawing finish so the snapshot is complete.
        Screens.settle(500);
        Screens.png(form.getWindow().getDecorView(), new File("target/screens/booking-form.png"));
        // submitVoiceBooking waits for the price again, fills the name, phone, question, age and
        // status, ticks the checkbox, submits, and returns the cashier screen.
        Activity cashier = submitVoiceBooking(form);
        // The form activity object is still readable after the cashier opens, so the price it
        // showed is checked here.
        assertEquals("￥40.00", text(form, R.id.yuyin_price));
        assertEquals(UserCashierActivity.class, cashier.getClass());
        // The cashier builds pay_price as ￥, the amount and 元, so the same 40.00 shows here as
        // ￥40.00元.
        Screens.waitFor(() -> text(cashier, R.id.pay_price).equals("￥40.00元"));

        // payFromBalance picks the balance radio in the pay sheet, confirms, and returns the
        // screen that payment opens.
        Activity detail = payFromBalance(cashier);
        assertEquals(UserReservationDetailActivity.class, detail.getClass());
        Screens.waitFor(() -> !text(detail, R.id.doctor_name).isEmpty());
        assertEquals("周医生", text(detail, R.id.doctor_name));
        assertEquals("￥40.00", text(detail, R.id.price));
        // The detail is expected to show the status that submitVoiceBooking chose with the
        // now_status1 option.
        assertEquals("失眠多梦", text(detail, R.id.now_status));

        // Back on the detail starts my reservations instead of only closing, which is why next()
        // follows it.
        detail.onBackPressed();
        Activity mine = next(detail);
        assertEquals(MyReservationActivity.class, mine.getClass());
        // 去咨询 appears only once the reservation rows have loaded.
        Screens.waitFor(() -> Screens.texts(mine).contains("去咨询"));
        // The message argument prints every visible text if the assert fails.
        assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).contains("周医生"));
        // an unfinished booking shows neither the consulted mark nor a finish time
        assertFalse(mine.findViewById(R.id.already_consult_icon).isShown());
        assertFalse(mine.findViewById(R.id.complete_container).isShown());
        Screens.settle(500);
        Screens.png(mine.getWindow().getDecorView(), new File("target/screens/my-reservations.png"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBalanceShortOfThePriceOffersTheRechargeScreen() throws Exception {
        // a new user's balance is 0.00: the sheet's balance row is the short one, with 充值
        Activity list = doctorList(OldAppLogin.login());
        // clickRow measures and lays out the RecyclerView at 1080 by 1920 so the row's view holder
        // exists before it is clicked.
        clickRow(list, R.id.doctor_list_rv, 0);
        Screens.settle(500);
        Screens.png(list.getWindow().getDecorView(), new File("target/screens/doctor-list.png"));
        Activity intro = next(list);
        Screens.waitFor(() -> !text(intro, R.id.hospital).isEmpty());
        Screens.settle(500);
        Screens.png(intro.getWindow().getDecorView(), new File("target/screens/doctor-page.png"));
        intro.findViewById(R.id.reservation_doctor_btn).performClick();
        Activity cashier = submitVoiceBooking(next(intro));
        Screens.waitFor(() -> text(cashier, R.id.pay_price).equals("￥40.00元"));
        Screens.settle(500);
        Screens.png(cashier.getWindow().getDecorView(), new File("target/screens/checkout.png"));
        cashier.findViewById(R.id.select_pay_type).performClick();
        // Screens.tap finds the view by its text inside the pay sheet's decor view, here the 充值
        // control of the balance row that cannot cover the price.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值");
        // BookingBase.next drops started intents that have no component, such as permission
        // requests, and follows the first app screen.
        Activity account = next(cashier);
        Screens.settle(500);
        Screens.png(account.getWindow().getDecorView(), new File("target/screens/recharge.png"));
        assertEquals(AccountActivity.class, account.getClass());
        assertTrue(Screens.texts(account).toString(), Screens.texts(account).contains("我的账户"));
        assertNotNull(Screens.withText(account.getWindow().getDecorView(), "请输入充值序列号"));
        // its back control returns to the checkout
        account.findViewById(R.id.back_btn).performClick();
        // The back control finishes the account screen, which returns the user to the checkout
        // underneath it.
        assertTrue(account.isFinishing());
    }
}
