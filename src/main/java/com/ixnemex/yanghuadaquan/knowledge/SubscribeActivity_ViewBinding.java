/*
 * Binds SubscribeActivity's two grids from its layout and nulls them on unbind.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
    private SubscribeActivity target;

    /**
     * Both lookups throw if the id is missing or is not a RecyclerView.
     */
    public SubscribeActivity_ViewBinding(SubscribeActivity target, View source) {
        this.target = target;

        target.rlvSubscribeMy = Utils.findRequiredViewAsType(source, R.id.rlv_subscribe_my, "field 'rlvSubscribeMy'", RecyclerView.class);
        target.rlvSubscribeAdd = Utils.findRequiredViewAsType(source, R.id.rlv_subscribe_add, "field 'rlvSubscribeAdd'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscribeActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvSubscribeMy = null;
        target.rlvSubscribeAdd = null;
    }
}
