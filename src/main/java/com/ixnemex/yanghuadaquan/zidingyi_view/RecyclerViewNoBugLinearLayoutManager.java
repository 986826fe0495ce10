/*
 * Linear layout manager that lays out as usual but catches an IndexOutOfBoundsException from a
 * layout pass and logs it, so that pass ends early instead of crashing the app.
 */
package com.ixnemex.yanghuadaquan.zidingyi_view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据变化与布局不同步时 RecyclerView 会抛 IndexOutOfBoundsException，这里吞掉只记日志
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("NoBugLayoutManager", "onLayoutChildren", e);
        }
    }
}
