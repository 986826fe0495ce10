/*
 * Gives every item the same inset of space/2 on all four sides, so neighbours end up space apart
 * and the outer edges get half of that.
 */
package com.ixnemex.yanghuadaquan.wedgit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格项之间的间距：每项四周各留 space/2
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public SpaceItemDecoration(int space) {
        // Integer division: an odd space of 7 gives 3 per side, so gaps of 6.
        half = space / 2;
    }

    public SpaceItemDecoration(int space, int spanCount) {
        this(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
