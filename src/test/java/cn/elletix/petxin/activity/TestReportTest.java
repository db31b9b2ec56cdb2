package cn.elletix.petxin.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.common.CommonTestResultActivity;
import cn.elletix.petxin.activity.common.CommonWebViewActivity;
import cn.elletix.petxin.activity.user.UserTestRecordActivity;
import cn.elletix.petxin.myApplication;
import cn.elletix.petxin.util.JsObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The questionnaire page hands its submitted record to the app: the report, then the test's record list. */
@RunWith(RobolectricTestRunner.class)
public class TestReportTest extends RegulationSession {

    @Test
    public void submittedTestOpensItsReportThenItsRecordList() throws Exception {
        Activity main = loginWithBalance();
        main.findViewById(R.id.menu_psy_test).performClick();
        PsyTestTest.row(main, "抑郁自评量表").performClick();
        Activity page = Screens.follow(main);
        assertTrue(page instanceof CommonWebViewActivity);
        // The questionnaire's script, once the site has taken the answers, tells the app where the report is.
        String report = backend.url() + "/index.php/UserV2/Report/testResult/recordId/9001/user_id/"
            + myApplication.getInstance().getUserInfo("user_id");
        bridge(page).submitRecord("{\"status\":200,\"report_url\":\"" + report
            + "\",\"record_id\":\"9001\",\"report_name\":\"抑郁自评量表\",\"class_name\":\"SDS\"}");
        assertTrue(page.isFinishing());
        Intent shown = shadowOf(page).peekNextStartedActivity();
        Activity result = Screens.follow(page);
        assertTrue(result instanceof CommonTestResultActivity);
        assertEquals(report, shown.getStringExtra("url"));
        assertEquals("9001", shown.getStringExtra("record_id"));
        // The report page's button back to the test's records.
        bridge(result).submitRecord("{\"go_where\":1,\"class_name\":\"SDS\"}");
        Activity records = Screens.follow(result);
        assertTrue(records instanceof UserTestRecordActivity);
        Screens.waitFor(() -> requested("/interface.php/V1/UserPsychometry/GetUserClassRecordList"));
        Screens.settle(300);
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/interface.php/V1/UserPsychometry/GetUserClassRecordList") && r.contains("class_name=SDS")));
        // The answers went to the site, which the stand-in does not serve: the stand-in holds no record of this test.
        assertEquals(View.VISIBLE, records.findViewById(R.id.no_info_box).getVisibility());
    }

    /** The object the page's script reaches as "Android". */
    static JsObject bridge(Activity page) {
        return (JsObject) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Android");
    }
}
