/*
 * Attaches PlantListFragment's view fields to its inflated layout and detaches them again. The
 * constructor finds each view by id, checks its type and writes it into the fragment. unbind nulls
 * the same six fields.
 */
package com.ixnemex.yanghuadaquan.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class PlantListFragment_ViewBinding implements Unbinder {
  private PlantListFragment target;

  public PlantListFragment_ViewBinding(PlantListFragment target, View source) {
    this.target = target;

    // A missing id or a view of a different type makes the lookup throw, so a layout mismatch
    // shows up when the fragment binds.
    target.ivSearchList = Utils.findRequiredViewAsType(source, R.id.iv_search_list, "field 'ivSearchList'", ImageView.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    target.cfSearchList = Utils.findRequiredViewAsType(source, R.id.cf_search_list, "field 'cfSearchList'", ClassicsFooter.class);
    target.srlSearchList = Utils.findRequiredViewAsType(source, R.id.srl_search_list, "field 'srlSearchList'", SmartRefreshLayout.class);
    target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tvNoContentDes, "field 'tvNoContentDes'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.llNoContent, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantListFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its onError callback checks before it
    // touches srlSearchList.
    target.ivSearchList = null;
    target.rlvSearchList = null;
    target.cfSearchList = null;
    target.srlSearchList = null;
    target.tvNoContentDes = null;
    target.llNoContent = null;
  }
}
