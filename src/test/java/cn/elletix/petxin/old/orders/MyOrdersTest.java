/*
 * Covers the order list in two tests. The first pays an order with the balance of the seeded
 * identity, switches to the 已付款 tab, reviews the order and reads the review back. The second
 * places two unpaid orders, deletes each from its detail screen, and checks that the 暂无数据
 * placeholder covers the list's area. A closed screen's result is handed to the order list with
 * receiveResult, using the closed screen's intent and result code, so the list refreshes as it
 * would on the phone.
 */
package cn.elletix.petxin.old.orders;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The placed order is listed as unpaid, shown in detail, and deleted, the last leaving 暂无数据 in the list's place; a paid order is reviewed and its review read back. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends OrdersBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidOrderIsReviewedAndReadBack() throws Exception {
        // This identity starts with 100.00, which covers the 19.90 order.
        Activity main = signInAs("stand-in-doctor");
        Activity order = placeOrder(main);
        order.findViewById(R.id.tv_start_pay).performClick();
        assertEquals("支付成功", payWithBalance(next(order)));

        Activity orders = fromPersonalCenter(main, "我的订单");
        // each tab image shows its word once, on the image
        Screens.png(orders.getWindow().getDecorView(), new File("target/screens/order-tabs.png"));
        // Collections.frequency counts exact matches among the visible texts, so 1 means the tab
        // word is not also drawn beside the image.
        assertEquals(1, Collections.frequency(Screens.texts(orders), "待付款"));
        assertEquals(1, Collections.frequency(Screens.texts(orders), "已付款"));
        orders.findViewById(R.id.iv_alread_pay).performClick();
        // The second fragment the manager holds is taken as the 已付款 tab's, the one the click above
        // shows.
        ListView paid = (ListView) ((FragmentActivity) orders).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_all);
        // ListView rows exist as children only after the paid orders load and lay out.
        Screens.waitFor(() -> paid.getChildCount() > 0);
        TextView review = paid.getChildAt(0).findViewById(R.id.tv_eva);
        assertEquals("评价", review.getText().toString());
        review.performClick();
        Activity evaluate = next(orders);

        // Three stars are read back as 一般 on the review screen at the end.
        evaluate.findViewById(R.id.iv_star3).performClick();
        // The short settle lets the star click's debounce end, so the submit click is not dropped.
        Screens.settle(100);
        // A star rating alone is refused while the text is empty.
        assertEquals("反馈内容不能为空", toastAfter(evaluate.findViewById(R.id.tv_submit)));
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("入睡还是慢");
        assertEquals("评价成功", toastAfter(evaluate.findViewById(R.id.tv_submit)));
        // The review screen closes with its result, which the order list gets back as on the phone.
        assertTrue(evaluate.isFinishing());
        shadowOf(orders).receiveResult(evaluate.getIntent(), shadowOf(evaluate).getResultCode(), null);

        // Row 0 is looked up again on each poll because the refreshed adapter may rebind its
        // views.
        Screens.waitFor(() -> "查看评价".contentEquals(((TextView) paid.getChildAt(0).findViewById(R.id.tv_eva)).getText()));
        paid.getChildAt(0).findViewById(R.id.tv_eva).performClick();
        Activity check = next(orders);
        TextView time = check.findViewById(R.id.tv_time);
        Screens.waitFor(() -> time.getText().length() > 0);
        assertEquals("一般", ((TextView) check.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("入睡还是慢", ((TextView) check.findViewById(R.id.tv_reason)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void placedOrderIsListedShownAndDeleted() throws Exception {
        // A new user: neither order is paid, so both stay in the unpaid list.
        Activity main = signIn();
        // two unpaid orders: the second home column's test, then the first's
        for (int column : new int[] {R.id.ln_column_2, R.id.ln_column_1}) {
            // Each pass finishes the cashier and the order screen so the next placeOrder starts
            // again from the main screen.
            Activity order = placeOrder(main, column);
            order.findViewById(R.id.tv_start_pay).performClick();
            next(order).finish();
            order.finish();
        }

        Activity orders = fromPersonalCenter(main, "我的订单");
        // The column 1 test, placed last, is expected in row 0, so the list is taken to show the
        // newest order first. Its price of 19.90 is checked in the detail.
        Screens.waitFor(() -> Screens.texts(orders).contains("匹兹堡睡眠质量测评"));
        ListView list = (ListView) orders.findViewById(R.id.lv_all);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = next(orders);
        Screens.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals("匹兹堡睡眠质量测评", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).toString().contains("19.90"));

        detail.findViewById(R.id.tv_delete).performClick();
        // Deletion goes through a confirm dialog; its positive button sends the delete, and the
        // toast answers it.
        assertEquals("删除成功", toastAfter(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton)));
        assertTrue(detail.isFinishing());
        // the detail's result reaches the order list, as on the phone: the deleted order leaves the list
        shadowOf(orders).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        Screens.waitFor(() -> !Screens.texts(orders).contains("匹兹堡睡眠质量测评"));
        assertTrue(Screens.texts(orders).contains("焦虑自评量表"));

        // the last order deleted: 暂无数据 stands in the list's place, so no row shows beneath it
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity last = next(orders);
        Screens.waitFor(() -> "焦虑自评量表".contentEquals(((TextView) last.findViewById(R.id.tv_name)).getText()));
        last.findViewById(R.id.tv_delete).performClick();
        assertEquals("删除成功", toastAfter(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton)));
        shadowOf(orders).receiveResult(last.getIntent(), shadowOf(last).getResultCode(), null);
        View none = orders.findViewById(R.id.ln_no_date);
        Screens.waitFor(none::isShown);
        Screens.settle(100);
        Screens.png(orders.getWindow().getDecorView(), new File("target/screens/orders-none.png"));
        Rect noneArea = new Rect();
        Rect listArea = new Rect();
        none.getGlobalVisibleRect(noneArea);
        list.getGlobalVisibleRect(listArea);
        // The list's visible rectangle lying inside the placeholder's rectangle means no row shows
        // outside 暂无数据.
        assertTrue("暂无数据 at " + noneArea + ", the list at " + listArea, noneArea.contains(listArea));
    }
}
