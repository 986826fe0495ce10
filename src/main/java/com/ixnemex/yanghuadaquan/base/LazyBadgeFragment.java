package com.ixnemex.yanghuadaquan.base;

/**
 * 带角标的懒加载 Fragment，子类重写 onCreateView 而不是 createView；其余同 LazyViewFragment
 */
public abstract class LazyBadgeFragment extends LazyViewFragment {
}
