package cn.elletix.petxin.old.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.UserDoctorListActivity;
import cn.elletix.petxin.old.OldAppBase;
import cn.elletix.petxin.old.OldAppLogin;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the booking and chat tests: the stand-in backend, and a booking made and paid from the
 * account balance by the seeded user 1001 with the seeded doctor 1002 (周医生, good at 抑郁).
 */
public abstract class BookingBase extends OldAppBase {
    /** Logs in as the seeded user 1001 (balance 100.00) and opens the doctor list for 抑郁. */
    static Activity doctorList() throws Exception {
        return doctorList(OldAppLogin.loginAs("stand-in-doctor-openid", "stand-in-doctor-unionid"));
    }

    /** Opens the doctor list for 抑郁 from the main screen of a logged-in user. */
    static Activity doctorList(Activity main) throws Exception {
        // Only the doctor tab (UserDoctorRegulateFragment, which no running screen hosts) opens the list:
        // its 抑郁 shortcut starts it with these extras.
        return Screens.start(new Intent(main, UserDoctorListActivity.class)
            .putExtra("province", "").putExtra("good_at", "抑郁").putExtra("good_at_id", "6"));
    }

    /** Clicks the list's row at the position once it shows. */
    static void clickRow(Activity activity, int list, int position) throws Exception {
        RecyclerView rv = activity.findViewById(list);
        Screens.waitFor(() -> rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the next screen of the app the activity starts, passing over the system's permission requests. */
    static Activity next(Activity from) throws Exception {
        Screens.waitFor(() -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        return Screens.follow(from);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the booking form for a voice consultation and submits it; the cashier screen it opens. */
    static Activity submitVoiceBooking(Activity form) throws Exception {
        Screens.waitFor(() -> text(form, R.id.yuyin_price).startsWith("￥"));
        form.findViewById(R.id.yuyin_box).performClick();
        ((EditText) form.findViewById(R.id.user_name)).setText("张三");
        ((EditText) form.findViewById(R.id.phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.question)).setText("夜里睡不着");
        form.findViewById(R.id.user_age).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(29);
        form.findViewById(R.id.now_status1).performClick();
        form.findViewById(R.id.checkBox).performClick();
        form.findViewById(R.id.submit_pre_order).performClick();
        return next(form);
    }

    /** Pays on the cashier screen from the account balance; the reservation detail it opens. */
    static Activity payFromBalance(Activity cashier) throws Exception {
        Screens.waitFor(() -> text(cashier, R.id.pay_price).endsWith("元"));
        cashier.findViewById(R.id.select_pay_type).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.balance_pay_radio).performClick();
        sheet.findViewById(R.id.confirm_pay).performClick();
        return next(cashier);
    }

    /** User 1001 books a voice consultation with doctor 1002 and pays it; the reservation detail shown. */
    static Activity bookAndPay() throws Exception {
        Activity list = doctorList();
        clickRow(list, R.id.doctor_list_rv, 0);
        Activity intro = next(list);
        Screens.waitFor(() -> !text(intro, R.id.hospital).isEmpty());
        intro.findViewById(R.id.reservation_doctor_btn).performClick();
        Activity detail = payFromBalance(submitVoiceBooking(next(intro)));
        Screens.waitFor(() -> !text(detail, R.id.doctor_name).isEmpty());
        return detail;
    }
}
