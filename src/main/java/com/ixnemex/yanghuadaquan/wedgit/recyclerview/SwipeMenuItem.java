/*
 * An item has effect only by being present in a SwipeMenu. The constructor and each setter store
 * nothing, so the context, background, text, colours and sizes passed in are dropped.
 */
package com.ixnemex.yanghuadaquan.wedgit.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单的一项。SwipeRecyclerView 滑出即执行，不画按钮，外观设置只为链式调用
 */
public class SwipeMenuItem {

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackground(Drawable background) {
        return this;
    }

    public SwipeMenuItem setText(String text) {
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        return this;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        return this;
    }
}
