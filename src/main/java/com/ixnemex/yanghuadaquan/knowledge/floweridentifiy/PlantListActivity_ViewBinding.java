/*
 * Binds PlantListActivity's five view fields to the views with matching ids under a source view,
 * and clears them again on unbind. Each lookup fails at bind time if the id is missing or the view
 * has another type. unbind may run only once per binding.
 */
package com.ixnemex.yanghuadaquan.knowledge.floweridentifiy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class PlantListActivity_ViewBinding implements Unbinder {
  private PlantListActivity target;

  public PlantListActivity_ViewBinding(PlantListActivity target, View source) {
    this.target = target;

    target.ivPlantList = Utils.findRequiredViewAsType(source, R.id.iv_plant_list, "field 'ivPlantList'", ImageView.class);
    target.rlvPlantList = Utils.findRequiredViewAsType(source, R.id.rlv_plant_list, "field 'rlvPlantList'", RecyclerView.class);
    target.cfPlantList = Utils.findRequiredViewAsType(source, R.id.cf_plant_list, "field 'cfPlantList'", ClassicsFooter.class);
    target.srlPlantList = Utils.findRequiredViewAsType(source, R.id.srl_plant_list, "field 'srlPlantList'", SmartRefreshLayout.class);
    target.tvPlantList = Utils.findRequiredViewAsType(source, R.id.tv_plant_list, "field 'tvPlantList'", TextView.class);
  }

  @Override
  public void unbind() {
    PlantListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlantList = null;
    target.rlvPlantList = null;
    target.cfPlantList = null;
    target.srlPlantList = null;
    target.tvPlantList = null;
  }
}
