/*
 * FlowLayout whose children come from a TagAdapter and which allows at most one selected tag, kept
 * as a position set. fill rebuilds all views and restores their selected state from the set; it
 * runs on setAdapter and on each notifyDataChanged. A click calls toggle, which clears every
 * selection, selects the clicked tag unless it was the selected one, and reports the new set.
 */
package com.ixnemex.yanghuadaquan.wedgit.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 由 TagAdapter 填充的流式标签，单选：点一个选中，再点取消；setUnableSelected 中为 false 的不可选
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagSelectListener {
        void onTagSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();
    private List<Boolean> selectable;
    private OnTagSelectListener listener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Later notifyDataChanged calls rebuild the views through fill. The selection is cleared
        // only here, not when data changes.
        adapter.setOnDataChanged(this::fill);
        selected.clear();
        fill();
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the internal selection.
        return new HashSet<>(selected);
    }

    public void setUnableSelected(List<Boolean> selectable) {
        // List index matches tag position. FALSE blocks selection; positions past the list's end,
        // or with null, stay selectable.
        this.selectable = selectable;
    }

    public void setOnSelectListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> toggle(position, v));
            tag.setSelected(selected.contains(i));
            addView(tag);
        }
    }

    private void toggle(int position, View view) {
        if (selectable != null && position < selectable.size() && Boolean.FALSE.equals(selectable.get(position))) {
            return;
        }
        // Decided before clearing: clicking the selected tag deselects it, and any other tag
        // becomes selected.
        boolean select = !selected.contains(position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
            // unSelected is reported only for a position that was in the set, with that position's
            // current child view.
            if (selected.remove(i)) {
                adapter.unSelected(i, getChildAt(i));
            }
        }
        selected.clear();
        if (select) {
            selected.add(position);
            view.setSelected(true);
            adapter.onSelected(position, view);
        }
        if (listener != null) {
            // The listener gets a fresh copy, which is empty after a deselect.
            listener.onTagSelected(getSelectedList());
        }
    }
}
