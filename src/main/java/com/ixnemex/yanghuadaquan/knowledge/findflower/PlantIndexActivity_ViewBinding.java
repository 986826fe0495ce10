/*
 * Binds PlantIndexActivity's one annotated field, the index RecyclerView, by id and type, failing
 * with the field name when the view is missing or of another type; unbind clears it and throws if
 * the bindings were already cleared.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class PlantIndexActivity_ViewBinding implements Unbinder {
    private PlantIndexActivity target;

    public PlantIndexActivity_ViewBinding(PlantIndexActivity target, View source) {
        this.target = target;
        target.rlvPlantIndex = Utils.findRequiredViewAsType(source, R.id.rlv_plant_index, "field 'rlvPlantIndex'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlvPlantIndex = null;
    }
}
