/*
 * Builds in code a full-width popup of three text rows and passes every row click to one listener,
 * which tells the rows apart by view id.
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
 * 更换头像：从相册选、拍照、取消
 */
public class PopupWindowTouXiang extends PopupWindow {

    /**
     * Null until setTouXiangClickListener is called; clicks before that are ignored.
     */
    private TouXiangClickListener listener;

    public interface TouXiangClickListener {
        void setOnItemClick(android.view.View v);
    }

    public PopupWindowTouXiang(Context context) {
        // The width matches the parent and the height wraps the three rows.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addItem(context, layout, R.id.pop_touxiang_tuku, "从相册中选择");
        addItem(context, layout, R.id.pop_touxiang_paizhao, "拍照");
        addItem(context, layout, R.id.pop_touxiang_quxiao, "取消");
        setContentView(layout);
        // Being focusable with a non-null background lets a touch outside the popup or the back
        // key dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addItem(Context context, LinearLayout layout, int id, String text) {
        TextView tv = new TextView(context);
        // The id is what the listener checks; for example, the second row carries
        // R.id.pop_touxiang_paizhao.
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp, so rows are shorter on denser screens.
        tv.setPadding(0, 36, 0, 36);
        // The listener field is read at click time, not when the row is built, so a listener set
        // after construction still receives clicks.
        tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnItemClick(v);
            }
        });
        layout.addView(tv);
    }

    public void setTouXiangClickListener(TouXiangClickListener listener) {
        this.listener = listener;
    }
}
