package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.old.OldAppLogin;

import static org.junit.Assert.assertTrue;

/** D2: a paid reservation reaches the doctor, who finishes it; patients are added and their information read. */
@RunWith(RobolectricTestRunner.class)
public class DoctorPatientsTest extends DoctorSession {

    @Test
    public void reservationIsListedOpenedAndFinished() throws Exception {
        patientBooksAndPays();
        DoctorMainActivity main = doctorMain("stand-in-doctor2");
        waitText(main, "预约人：周明");
        RecyclerView list = main.findViewById(R.id.doctor_index_reservation);
        list.getChildAt(0).performClick();
        Activity detail = next(main);
        waitText(detail, "13900000002");
        assertTrue(Screens.texts(detail).contains("语音咨询"));
        detail.findViewById(R.id.set_complete).performClick();
        OldAppLogin.answerDialog(R.id.positiveButton);
        Screens.waitFor(() -> "咨询已完成".equals(toast()));

        main.findViewById(R.id.menu_consult_regulate).performClick();
        Screens.settle(500);
        // the finished consultation is listed under "已咨询"
        main.findViewById(R.id.already_consult).performClick();
        waitText(main, "周明");
    }

    @Test
    public void addedPatientShowsWithBaseInfoAndSymptoms() throws Exception {
        DoctorMainActivity main = doctorMain();
        Activity about = addPatientAndOpen(main);
        about.findViewById(R.id.base_info).performClick();
        Activity info = next(about);
        waitText(info, "北京市");
        info.findViewById(R.id.symptom_btn).performClick();
        Screens.waitFor(() -> !Screens.texts(info).contains("北京市"));
    }
}
