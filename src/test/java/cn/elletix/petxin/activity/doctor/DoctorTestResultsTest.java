package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test results of the doctor's patients, listed and opened. */
@RunWith(RobolectricTestRunner.class)
public class DoctorTestResultsTest extends DoctorSession {

    @Test
    public void patientsResultsAreListedAndOpened() throws Exception {
        DoctorMainActivity main = doctorMain();
        main.findViewById(R.id.menu_test_result).performClick();
        Screens.waitFor(() -> "无数据".equals(toast()) || Screens.texts(main).contains("周医生"));
        assertTrue(!Screens.texts(main).contains("周医生"));

        // 周医生 (who took the anxiety test) becomes a patient: the results tab lists one completed test
        addPatientAndOpen(main);
        main.findViewById(R.id.menu_test_result).performClick();
        // the tab loads once; searching with an empty keyword lists again
        clickSearch(main);
        waitText(main, "已完成量表数：1个");
        RecyclerView list = main.findViewById(R.id.test_result_rv);
        list.getChildAt(0).performClick();
        Activity results = Screens.start(shadowOf(main).getNextStartedActivity());
        waitText(results, "焦虑自评量表");
        assertTrue(Screens.texts(results).contains("周医生的测量结果"));
    }

    /** The search button of the results tab (the consultation tab has one of the same id). */
    private static void clickSearch(DoctorMainActivity main) {
        android.view.View tab = (android.view.View) main.findViewById(R.id.test_result_rv).getParent().getParent();
        tab.findViewById(R.id.search_btn).performClick();
    }
}
