package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: the placed order is listed as unpaid, shown in detail, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends OrdersBase {

    @Test
    public void placedOrderIsListedShownAndDeleted() throws Exception {
        Activity main = signIn();
        Activity order = placeOrder(main);
        order.findViewById(R.id.tv_start_pay).performClick();
        next(order).finish();
        order.finish();

        Activity orders = fromPersonalCenter(main, R.id.ln_user_oder);
        Screens.waitFor(() -> Screens.texts(orders).contains("匹兹堡睡眠质量测评"));
        ListView list = (ListView) orders.findViewById(R.id.lv_all);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = next(orders);
        Screens.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals("匹兹堡睡眠质量测评", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).toString().contains("19.90"));

        detail.findViewById(R.id.tv_delete).performClick();
        assertEquals("删除成功", toastAfter(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton)));
        assertTrue(detail.isFinishing());
    }
}
