/*
 * RecyclerView decoration that reserves sectionHeight pixels above the first item of each group
 * and paints a header in that space. Group names come from getSectionTag, which by default falls
 * through getGroupName to getSectionTitle; a null name means no header. getItemOffsets and onDraw
 * both use isSectionStart, so the reserved space and the drawing stay in step. A header is either
 * a view from the ViewFactory or a filled bar with the name as text.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.utils.DisplayUtil;

/**
 * 列表分组头：分组名与上一项不同的项上方画一条分组栏（文字，或 ViewFactory 给的视图）。
 * 子类重写 getSectionTag / getGroupName / getSectionTitle 之一给出分组名。
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    public interface ViewFactory {
        View createView(int position);
    }

    /**
     * Default height is DisplayUtil.dp2px(30). setSectionHeight and setGroupHeight both overwrite
     * this same value.
     */
    protected int sectionHeight = DisplayUtil.dp2px(30);
    private final Paint background = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFactory viewFactory;

    public SectionDecoration() {
        background.setColor(0xFFF8F8F8);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(DisplayUtil.dp2px(16));
    }

    /**
     * The chain getSectionTag → getGroupName → getSectionTitle lets a subclass override any one of
     * the three. The base title is null, so with no override no headers appear.
     */
    public String getSectionTag(int position) {
        return getGroupName(position);
    }

    public String getGroupName(int pos) {
        return getSectionTitle(pos);
    }

    public String getSectionTitle(int position) {
        return null;
    }

    public void setSectionHeight(int height) {
        sectionHeight = height;
    }

    public void setGroupHeight(int height) {
        sectionHeight = height;
    }

    /**
     * Same effect as setGroupBackground; both set the bar paint colour.
     */
    public void setSectionBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setGroupBackground(int color) {
        background.setColor(color);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setViewFactory(ViewFactory factory) {
        viewFactory = factory;
    }

    /**
     * position 是否新分组的第一项
     */
    protected boolean isSectionStart(int position) {
        String tag = getSectionTag(position);
        // A group starts at position 0 or wherever the tag differs from the previous one: tags A,
        // A, B give headers at 0 and 2. A null tag never starts a group, and a non-null tag after
        // a null one does.
        return tag != null && (position == 0 || !tag.equals(getSectionTag(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without a known adapter position get no extra space.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isSectionStart(position)) {
            outRect.top = sectionHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are checked, so headers are drawn only above visible group starts
        // and none stays pinned at the top.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isSectionStart(position)) {
                continue;
            }
            // The header fills the gap that getItemOffsets left directly above the child.
            int top = child.getTop() - sectionHeight;
            if (viewFactory != null) {
                // A new header view is created, measured exactly to parent width × sectionHeight,
                // and laid out for every drawn start item on each draw pass.
                View header = viewFactory.createView(position);
                header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(sectionHeight, View.MeasureSpec.EXACTLY));
                header.layout(0, 0, parent.getWidth(), sectionHeight);
                c.save();
                // The view is laid out at 0,0 and the canvas is shifted to top; save and restore
                // undo the shift before the next item.
                c.translate(0, top);
                header.draw(c);
                c.restore();
            } else {
                // The bar spans the parent width minus horizontal padding, from top down to the
                // child's top.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), background);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Text starts dp2px(15) right of the left padding. The baseline top +
                // (sectionHeight − ascent − descent) / 2 centres it vertically; ascent is
                // negative, so height 90, ascent −30, descent 8 gives a baseline at top + 56.
                c.drawText(getSectionTag(position), parent.getPaddingLeft() + DisplayUtil.dp2px(15),
                        top + (sectionHeight - fm.ascent - fm.descent) / 2, textPaint);
            }
        }
    }
}
