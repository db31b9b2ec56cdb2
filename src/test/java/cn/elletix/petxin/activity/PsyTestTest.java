/*
 * Robolectric tests of the tests tab and my tests, built on RegulationSession's sign-in helpers.
 * Each test signs in, taps a bottom menu, then checks which activity a click starts or whether a
 * view shows. Lists fill after their requests, so row polls with Screens.waitFor until find, a
 * depth-first walk of the screen, meets a shown ListView item carrying the title.
 */
package cn.elletix.petxin.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.activity.user.PlaceOrderActivity;
import cn.elletix.petxin.activity.user.UserBaseInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The tests tab, the base-info gate, the test intro page's pay button, my tests. */
@RunWith(RobolectricTestRunner.class)
public class PsyTestTest extends RegulationSession {

    @Test
    public void newUserFillsBaseInfoBeforeATest() throws Exception {
        Activity main = login();
        main.findViewById(R.id.menu_psy_test).performClick();
        // the tests' pictures are served by the stand-in
        Screens.waitFor(() -> requests.stream().anyMatch(r -> r.matches("/files/\\d+-test-\\d+\\.png \\{} -> \\d+ bytes")));
        row(main, "匹兹堡睡眠质量测评").performClick();
        // The click only queues the intent, so the test reads its class without starting it.
        assertEquals(UserBaseInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidTestOffersPaymentFreeTestDoesNot() throws Exception {
        Activity main = loginWithBalance();
        main.findViewById(R.id.menu_psy_test).performClick();
        row(main, "抑郁自评量表").performClick();
        // follow takes the intent the row click queued and starts it.
        Activity free = Screens.follow(main);
        assertEquals(View.GONE, free.findViewById(R.id.btn_pay).getVisibility());
        row(main, "匹兹堡睡眠质量测评").performClick();
        // The free test's intent was consumed above, so this one is the paid test's page.
        Activity paid = Screens.follow(main);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.btn_pay).getVisibility());
        paid.findViewById(R.id.btn_pay).performClick();
        assertEquals(PlaceOrderActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myTestsShowNoneForANewUser() throws Exception {
        Activity main = login();
        main.findViewById(R.id.menu_user_center).performClick();
        Screens.settle(300);
        // tap climbs from the text to the nearest ancestor with a click listener.
        Screens.tap(main.getWindow().getDecorView(), "我的测评");
        Activity mine = next(main, "MyMeasureActivity");
        Screens.waitFor(() -> requested("/interface.php/V2/UserPersonal/MyMeasure"));
        Screens.settle(300);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ln_no_date).getVisibility());
    }

    /** The row of the shown list that carries the title, once the list has it. */
    static View row(Activity main, String title) throws Exception {
        // One-slot array lets the lambda hand the found row out, since lambdas capture only
        // effectively final locals.
        View[] found = new View[1];
        Screens.waitFor(() -> (found[0] = find(main.getWindow().getDecorView(), title)) != null);
        return found[0];
    }

    private static View find(View view, String title) {
        if (view instanceof ListView && view.isShown()) {
            ListView list = (ListView) view;
            ListAdapter adapter = list.getAdapter();
            // The adapter's count includes headers and footers: with 1 header, 5 items and 1
            // footer it is 7, and i runs 1 to 5.
            for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
                // No view to reuse is passed, so the adapter builds a fresh item view whose texts
                // are read.
                View item = adapter.getView(i, null, list);
                if (Screens.texts(item).contains(title)) {
                    return item;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), title);
                if (v != null) {
                    return v;
                }
            }
        }
        // Null makes row's condition fail, so it settles and searches again.
        return null;
    }
}
