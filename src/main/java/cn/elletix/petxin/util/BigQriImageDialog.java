/*
 * Shows a dialog with the user's head image and a QR code image. The Builder stores the QR path
 * set by setPath, and create() inflates common_big_qrimage_dialog into a dialog with the
 * psy_Dialog style. create() loads the head image from the application's head image URL and the QR
 * image from the path. A share text view opens a WxShareDialog.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;

import com.facebook.drawee.view.SimpleDraweeView;

public class BigQriImageDialog extends Dialog {

    public BigQriImageDialog(Context context) {
        super(context);
    }

    public BigQriImageDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder so calls can be chained; create() reads only the context and
     * path.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String path;
        private String positiveButtonText;//确定按钮文字
        private String negativeButtonText;//否定按钮文字
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;//确定被点击
        private DialogInterface.OnClickListener negativeButtonClickListener;//否定被点击

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * The resource text is cast to String, so it must be plain, unstyled text.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * setPath must be called first, because the path is passed to Uri.parse when the QR image
         * is set.
         */
        public BigQriImageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final BigQriImageDialog dialog = new BigQriImageDialog(context, R.style.psy_Dialog);
            //将把一个xml文件解析成相应的View
            View layout = inflater.inflate(R.layout.common_big_qrimage_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((SimpleDraweeView) layout.findViewById(R.id.head_image)).setImageURI(Uri.parse(myApplication.getInstance().getHeadImgUrl()));
            ((SimpleDraweeView) layout.findViewById(R.id.qr_code_img)).setImageURI(Uri.parse(path));
            ((TextView) layout.findViewById(R.id.show_share)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new share dialog on the builder's context rather than
                    // reusing one.
                    new WxShareDialog(context).show();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
