/*
 * A GridView that, by default, measures tall enough for all its rows. This lets it sit inside a
 * scrolling parent and show every item, not just a scrollable window of them.
 */
package com.hc.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public boolean wrapContent = true;

    public MyGridView(Context context) {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapContent) {
            // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 fits in the size
            // bits; AT_MOST then lets the grid take as much height as its rows need.
            int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, mExpandSpec);
        } else {
            // With wrapContent false, the parent's height spec applies unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
