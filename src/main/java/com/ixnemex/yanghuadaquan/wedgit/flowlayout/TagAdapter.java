/*
 * Holds the tag data and builds one view per item for TagFlowLayout. getView defaults to
 * createTagView, which throws unless overridden. notifyDataChanged runs the callback TagFlowLayout
 * installs in setAdapter, so before that it does nothing.
 */
package com.ixnemex.yanghuadaquan.wedgit.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据与标签视图；子类重写 getView（或 createTagView）建标签
 */
public abstract class TagAdapter<T> {

    /**
     * The list reference is stored as given, so later changes to it show after notifyDataChanged.
     */
    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so fill never calls getItem on it.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public View getView(FlowLayout parent, int position, T t) {
        return createTagView(parent, position, t);
    }

    public View createTagView(FlowLayout parent, int position, T t) {
        throw new UnsupportedOperationException("getView or createTagView must be overridden");
    }

    /**
     * 标签被选中
     */
    public void onSelected(int position, View view) {
    }

    /**
     * 标签被取消选中
     */
    public void unSelected(int position, View view) {
    }

    /**
     * 数据变了，重建所有标签
     */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /**
     * Package-private so that only TagFlowLayout in this package installs the rebuild callback.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
