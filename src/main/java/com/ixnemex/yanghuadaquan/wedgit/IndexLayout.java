/*
 * A frame that hosts a 24dp-wide letter bar on its right edge, centred vertically. The bar's
 * height is the frame's measured height times a ratio, 1 by default. IndexBar splits its height
 * into equal cells, one per letter, and draws each letter centred in its cell. It maps the touch y
 * to a cell and reports the letter under the finger each time the cell changes.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引栏的容器；索引栏高度为容器高度乘以 setIndexBarHeightRatio 的比例
 */
public class IndexLayout extends FrameLayout {

    private final IndexBar indexBar;
    private float heightRatio = 1;

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) (24 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    public void setIndexBarHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar's height is set before the frame measures its children, so each pass uses the
        // current ratio; 1000px at 0.6 gives 600px.
        indexBar.getLayoutParams().height = (int) (MeasureSpec.getSize(heightMeasureSpec) * heightRatio);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface IndexChangeListener {
        void indexChanged(String index);
    }

    /**
     * 竖排索引字母，按住或滑动时回报所在字母
     */
    public static class IndexBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> indexs = new ArrayList<>();
        private IndexChangeListener listener;
        /**
         * Index of the last reported letter, or −1 when no finger is down, so a new touch reports
         * its letter even if it is the same one again.
         */
        private int current = -1;

        public IndexBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        public void setIndexsList(List<String> indexs) {
            this.indexs = indexs;
            invalidate();
        }

        public void setIndexChangeListener(IndexChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexs.isEmpty()) {
                return false;
            }
            // Clamped so touches above or below the bar map to the first or last letter; 26
            // letters on 520px with y = 100 give cell 5.
            int i = Math.max(0, Math.min(indexs.size() - 1, (int) (event.getY() * indexs.size() / getHeight())));
            // Lifting or cancelling only resets the current letter and reports nothing.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                current = -1;
            } else if (i != current) {
                current = i;
                if (listener != null) {
                    listener.indexChanged(indexs.get(i));
                }
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (indexs.isEmpty()) {
                return;
            }
            float cell = getHeight() / (float) indexs.size();
            for (int i = 0; i < indexs.size(); i++) {
                // Subtracting half of ascent plus descent centres the glyph vertically on the
                // cell's midpoint.
                canvas.drawText(indexs.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}
