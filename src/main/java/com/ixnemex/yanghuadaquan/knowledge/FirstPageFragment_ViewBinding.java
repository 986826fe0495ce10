/*
 * Butter Knife view binding for FirstPageFragment: the constructor looks up five required views by
 * id in the inflated layout and stores them in the fragment's fields, and unbind clears those
 * fields again.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  public FirstPageFragment_ViewBinding(FirstPageFragment target, View source) {
    this.target = target;

    target.ivFirstPage = Utils.findRequiredViewAsType(source, R.id.iv_first_page, "field 'ivFirstPage'", ImageView.class);
    target.rvFirstPage = Utils.findRequiredViewAsType(source, R.id.rv_first_page, "field 'rvFirstPage'", RecyclerView.class);
    target.cfFirstPage = Utils.findRequiredViewAsType(source, R.id.cf_first_page, "field 'cfFirstPage'", ClassicsFooter.class);
    target.srlFirstPage = Utils.findRequiredViewAsType(source, R.id.srl_first_page, "field 'srlFirstPage'", SmartRefreshLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstPageFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once. Nulling the fields afterwards drops the fragment's references to the destroyed view
    // tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirstPage = null;
    target.rvFirstPage = null;
    target.cfFirstPage = null;
    target.srlFirstPage = null;
    target.tvRefresh = null;
  }
}
