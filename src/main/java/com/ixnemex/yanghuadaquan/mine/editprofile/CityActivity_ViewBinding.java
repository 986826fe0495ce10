/*
 * Connects CityActivity's rlvArea and ll fields to views in the given root by id, and clears them
 * again on unbind.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        // Fails at once if the id is missing from the layout or the view found is of another type.
        target.rlvArea = Utils.findRequiredViewAsType(source, R.id.rlv_area, "field 'rlvArea'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvArea = null;
        target.ll = null;
    }
}
