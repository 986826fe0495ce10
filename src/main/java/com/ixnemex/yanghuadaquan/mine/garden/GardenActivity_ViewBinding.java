/*
 * Connects GardenActivity's view fields to the inflated layout. The constructor looks up each view
 * by id inside source and casts it to the field's type, and unbind clears the same fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted field
 * name appears in that error message. The layout must therefore contain every id listed here.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class GardenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private GardenActivity target;

  public GardenActivity_ViewBinding(GardenActivity target, View source) {
    this.target = target;

    target.ivGardenList = Utils.findRequiredViewAsType(source, R.id.iv_garden_list, "field 'ivGardenList'", ImageView.class);
    target.rlvGardenList = Utils.findRequiredViewAsType(source, R.id.rlv_garden_list, "field 'rlvGardenList'", RecyclerView.class);
    target.cfGardenList = Utils.findRequiredViewAsType(source, R.id.cf_garden_list, "field 'cfGardenList'", ClassicsFooter.class);
    target.srlGardenList = Utils.findRequiredViewAsType(source, R.id.srl_garden_list, "field 'srlGardenList'", SmartRefreshLayout.class);
    target.tvNoDes = Utils.findRequiredViewAsType(source, R.id.tv_no_des, "field 'tvNoDes'", TextView.class);
    target.tvNoSend = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.tvGardenAdd = Utils.findRequiredViewAsType(source, R.id.tv_garden_add, "field 'tvGardenAdd'", TextView.class);
    target.etGardenSearch = Utils.findRequiredViewAsType(source, R.id.et_garden_search, "field 'etGardenSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    GardenActivity target = this.target;
    // Because target was cleared by the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views; the activity must not touch them after unbinding.
    target.ivGardenList = null;
    target.rlvGardenList = null;
    target.cfGardenList = null;
    target.srlGardenList = null;
    target.tvNoDes = null;
    target.tvNoSend = null;
    target.llNoContent = null;
    target.tvGardenAdd = null;
    target.etGardenSearch = null;
  }
}
