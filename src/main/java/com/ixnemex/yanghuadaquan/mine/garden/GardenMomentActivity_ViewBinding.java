/*
 * Connects GardenMomentActivity's eight view fields to the inflated layout by id inside source,
 * casting each to its field's type; unbind sets all of them back to null. findRequiredViewAsType
 * throws when a view is absent or of another type, naming the field in the message. The layout
 * must therefore hold every id listed here, including the ones only the owner sees.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class GardenMomentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it before the fields.
   */
  private GardenMomentActivity target;

  public GardenMomentActivity_ViewBinding(GardenMomentActivity target, View source) {
    this.target = target;

    target.ivGardenMomentList = Utils.findRequiredViewAsType(source, R.id.iv_garden_moment_list, "field 'ivGardenMomentList'", ImageView.class);
    target.rlvGardenMomentList = Utils.findRequiredViewAsType(source, R.id.rlv_garden_moment_list, "field 'rlvGardenMomentList'", RecyclerView.class);
    target.cfGardenMomentList = Utils.findRequiredViewAsType(source, R.id.cf_garden_moment_list, "field 'cfGardenMomentList'", ClassicsFooter.class);
    target.srlGardenMomentList = Utils.findRequiredViewAsType(source, R.id.srl_garden_moment_list, "field 'srlGardenMomentList'", SmartRefreshLayout.class);
    target.rlGardenMomentListSend = Utils.findRequiredViewAsType(source, R.id.rl_garden_moment_list_send, "field 'rlGardenMomentListSend'", RelativeLayout.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.tvNoDes = Utils.findRequiredViewAsType(source, R.id.tv_no_des, "field 'tvNoDes'", TextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
  }

  @Override
  public void unbind() {
    GardenMomentActivity target = this.target;
    // Makes unbind usable once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them fails.
    target.ivGardenMomentList = null;
    target.rlvGardenMomentList = null;
    target.cfGardenMomentList = null;
    target.srlGardenMomentList = null;
    target.rlGardenMomentListSend = null;
    target.llNo = null;
    target.tvNoDes = null;
    target.ivNo = null;
  }
}
