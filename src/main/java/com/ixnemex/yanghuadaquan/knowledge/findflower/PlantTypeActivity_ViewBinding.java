/*
 * Connects PlantTypeActivity's five view fields to the views with matching ids under the source
 * view, and detaches them again. The constructor uses Utils.findRequiredViewAsType for every
 * field. unbind clears the fields and may be called only once.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class PlantTypeActivity_ViewBinding implements Unbinder {
    public PlantTypeActivity_ViewBinding(PlantTypeActivity target, View source) {
        this.target = target;

        target.ivPlantType = Utils.findRequiredViewAsType(source, R.id.iv_plant_type, "field 'ivPlantType'", ImageView.class);
        target.rlvPlantType = Utils.findRequiredViewAsType(source, R.id.rlv_plant_type, "field 'rlvPlantType'", RecyclerView.class);
        target.cfPlantType = Utils.findRequiredViewAsType(source, R.id.cf_plant_type, "field 'cfPlantType'", ClassicsFooter.class);
        target.srlPlantType = Utils.findRequiredViewAsType(source, R.id.srl_plant_type, "field 'srlPlantType'", SmartRefreshLayout.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    }
    /**
     * Non-null from construction until unbind, and doubles as the marker that the bindings are
     * still live.
     */
    private PlantTypeActivity target;

    @Override
    public void unbind() {
        PlantTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind reaches the exception above.
        this.target = null;

        target.ivPlantType = null;
        target.rlvPlantType = null;
        target.cfPlantType = null;
        target.srlPlantType = null;
        target.llNoContent = null;
    }
}
