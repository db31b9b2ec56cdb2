/*
 * Checks two Me-tab features for a freshly logged-in account. The first registers another phone to
 * get an existing invitation code, enters it in the dialog the prompt opens and waits for the
 * header to show it, then opens the contact dialog. The second decodes the share screen's QR image
 * with ZXing to check that it links to this account. It then tries both actions of the share
 * sheet.
 */
package cn.elletix.petxin.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.Screens;
import cn.elletix.petxin.login.AccountTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering an inviter's code, the contact dialog, and the share screen's QR code. */
@RunWith(RobolectricTestRunner.class)
public class InvitationShareTest extends AccountTestBase {
    @Test
    public void inviterCodeIsSavedAndShown() throws Exception {
        String inviter = registerOther("13900000051");
        Activity main = openMeTab("13800000051");
        Screens.withText(main.getWindow().getDecorView(), "请填写邀请码...").performClick();
        Screens.settle(200);
        // getLatestDialog is taken to be the dialog this tap opened, so nothing else may open
        // during the 200 ms settle.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_invitation)).setText(inviter);
        dialog.findViewById(R.id.confirm).performClick();
        // The header joins the label and the code, so this wait ends only when the tab shows the
        // code that was entered.
        Screens.waitFor(() -> Screens.texts(main).contains("邀请码：" + inviter));

        Screens.tap(main.getWindow().getDecorView(), "联系我们");
        Screens.settle(200);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("联系我们"));
    }

    @Test
    public void shareScreenShowsTheAccountsQrCode() throws Exception {
        Activity share = open(openMeTab("13800000052"), "下载分享");
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with one ARGB int per pixel; a stride equal to the
        // width leaves no gaps, which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                // a whole, upright code: read as one (the finder search misses some codes)
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded text must end with this account's id from SPUtils, so a code made for
        // another account fails.
        assertTrue(url, url.endsWith("share/wx-download?oid=" + SPUtils.getInstance().getString("accountId")));

        // The user lets the app use storage, as the share button asks.
        shadowOf(share.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.tap(share.getWindow().getDecorView(), "分享");
        Screens.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat).performClick();
        Screens.settle(200);
        // After the WeChat choice, no activity may have been started.
        assertNull(shadowOf(share).getNextStartedActivity());
        Screens.tap(share.getWindow().getDecorView(), "分享");
        Screens.settle(300);
        // The sheet is opened again for the second action, so getLatestDialog returns this new
        // sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save_local).performClick();
        Screens.settle(200);
        assertEquals("保存到相册成功", ShadowToast.getTextOfLatestToast());
    }
}
