/*
 * Keeps added items in order in a package-visible list, which SwipeRecyclerView checks for
 * emptiness.
 */
package com.ixnemex.yanghuadaquan.wedgit.recyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一侧的侧滑菜单
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
