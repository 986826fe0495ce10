/*
 * RecyclerView with an ItemTouchHelper attached in its constructor. It allows left swipes only on
 * rows whose SwipeMenuCreator gives a non-empty right menu, and no drag directions. A finished
 * swipe records the row's position and passes it to the menu listener. smoothCloseMenu then asks
 * the adapter to rebind that row so it shows again.
 */
package com.ixnemex.yanghuadaquan.wedgit.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可侧滑的列表：右侧菜单有项的行可向左滑，滑出即点中右侧菜单第一项；smoothCloseMenu 把该行复原
 */
public class SwipeRecyclerView extends RecyclerView {

    public interface OnItemMenuClickListener {
        void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
    }

    private SwipeMenuCreator menuCreator;
    private OnItemMenuClickListener menuClickListener;
    /**
     * NO_POSITION while no swiped row is waiting to be restored.
     */
    private int swipedPosition = NO_POSITION;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, ViewHolder viewHolder) {
                // Called per row as a swipe may start, so the menus are built afresh through the
                // creator each time.
                return hasRightMenu(viewHolder.getAdapterPosition()) ? ItemTouchHelper.LEFT : 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                // Stored before the callback, so the listener can call smoothCloseMenu from inside
                // it.
                swipedPosition = viewHolder.getAdapterPosition();
                if (menuClickListener != null) {
                    // Each swipe gets a new, empty bridge object.
                    menuClickListener.onItemClick(new SwipeMenuBridge(), swipedPosition);
                }
            }
        }).attachToRecyclerView(this);
    }

    private boolean hasRightMenu(int position) {
        if (menuCreator == null || position == NO_POSITION) {
            return false;
        }
        SwipeMenu right = new SwipeMenu();
        // The creator decides row by row: one that adds an item to rightMenu only for even
        // positions makes only even rows swipeable.
        menuCreator.onCreateMenu(new SwipeMenu(), right, position);
        return !right.items.isEmpty();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void smoothCloseMenu() {
        if (swipedPosition != NO_POSITION && getAdapter() != null) {
            // Rebinding the swiped row shows it again. The position is then cleared, so a second
            // call does nothing.
            getAdapter().notifyItemChanged(swipedPosition);
            swipedPosition = NO_POSITION;
        }
    }
}
