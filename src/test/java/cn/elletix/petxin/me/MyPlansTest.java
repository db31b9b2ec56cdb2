package cn.elletix.petxin.me;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertTrue;

/** J22: my plans opens with its two lists; an account that bought nothing has no plan in either. */
@RunWith(RobolectricTestRunner.class)
public class MyPlansTest extends MeTabBase {
    @Test
    public void newAccountHasNoPlans() throws Exception {
        Activity plans = open(openMeTab("13800000061"), R.id.ln_my_adjust);
        Screens.waitFor(() -> Screens.texts(plans).contains("我的调节"));
        androidx.recyclerview.widget.RecyclerView[] lists = lists(plans);
        assertTrue(lists.length > 0);
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        }
    }

    private static androidx.recyclerview.widget.RecyclerView[] lists(Activity activity) {
        java.util.List<androidx.recyclerview.widget.RecyclerView> out = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out.toArray(new androidx.recyclerview.widget.RecyclerView[0]);
    }

    private static void collect(android.view.View view, java.util.List<androidx.recyclerview.widget.RecyclerView> out) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            out.add((androidx.recyclerview.widget.RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
