package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.SymptomSurveyActivity;
import cn.elletix.petxin.activity.user.UserCenterJobsTest;
import cn.elletix.petxin.old.OldAppLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A paid reservation reaches the doctor, who finishes it; patients are added and their information read. */
@RunWith(RobolectricTestRunner.class)
public class DoctorPatientsTest extends DoctorSession {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reservationIsListedOpenedAndFinished() throws Exception {
        patientBooksAndPays();
        DoctorMainActivity main = doctorMain("stand-in-doctor2");
        waitText(main, "预约人：周明");
        RecyclerView list = main.findViewById(R.id.doctor_index_reservation);
        // the home's header (name, 消息, 更多) sits above the reservation rows
        Screens.png(main.getWindow().getDecorView(), new File("target/screens/doctor-home.png"));
        int[] more = new int[2];
        int[] row = new int[2];
        main.findViewById(R.id.more_reservation).getLocationOnScreen(more);
        list.getChildAt(0).getLocationOnScreen(row);
        assertTrue(more[1] + main.findViewById(R.id.more_reservation).getHeight() <= row[1]);
        list.getChildAt(0).performClick();
        Activity detail = next(main);
        waitText(detail, "13900000002");
        assertTrue(Screens.texts(detail).contains("语音咨询"));
        detail.findViewById(R.id.set_complete).performClick();
        OldAppLogin.answerDialog(R.id.positiveButton);
        Screens.waitFor(() -> "咨询已完成".equals(toast()));

        main.findViewById(R.id.menu_consult_regulate).performClick();
        Screens.settle(500);
        Screens.png(main.getWindow().getDecorView(), new File("target/screens/doctor-consult.png"));
        // the finished consultation is listed under "已咨询"
        main.findViewById(R.id.already_consult).performClick();
        waitText(main, "周明");
        // and no longer under "未咨询"
        main.findViewById(R.id.not_consult).performClick();
        Screens.waitFor(() -> "无数据".equals(toast()));
        assertFalse(Screens.texts(main).contains("周明"));
    }

    @Test
    public void addedPatientShowsWithBaseInfoAndSymptoms() throws Exception {
        // the patient (周医生 as a user) ticks 焦虑 and 失眠 in the symptom survey, and no other box
        Activity user = OldAppLogin.loginAs("stand-in-doctor2-openid", "stand-in-doctor2-unionid");
        Activity survey = Screens.start(new Intent(user, SymptomSurveyActivity.class));
        Screens.settle(500);
        for (int box : new int[] {R.id.symptom_yy, R.id.symptom_jl, R.id.symptom_sm, R.id.symptom_kz}) {
            CheckBox b = survey.findViewById(box);
            if (b.isChecked() != (box == R.id.symptom_jl || box == R.id.symptom_sm)) {
                b.performClick();
            }
        }
        ((EditText) survey.findViewById(R.id.now_symptom)).setText("入睡困难");
        survey.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "保存成功".equals(toast()));

        DoctorMainActivity main = doctorMain();
        Activity about = addPatientAndOpen(main);
        about.findViewById(R.id.base_info).performClick();
        Activity info = next(about);
        waitText(info, "北京市");
        info.findViewById(R.id.symptom_btn).performClick();
        Screens.waitFor(() -> !Screens.texts(info).contains("北京市"));
        // the labels are the names of the ticked symptoms
        waitText(info, "焦虑");
        assertTrue(Screens.texts(info).contains("失眠"));
        assertFalse(Screens.texts(info).contains("抑郁"));
    }

    @Test
    public void medicinePhotoShowsOnTheSymptomPage() throws Exception {
        // the patient (周医生 as a user) takes medicine and adds a photo of it to the symptom survey
        Activity user = OldAppLogin.loginAs("stand-in-doctor2-openid", "stand-in-doctor2-unionid");
        Activity survey = Screens.start(new Intent(user, SymptomSurveyActivity.class));
        Screens.settle(500);
        ((EditText) survey.findViewById(R.id.now_symptom)).setText("入睡困难");
        survey.findViewById(R.id.medicine_yes).performClick();
        // the medicine pictures are the survey's first photo picker
        UserCenterJobsTest.pickPhoto(survey, R.id.img1);
        survey.findViewById(R.id.save_btn).performClick();
        Screens.waitFor(() -> "保存成功".equals(toast()));

        DoctorMainActivity main = doctorMain();
        Activity about = addPatientAndOpen(main);
        about.findViewById(R.id.base_info).performClick();
        Activity info = next(about);
        info.findViewById(R.id.symptom_btn).performClick();
        waitText(info, "入睡困难");
        // the photo shows in the medicine pictures
        android.view.ViewGroup medicine = info.findViewById(R.id.l_pictures_symp);
        assertEquals(android.view.View.VISIBLE, medicine.getChildAt(0).getVisibility());
        // and the fixed picture views open it in the gallery
        info.findViewById(R.id.img_medicine1).performClick();
        Activity gallery = next(info);
        waitText(gallery, "目前症状：入睡困难\n1/1");
    }
}
