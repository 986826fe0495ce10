/*
 * Opens the platform DatePickerDialog at a given date or today, bounded by minDate and maxDate. It
 * reports the chosen day to the listener as a Date at local midnight. Only the Builder's title and
 * two button colours reach the dialog.
 */
package com.ixnemex.yanghuadaquan.wedgit.datetimepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择（系统日期控件），限定在 minDate..maxDate 之间
 */
public class DateTimePicker {

    public enum Mode {
        DAY
    }

    public interface OnDateSelectListener {
        void onDateSelected(Date date);
    }

    private final Context context;
    private final OnDateSelectListener listener;
    private final Date minDate, maxDate;
    private final Builder builder;

    /**
     * show reads minDate, maxDate, builder and listener without null checks, so all must be
     * non-null before it runs.
     */
    public DateTimePicker(Context context, OnDateSelectListener listener, Date minDate, Date maxDate, Builder builder) {
        this.context = context;
        this.listener = listener;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.builder = builder;
    }

    public void show(Date date) {
        Calendar c = Calendar.getInstance();
        // A null date leaves the calendar at the current time, so the dialog opens on today.
        if (date != null) {
            c.setTime(date);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (DatePicker view, int y, int m, int d) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes hour, minute, second and millisecond, so the result is midnight of
            // the picked day in the default time zone. The month is 0-based, as Calendar expects.
            picked.clear();
            picked.set(y, m, d);
            listener.onDateSelected(picked.getTime());
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Bounds are passed as epoch milliseconds from the two Dates.
        dialog.getDatePicker().setMinDate(minDate.getTime());
        dialog.getDatePicker().setMaxDate(maxDate.getTime());
        dialog.setTitle(builder.title);
        dialog.show();
        // Dialog buttons exist only after show(), so colouring must follow it. An unset colour
        // stays 0, which is fully transparent text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
    }

    /**
     * 外观设置；系统控件只用标题与按钮颜色，其余设置不起作用
     */
    public static class Builder {
        private String title;
        /**
         * Both colours default to 0 until their setters are called.
         */
        private int submitColor, cancelColor;

        public Builder(Context context) {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubmitColor(int color) {
            submitColor = color;
        }

        public void setCancelColor(int color) {
            cancelColor = color;
        }

        public void setTitleColor(int color) {
        }

        public void setTitleBgColor(int color) {
        }

        public void setCyclic(boolean cyclic) {
        }

        public void setShowTime(boolean showTime) {
        }

        public void setShowDay(boolean showDay) {
        }

        public void setType(Mode mode) {
        }
    }
}
