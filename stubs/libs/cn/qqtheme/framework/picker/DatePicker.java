// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DatePicker (year-month-day mode).
// show() opens an AlertDialog holding an android.widget.DatePicker limited to the range and set to
// the selected date; turning a field calls the OnWheelListener, the submit button hands the date
// to the OnYearMonthDayPickListener as "yyyy", "MM", "dd" (month and day two digits).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int topPadding;
    private int[] rangeStart = {1900, 1, 1};
    private int[] rangeEnd = {2100, 12, 31};
    private int year = -1;
    private int month = 1;
    private int day = 1;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private CharSequence titleText;
    private int cancelTextColor;
    private int submitTextColor;
    private AlertDialog dialog;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    /** The fields always share the width here. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        rangeStart = new int[]{startYear, startMonth, startDay};
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        rangeEnd = new int[]{endYear, endMonth, endDay};
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Each field keeps its value when another one turns. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (dialog != null) {
            dialog.setTitle(titleText);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(year < 0 ? rangeStart[0] : year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    /** The wheels are the platform's own widget here; their colours are the theme's. */
    public void setTextColor(int color) {
    }

    /**
     * Ignored here, unlike AndroidPicker, where it colours the divider lines of the wheels.
     */
    public void setDividerColor(int color) {
    }

    /**
     * Ignored here, unlike AndroidPicker, where it colours the line under the title bar.
     */
    public void setTopLineColor(int color) {
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void show() {
        if (year < 0) {
            year = rangeStart[0];
        }
        final android.widget.DatePicker wheel = new android.widget.DatePicker(activity);
        wheel.setPadding(0, topPadding, 0, 0);
        wheel.setMinDate(millis(rangeStart[0], rangeStart[1], rangeStart[2]));
        wheel.setMaxDate(millis(rangeEnd[0], rangeEnd[1], rangeEnd[2]));
        wheel.init(year, month - 1, day, new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int y, int monthOfYear, int d) {
                int m = monthOfYear + 1;
                boolean yearChanged = y != year;
                boolean monthChanged = m != month;
                boolean dayChanged = d != day;
                year = y;
                month = m;
                day = d;
                if (onWheelListener == null) {
                    return;
                }
                if (yearChanged) {
                    onWheelListener.onYearWheeled(y - rangeStart[0], getSelectedYear());
                }
                if (monthChanged) {
                    onWheelListener.onMonthWheeled(m - 1, getSelectedMonth());
                }
                if (dayChanged) {
                    onWheelListener.onDayWheeled(d - 1, getSelectedDay());
                }
            }
        });
        dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText)
                .setView(wheel)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        year = wheel.getYear();
                        month = wheel.getMonth() + 1;
                        day = wheel.getDayOfMonth();
                        if (onDatePickListener != null) {
                            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (submit != null && submitTextColor != 0) {
            submit.setTextColor(submitTextColor);
        }
        if (cancel != null && cancelTextColor != 0) {
            cancel.setTextColor(cancelTextColor);
        }
    }

    private static long millis(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
