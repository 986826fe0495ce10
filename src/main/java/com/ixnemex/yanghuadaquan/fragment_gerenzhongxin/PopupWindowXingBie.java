/*
 * Builds in code a full-width popup with a row for each of the two genders and a cancel row. Each
 * click goes to one listener, which checks the clicked view's id.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;

/**
 * 选择性别：男、女、取消
 */
public class PopupWindowXingBie extends PopupWindow {

    /**
     * Null until setTouXiangClickListener is called; clicks before that do nothing.
     */
    private XingBieClickListener listener;

    public interface XingBieClickListener {
        void setXingBieOnItemClick(android.view.View v);
    }

    public PopupWindowXingBie(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addItem(context, layout, R.id.pop_xingbie_nan, "男");
        addItem(context, layout, R.id.pop_xingbie_nv, "女");
        // The cancel row gets id 0, so the listener sees v.getId() == 0 for it rather than a
        // resource id.
        addItem(context, layout, 0, "取消");
        setContentView(layout);
        // Focusable with a background, so an outside touch or a back press dismisses the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addItem(Context context, LinearLayout layout, int id, String text) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 36 pixels above and below the text, not scaled by screen density.
        tv.setPadding(0, 36, 0, 36);
        // The listener field is read when the row is clicked, so a listener set after construction
        // is used.
        tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.setXingBieOnItemClick(v);
            }
        });
        layout.addView(tv);
    }

    public void setTouXiangClickListener(XingBieClickListener listener) {
        this.listener = listener;
    }
}
