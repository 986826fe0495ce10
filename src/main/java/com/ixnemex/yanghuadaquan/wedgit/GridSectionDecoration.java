/*
 * Offsets grid items below a full-width header at position 0. Items from position 1 on sit in rows
 * of spanCount. Every item in a row that holds a section start gets the section height as top
 * offset, which keeps the row level. Position 0 and unknown positions use the base decoration.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分组头：位置 0 是占满一行的头部，其后每 spanCount 项一行；含分组开始项的行整行下移，
 * 每项左右各留 spacing。
 */
public class GridSectionDecoration extends SectionDecoration {

    private final int itemCount;
    private final int spanCount;
    private final int spacing;

    public GridSectionDecoration(int itemCount, int spanCount, int spacing) {
        this.itemCount = itemCount;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position <= 0) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        // Example: spanCount 3 and position 5 give 5 − (4 % 3) = 4, so the row holds positions
        // 4..6.
        int rowStart = position - (position - 1) % spanCount;
        for (int p = rowStart; p < rowStart + spanCount && p <= itemCount; p++) {
            if (isSectionStart(p)) {
                outRect.top = sectionHeight;
                break;
            }
        }
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
