// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (year-month-day).
// show() opens an AlertDialog holding an android.widget.DatePicker set to the given date (today
// when none); the submit button hands the picked day to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows the platform DatePicker inside an AlertDialog, not the library's wheel views. The Date
 * handed to the listener is midnight of the picked day in the default time zone, and the view it
 * gets is the dialog's submit button.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String cancelText;
    private final String submitText;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, String cancelText, String submitText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    public void setDate(Calendar date) {
        if (date != null) {
            this.date = date;
        }
    }

    public void show() {
        final DatePicker wheel = new DatePicker(context);
        wheel.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        final AlertDialog[] shown = new AlertDialog[1];
        shown[0] = new AlertDialog.Builder(context)
                .setView(wheel)
                .setPositiveButton(submitText != null ? submitText : context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                Calendar picked = Calendar.getInstance();
                                picked.clear();
                                picked.set(wheel.getYear(), wheel.getMonth(), wheel.getDayOfMonth());
                                date = picked;
                                if (listener != null) {
                                    listener.onTimeSelect(picked.getTime(), shown[0].getButton(DialogInterface.BUTTON_POSITIVE));
                                }
                            }
                        })
                .setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), null)
                .create();
        shown[0].show();
    }
}
