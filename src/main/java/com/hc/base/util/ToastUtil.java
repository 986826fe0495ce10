/*
 * Shows custom toasts built from inflated layouts. showToast and showProgressToast share ui_toast,
 * switching its text views on or off so one layout serves both a plain message and a progress
 * summary; showPointsToast uses ui_toast_bottom. Each call inflates a new view and creates a new
 * Toast.
 */
package com.hc.base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.base.R;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        try {
            // Inflated without a parent, so layout params on the layout's root are dropped.
            View toastLayout = LayoutInflater.from(context).inflate(
                    R.layout.ui_toast, null);
            TextView jd = toastLayout.findViewById(R.id.jd);
            TextView jdWz = toastLayout.findViewById(R.id.jd_wz);
            TextView jdTotal = toastLayout.findViewById(R.id.jd_total);
            TextView rw = toastLayout.findViewById(R.id.rw);
            TextView jf = toastLayout.findViewById(R.id.jf);
            TextView wc = toastLayout.findViewById(R.id.wc);

            // Every view but jf is hidden, so the toast shows only the message.
            jdWz.setVisibility(View.GONE);
            jd.setVisibility(View.GONE);
            jdTotal.setVisibility(View.GONE);
            jf.setVisibility(View.VISIBLE);
            jf.setText(msg);
            // Padding is cleared here, while the progress toast sets a top padding of 5 on the
            // same view.
            jf.setPadding(0, 0, 0, 0);
            rw.setVisibility(View.GONE);
            wc.setVisibility(View.GONE);

            Toast mToast = new Toast(context);
            // Centered on screen; showPointsToast leaves the default position.
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);

            mToast.setView(toastLayout);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 附带完成进度的toast
     */
    public static void showProgressToast(Context context, String jd, String sum, String rw, String jfmsg) {
        // Unlike the other two methods, this one has no try block, so exceptions reach the caller.
        View toastLayout = LayoutInflater.from(context).inflate(
                R.layout.ui_toast, null);
        TextView jdWz = toastLayout.findViewById(R.id.jd_wz);
        TextView jdTv = toastLayout.findViewById(R.id.jd);
        TextView jdTotal = toastLayout.findViewById(R.id.jd_total);
        TextView rwTv = toastLayout.findViewById(R.id.rw);
        TextView jf = toastLayout.findViewById(R.id.jf);
        TextView wc = toastLayout.findViewById(R.id.wc);

        jdWz.setVisibility(View.VISIBLE);
        jdTv.setVisibility(View.VISIBLE);
        jdTotal.setVisibility(View.VISIBLE);
        rwTv.setVisibility(View.VISIBLE);
        jf.setVisibility(View.VISIBLE);
        wc.setVisibility(View.VISIBLE);

        jdWz.setText("已完成：");
        jdTv.setText(jd);
        // Example: jd "2" and sum "5" put "2" in jdTv and "/5" in jdTotal, after the label "已完成：".
        jdTotal.setText("/" + sum);
        rwTv.setText("任务：" + rw);
        jf.setText(jfmsg);
        jf.setPadding(0, 5, 0, 0);
        wc.setText("完成");
        Toast mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);

        mToast.setView(toastLayout);
        mToast.show();
    }
    /**
     * 底部通知性toast
     */
    public static void showPointsToast(Context context, String task, String point) {
        try {
            View toastLayout = LayoutInflater.from(context).inflate(
                    R.layout.ui_toast_bottom, null);
            TextView rw = toastLayout.findViewById(R.id.rw);
            TextView jf = toastLayout.findViewById(R.id.jf);
            rw.setText(task);
            // Example: point "10" shows "积分+10".
            jf.setText("积分+"+point);

            Toast mToast = new Toast(context);
            // No gravity is set, so the toast appears at the default position.
            mToast.setDuration(Toast.LENGTH_SHORT);

            mToast.setView(toastLayout);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
