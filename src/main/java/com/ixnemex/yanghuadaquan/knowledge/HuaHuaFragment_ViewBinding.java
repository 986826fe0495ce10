/*
 * Finds the four views bound in HuaHuaFragment by id, casts them and stores them in its fields,
 * then clears those fields on unbind. Any view that is missing or of the wrong type makes the
 * constructor throw.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class HuaHuaFragment_ViewBinding implements Unbinder {
  private HuaHuaFragment target;

  public HuaHuaFragment_ViewBinding(HuaHuaFragment target, View source) {
    this.target = target;

    target.ivFirstPage = Utils.findRequiredViewAsType(source, R.id.iv_first_page, "field 'ivFirstPage'", ImageView.class);
    target.rvFirstPage = Utils.findRequiredViewAsType(source, R.id.rv_first_page, "field 'rvFirstPage'", RecyclerView.class);
    target.cfFirstPage = Utils.findRequiredViewAsType(source, R.id.cf_first_page, "field 'cfFirstPage'", ClassicsFooter.class);
    target.srlFirstPage = Utils.findRequiredViewAsType(source, R.id.srl_first_page, "field 'srlFirstPage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HuaHuaFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null, so any later callback that touches them
    // would fail.
    target.ivFirstPage = null;
    target.rvFirstPage = null;
    target.cfFirstPage = null;
    target.srlFirstPage = null;
  }
}
