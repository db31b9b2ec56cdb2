/*
 * Fills in the profile form of a newly signed-in account, saves it, and reopens the screen to
 * check that the saved values come back: the text fields, the gender radio button and the starting
 * day of the date picker. One test saves an empty form and expects the name prompt as the toast.
 * Each picker is answered by confirming the latest AlertDialog. Each reopen goes through the same
 * main activity after the earlier profile activity has finished.
 */
package cn.elletix.petxin.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile screen saves what the user enters, and names the first required field left empty. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {
    @Test
    public void savedProfileShowsWhenReopened() throws Exception {
        Activity main = openMeTab("13800000021");
        Activity home = open(main, R.id.tv_user_home);
        View root = home.getWindow().getDecorView();
        ((EditText) Screens.withText(root, "请输入姓名")).setText("张三");
        ((EditText) Screens.withText(root, "请输入职业")).setText("教师");
        ((EditText) Screens.withText(root, "请输入所在区域")).setText("杭州");
        // The text fields are found by their hint text, and the gender option is found by its
        // label.
        TextView female = Screens.withText(root, "女");
        // A width above zero shows that the option was laid out, so the click is one a user could
        // make.
        assertTrue(female.getWidth() > 0);
        female.performClick();
        // Confirming each picker without a change stores the dialog's default choice, which fills
        // these fields so that the save gets past validation.
        for (String picker : new String[]{"请选择出生日期", "请选择婚姻状况", "请选择文化程度"}) {
            Screens.withText(root, picker).performClick();
            Screens.settle(100);
            // settle runs first, so the latest AlertDialog is the one this click opened.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.settle(100);
        }
        home.findViewById(R.id.login_button).performClick();
        // The success toast only shows after the server answers, so it is awaited instead of
        // asserted.
        Screens.waitFor(() -> "更新成功。".equals(ShadowToast.getTextOfLatestToast()));
        // Finishing this screen makes the next open() start a fresh profile activity that loads
        // the saved data.
        home.finish();

        Activity again = open(main, R.id.tv_user_home);
        Screens.waitFor(() -> Screens.texts(again).contains("张三"));
        assertTrue(Screens.texts(again).contains("杭州"));
        assertTrue(((RadioButton) Screens.withText(again.getWindow().getDecorView(), "女")).isChecked());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Activity home = open(openMeTab("13800000022"), R.id.tv_user_home);
        // Nothing is entered, and the name is the first field checked, so the toast is its prompt.
        home.findViewById(R.id.login_button).performClick();
        Screens.settle(200);
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void birthdayPickerOpensOnTheSavedDay() throws Exception {
        Activity main = openMeTab("13800000023");
        Activity home = open(main, R.id.tv_user_home);
        View root = home.getWindow().getDecorView();
        ((EditText) Screens.withText(root, "请输入姓名")).setText("张三");
        ((EditText) Screens.withText(root, "请输入职业")).setText("教师");
        ((EditText) Screens.withText(root, "请输入所在区域")).setText("杭州");
        for (String picker : new String[]{"请选择出生日期", "请选择婚姻状况", "请选择文化程度"}) {
            Screens.withText(root, picker).performClick();
            Screens.settle(100);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only the birth-date dialog holds a DatePicker, so the loop body does nothing for the
            // other two. DatePicker months count from zero, so 4 gives May, shown as 1990-05-20.
            for (DatePicker day : Screens.views(dialog.getWindow().getDecorView(), DatePicker.class)) {
                day.updateDate(1990, 4, 20);
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.settle(100);
        }
        home.findViewById(R.id.login_button).performClick();
        Screens.waitFor(() -> "更新成功。".equals(ShadowToast.getTextOfLatestToast()));
        home.finish();

        // Reopened, the picker starts on the saved day, so confirming it keeps that day.
        Activity again = open(main, R.id.tv_user_home);
        Screens.waitFor(() -> Screens.texts(again).contains("1990-05-20"));
        // The saved date shows as the field's text, and that same view is tapped to open the
        // picker again.
        Screens.withText(again.getWindow().getDecorView(), "1990-05-20").performClick();
        Screens.settle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        // Had the picker started on another day, confirming it would replace the shown date, so
        // this checks the day the picker starts on.
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains("1990-05-20"));
    }
}
