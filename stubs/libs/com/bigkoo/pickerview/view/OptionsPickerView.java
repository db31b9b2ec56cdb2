// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (one list of
// options). show() opens an AlertDialog listing the options (toString()), the first one checked;
// the submit button hands the checked index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private final String submitText;
    private final String titleText;
    private final int titleColor;
    private List<T> options = new ArrayList<>();
    private int checked;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText,
                             String submitText, String titleText, int titleColor) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.titleText = titleText;
        this.titleColor = titleColor;
    }

    public void setPicker(List<T> options) {
        this.options = options == null ? new ArrayList<T>() : options;
        checked = 0;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        CharSequence title = titleText;
        if (titleText != null && titleColor != 0) {
            SpannableString colored = new SpannableString(titleText);
            colored.setSpan(new ForegroundColorSpan(titleColor), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title = colored;
        }
        final AlertDialog[] shown = new AlertDialog[1];
        // This stub lists the options in a platform AlertDialog with single-choice rows, where the
        // Android-PickerView class shows scrolling wheel columns instead.
        shown[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, labels.length > 0 ? checked : -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        checked = which;
                    }
                })
                .setPositiveButton(submitText != null ? submitText : context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                if (listener != null && checked >= 0 && checked < options.size()) {
                                    View submit = shown[0].getButton(DialogInterface.BUTTON_POSITIVE);
                                    listener.onOptionsSelect(checked, 0, 0, submit);
                                }
                            }
                        })
                .setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), null)
                .create();
        shown[0].show();
    }
}
