/*
 * Builds a small white popup of two text rows in code and reports which row was tapped through
 * JiaHeiListener. setListener must be called before a tap, or tapping does nothing beyond closing.
 */
package com.ixnemex.yanghuadaquan.popupwindow_dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 个人动态页“更多”：加入黑名单、禁言
 */
public class GeRenDongTaiMorePopupWindow extends PopupWindow {

    private JiaHeiListener listener;

    public interface JiaHeiListener {
        void OnJiaHeiListener();

        void onJinYanListener();
    }

    public GeRenDongTaiMorePopupWindow(Context context, String title, String uid) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addItem(context, layout, "加入黑名单", true);
        addItem(context, layout, "禁言", false);
        setContentView(layout);
        // Focusable with a transparent background drawable, so a touch outside closes the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addItem(Context context, LinearLayout layout, String text, final boolean jiaHei) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(40, 30, 40, 30);
        // Each tap closes the popup first. It then calls OnJiaHeiListener for the row added with
        // jiaHei true and onJinYanListener for the other row. With no listener set it only closes.
        tv.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                return;
            }
            if (jiaHei) {
                listener.OnJiaHeiListener();
            } else {
                listener.onJinYanListener();
            }
        });
        layout.addView(tv);
    }

    public void setListener(JiaHeiListener listener) {
        this.listener = listener;
    }
}
