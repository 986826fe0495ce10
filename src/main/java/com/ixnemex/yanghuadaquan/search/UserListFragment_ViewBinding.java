/*
 * Connects the six view fields of a UserListFragment to views found by id under a given root view,
 * and clears them again on unbind. The constructor fills every field in one pass. unbind nulls
 * those fields and the held target, so it may be called only once per binding.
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

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error; fields after a failing lookup stay unset.
    target.ivSearchList = Utils.findRequiredViewAsType(source, R.id.iv_search_list, "field 'ivSearchList'", ImageView.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    target.cfSearchList = Utils.findRequiredViewAsType(source, R.id.cf_search_list, "field 'cfSearchList'", ClassicsFooter.class);
    target.srlSearchList = Utils.findRequiredViewAsType(source, R.id.srl_search_list, "field 'srlSearchList'", SmartRefreshLayout.class);
    target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserListFragment target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchList = null;
    target.rlvSearchList = null;
    target.cfSearchList = null;
    target.srlSearchList = null;
    target.tvNoContentDes = null;
    target.llNoContent = null;
  }
}
