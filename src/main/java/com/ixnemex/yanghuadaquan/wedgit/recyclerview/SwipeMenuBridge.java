package com.ixnemex.yanghuadaquan.wedgit.recyclerview;

/**
 * 被点中的菜单（SwipeRecyclerView 只有右侧第一项）
 */
public class SwipeMenuBridge {
}
