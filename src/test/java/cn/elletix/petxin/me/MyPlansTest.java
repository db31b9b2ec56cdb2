package cn.elletix.petxin.me;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertTrue;

/** J22: my plans opens with its two lists; an account that bought nothing has no plan in either. */
@RunWith(RobolectricTestRunner.class)
public class MyPlansTest extends AccountTestBase {
    @Test
    public void newAccountHasNoPlans() throws Exception {
        Activity plans = open(openMeTab("13800000061"), R.id.ln_my_adjust);
        Screens.waitFor(() -> Screens.texts(plans).contains("我的调节"));
        List<RecyclerView> lists = Screens.views(plans.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(lists.size() > 0);
        for (RecyclerView list : lists) {
            assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        }
    }
}
