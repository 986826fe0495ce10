/*
 * Butter Knife view binding for FollowFragment: the constructor looks up six required views by id
 * in the inflated layout, including the LoginView and the refresh tip, and stores them in the
 * fragment's fields; unbind clears them again.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.LoginView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ImageView.class);
    target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlvList'", RecyclerView.class);
    target.cfList = Utils.findRequiredViewAsType(source, R.id.cf_list, "field 'cfList'", ClassicsFooter.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
    target.lovNoLogin = Utils.findRequiredViewAsType(source, R.id.lov_no_login, "field 'lovNoLogin'", LoginView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    // Nulling the fields lets code such as showRefreshTip see a null tvRefresh after the view is
    // destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.rlvList = null;
    target.cfList = null;
    target.srlList = null;
    target.lovNoLogin = null;
    target.tvRefresh = null;
  }
}
