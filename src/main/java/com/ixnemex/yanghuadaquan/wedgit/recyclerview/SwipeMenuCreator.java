/*
 * Callback that fills the left and right menus for the row at a given adapter position.
 */
package com.ixnemex.yanghuadaquan.wedgit.recyclerview;

/**
 * 为每一行建侧滑菜单
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
