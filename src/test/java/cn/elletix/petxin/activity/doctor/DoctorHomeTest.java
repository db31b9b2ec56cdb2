package cn.elletix.petxin.activity.doctor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor side opens from a web page's bridge and its home shows the doctor and the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHomeTest extends DoctorSession {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void approvedDoctorSwitchesToTheDoctorHome() throws Exception {
        DoctorMainActivity main = doctorMain();
        waitText(main, "林医生");
        // each tab's picture sits above its word, both on the screen
        Screens.png(main.getWindow().getDecorView(), new File("target/screens/doctor-tabs.png"));
        for (String word : new String[] {"首页", "咨询调节", "测试结果", "个人中心"}) {
            View text = Screens.withText(main.getWindow().getDecorView(), word);
            int[] at = new int[2];
            text.getLocationOnScreen(at);
            ImageView picture = (ImageView) ((ViewGroup) text.getParent()).getChildAt(0);
            assertTrue(word, picture.getDrawable() != null && picture.getBottom() <= text.getTop()
                    && at[1] + text.getHeight() <= main.getWindow().getDecorView().getHeight());
        }
        // the stand-in holds the account's unread welcome message: the badge shows, the list has it
        Screens.waitFor(() -> main.findViewById(R.id.have_message_icon).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.right_message_root_index).performClick();
        Activity messages = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitText(messages, "欢迎使用，新用户红包已发放到您的账户");
    }
}
