package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.user.UserMainActivity;
import cn.elletix.petxin.activity.user.UserReservationDoctorActivity;
import cn.elletix.petxin.old.OldAppBase;
import cn.elletix.petxin.old.OldAppLogin;
import cn.elletix.petxin.util.JsObject;
import cn.elletix.petxin.util.MyToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the doctor-side tests: the seeded doctor logs in and switches to the doctor side. The screen
 * is a common phone's (the default 470dp height leaves the doctor lists no room under their headers).
 */
@Config(qualifiers = "w360dp-h780dp")
public abstract class DoctorSession extends OldAppBase {
    /** Fresh process state: the user main screen's remembered tab and the shared toast of a former run. */
    @Before
    public void freshProcess() throws Exception {
        UserMainActivity.switch_index = 0;
        java.lang.reflect.Field toast = MyToast.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /**
     * The seeded doctor (WeChat account stand-in-doctor-openid) logs in, opens the page of the first sleep
     * plan (a CommonWebViewActivity) and the page's script calls Android.gotoDoctor(): the doctor side opens.
     */
    protected DoctorMainActivity doctorMain() throws Exception {
        return doctorMain("stand-in-doctor");
    }

    /** The same for the seeded doctor whose WeChat account is {@code account}-openid. */
    protected DoctorMainActivity doctorMain(String account) throws Exception {
        Activity main = OldAppLogin.loginAs(account + "-openid", account + "-unionid");
        main.findViewById(R.id.ln_sleep_adjust).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.lv_sleep_adjust) != null
                && ((ListView) main.findViewById(R.id.lv_sleep_adjust)).getAdapter().getCount() > 2);
        ListView plans = main.findViewById(R.id.lv_sleep_adjust);
        plans.getAdapter().getView(plans.getHeaderViewsCount(), null, plans).performClick();
        Activity page = next(main);
        assertTrue(page instanceof CommonWebViewActivity);
        ((JsObject) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Android")).gotoDoctor();
        DoctorMainActivity doctor = (DoctorMainActivity) next(page);
        Screens.settle(500);
        return doctor;
    }

    /**
     * 林医生, who as a user holds a balance of 100, books a voice consultation with the second seeded doctor
     * (周医生, WeChat account stand-in-doctor2) and pays it from the balance: the stand-in then holds a paid
     * reservation for 周医生.
     */
    protected void patientBooksAndPays() throws Exception {
        Activity main = OldAppLogin.loginAs("stand-in-doctor-openid", "stand-in-doctor-unionid");
        // the booking screen as the doctor's introduction page opens it
        Activity book = Screens.start(new Intent(main, UserReservationDoctorActivity.class).putExtra("doctor_id", "1002"));
        Screens.waitFor(() -> ((TextView) book.findViewById(R.id.yuyin_price)).getText().length() > 0);
        book.findViewById(R.id.yuyin_box).performClick();
        ((EditText) book.findViewById(R.id.user_name)).setText("周明");
        ((EditText) book.findViewById(R.id.phone)).setText("13900000002");
        book.findViewById(R.id.user_age).performClick();
        Screens.settle(200);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(29);
        ((RadioButton) book.findViewById(R.id.now_status1)).setChecked(true);
        ((CheckBox) book.findViewById(R.id.checkBox)).setChecked(true);
        book.findViewById(R.id.submit_pre_order).performClick();
        Activity cashier = next(book);
        Screens.settle(500);
        cashier.findViewById(R.id.select_pay_type).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((RadioButton) pay.findViewById(R.id.balance_pay_radio)).setChecked(true);
        pay.findViewById(R.id.confirm_pay).performClick();
        Screens.waitFor(() -> "支付成功".equals(toast()));
        // the paid booking opens its detail page
        waitText(next(cashier), "去咨询");
    }

    /**
     * On the doctor side: adds the second seeded doctor (周医生, phone 13800000002) as a patient from the
     * consultation tab and opens that patient's page (UserAboutActivity) from the list.
     */
    protected Activity addPatientAndOpen(DoctorMainActivity main) throws Exception {
        return addPatientAndOpen(main, "13800000002", "周医生");
    }

    /** The same for the user of that phone, whose name the search shows. */
    protected static Activity addPatientAndOpen(Activity main, String phone, String name) throws Exception {
        main.findViewById(R.id.menu_consult_regulate).performClick();
        Screens.settle(500);
        main.findViewById(R.id.add_user).performClick();
        Activity add = next(main);
        ((EditText) add.findViewById(R.id.user_id)).setText(phone);
        add.findViewById(R.id.search_btn).performClick();
        waitText(add, name);
        ((RecyclerView) add.findViewById(R.id.user_rv)).getChildAt(0).performClick();
        clickText(add.getWindow().getDecorView(), "添加");
        Screens.waitFor(() -> "添加成功".equals(toast()));
        return openPatient(main, name);
    }

    /** Shows the whole consultation list again and opens its first patient's page. */
    protected Activity openPatient(DoctorMainActivity main) throws Exception {
        return openPatient(main, "周医生");
    }

    /** The same once the list shows the patient of that name. */
    protected static Activity openPatient(Activity main, String name) throws Exception {
        main.findViewById(R.id.all_consult).performClick();
        waitText(main, name);
        ((RecyclerView) main.findViewById(R.id.consult_list_rv)).getChildAt(0).performClick();
        return next(main);
    }

    /**
     * On the plan push screen: records with the recorder it opens, the microphone (a device) delivering the
     * sound into the file the recorder writes, and hands the recording back to the push screen.
     */
    protected static void recordSound(Activity push, byte[] sound) throws Exception {
        push.findViewById(R.id.record_audio).performClick();
        Intent recordIntent = shadowOf(push).peekNextStartedActivity();
        Activity record = next(push);
        record.findViewById(R.id.start).performClick();
        File[] files = new File(Environment.getExternalStorageDirectory(), "sounds").listFiles();
        try (FileOutputStream out = new FileOutputStream(files[0])) {
            out.write(sound);
        }
        record.findViewById(R.id.save).performClick();
        shadowOf(push).receiveResult(recordIntent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
    }

    protected static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the next screen the activity started (skipping system requests such as the permission dialog). */
    protected static Activity next(Activity from) throws Exception {
        return OldAppLogin.next(from);
    }

    protected static String toast() {
        return OldAppLogin.toast();
    }

    protected static void waitText(Activity activity, String text) throws Exception {
        try {
            Screens.waitFor(() -> Screens.texts(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + Screens.texts(activity) + " toast " + toast());
        }
    }
}
