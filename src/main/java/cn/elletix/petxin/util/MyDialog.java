/*
 * Builds a confirm and cancel dialog: the Builder collects the message, button texts and
 * listeners, and create inflates the shared layout, hides its title and wires each button through
 * setButton. Setters return the builder for chaining, and create may be called after all of them;
 * it reads their values only then.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.elletix.petxin.R;

/**
 * A question with a confirm and a cancel button, e.g. "确定退出登录？". Built with MyDialog.Builder
 * on the same layout as the login screen's provision dialog (title hidden).
 */
public class MyDialog extends Dialog {

    /**
     * create always passes R.style.psy_Dialog.
     */
    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        /**
         * Every field stays null until its setter runs; a null button text hides that button.
         */
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null listener makes the button only dismiss the dialog.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * A button without text is hidden; a button without listener only closes the dialog.
         */
        public MyDialog create() {
            final MyDialog dialog = new MyDialog(context, R.style.psy_Dialog);
            // Inflated with no parent, so the layout parameters come from the addContentView call
            // below.
            View layout = LayoutInflater.from(context).inflate(R.layout.provision_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.findViewById(R.id.title).setVisibility(View.GONE);
            // The which value lets one listener passed to both buttons tell them apart.
            setButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            dialog.setContentView(layout);
            return dialog;
        }

        private static void setButton(final Dialog dialog, Button button, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides the button; "" shows a button with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, this click does not dismiss; the listener must call
                    // dismiss itself if the dialog should close. setPositiveButton("确定", null)
                    // instead closes it on click.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
