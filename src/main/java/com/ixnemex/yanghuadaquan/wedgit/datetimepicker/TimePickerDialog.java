/*
 * Shows an AlertDialog with two NumberPickers for hours 0 to 23 separated by a label, under a
 * custom title TextView styled from the builder. On confirm the listener gets both hours as plain
 * decimal strings; cancel just closes the dialog. The builder's title, colours and cancelability
 * are read each time show builds the dialog.
 */
package com.ixnemex.yanghuadaquan.wedgit.datetimepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 选一段小时（开始、结束，0..23）
 */
public class TimePickerDialog {

    public interface OnTimeSelectListener {
        void onTimeSelected(String startTime, String stopTime);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final TimePickerBuilder builder;

    public TimePickerDialog(Context context, OnTimeSelectListener listener, TimePickerBuilder builder) {
        this.context = context;
        this.listener = listener;
        this.builder = builder;
    }

    /**
     * The two pickers are independent, so the stop hour may be less than the start hour.
     */
    public void show(int startHour, int stopHour) {
        NumberPicker start = hours(startHour);
        NumberPicker stop = hours(stopHour);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(start);
        TextView to = new TextView(context);
        to.setText(" 至 ");
        layout.addView(to);
        layout.addView(stop);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(builder.titleTextColor);
        // A title bar colour of 0, the unset default, leaves the title background fully
        // transparent.
        title.setBackgroundColor(builder.titleBarColor);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(layout)
                .setCancelable(builder.cancelable)
                .setPositiveButton("确定", (d, w) -> listener.onTimeSelected(String.valueOf(start.getValue()),
                        String.valueOf(stop.getValue())))
                .setNegativeButton("取消", null)
                .show();
        // Dialog buttons exist only after show(), so colouring must follow it. Unset colours stay
        // 0, which is transparent text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.confirmColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
    }

    /**
     * Builds one picker limited to the 24 hours 0..23, starting at value.
     */
    private NumberPicker hours(int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(value);
        return picker;
    }

    public static class TimePickerBuilder {
        private String title;
        /**
         * All four colours default to 0 until set.
         */
        private int confirmColor, cancelColor, titleTextColor, titleBarColor;
        /**
         * Defaults to true. When false, the dialog cannot be dismissed by back or an outside
         * touch, only by its buttons.
         */
        private boolean cancelable = true;

        public TimePickerBuilder(Context context) {
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setConfirmColor(int color) {
            confirmColor = color;
        }

        public void setCancelColor(int color) {
            cancelColor = color;
        }

        public void setTitleTextColor(int color) {
            titleTextColor = color;
        }

        public void setTitleBarColor(int color) {
            titleBarColor = color;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }
    }
}
