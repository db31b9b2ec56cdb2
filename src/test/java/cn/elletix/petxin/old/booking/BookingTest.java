package cn.elletix.petxin.old.booking;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.MyCarefulActivity;
import cn.elletix.petxin.activity.user.MyReservationActivity;
import cn.elletix.petxin.activity.user.UserCashierActivity;
import cn.elletix.petxin.activity.user.UserReservationDetailActivity;
import cn.elletix.petxin.old.OldAppLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: find a doctor, follow and book them, pay from the balance; the reservation shows in its detail and in my reservations. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends BookingBase {

    @Test
    public void aBookingPaidFromTheBalanceShowsInTheReservations() throws Exception {
        Activity list = doctorList();
        clickRow(list, R.id.doctor_list_rv, 0);
        Activity intro = next(list);
        Screens.waitFor(() -> !text(intro, R.id.hospital).isEmpty());
        assertEquals("周医生", text(intro, R.id.doctor_real_name));
        assertEquals("心理咨询中心", text(intro, R.id.hospital));
        intro.findViewById(R.id.focus_image).performClick();
        Screens.waitFor(() -> "关注成功".equals(OldAppLogin.toast()));
        // The followed doctors' list (opened only by the unhosted user centre UserCenterFragment).
        Activity careful = Screens.start(new Intent(intro, MyCarefulActivity.class));
        Screens.waitFor(() -> Screens.texts(careful).contains("周医生"));

        intro.findViewById(R.id.reservation_doctor_btn).performClick();
        Activity form = next(intro);
        Activity cashier = submitVoiceBooking(form);
        assertEquals("￥40.00", text(form, R.id.yuyin_price));
        assertEquals(UserCashierActivity.class, cashier.getClass());
        Screens.waitFor(() -> text(cashier, R.id.pay_price).equals("￥40.00元"));

        Activity detail = payFromBalance(cashier);
        assertEquals(UserReservationDetailActivity.class, detail.getClass());
        Screens.waitFor(() -> !text(detail, R.id.doctor_name).isEmpty());
        assertEquals("周医生", text(detail, R.id.doctor_name));
        assertEquals("￥40.00", text(detail, R.id.price));
        assertEquals("失眠多梦", text(detail, R.id.now_status));

        detail.onBackPressed();
        Activity mine = next(detail);
        assertEquals(MyReservationActivity.class, mine.getClass());
        Screens.waitFor(() -> Screens.texts(mine).contains("去咨询"));
        assertTrue(Screens.texts(mine).toString(), Screens.texts(mine).contains("周医生"));
    }
}
