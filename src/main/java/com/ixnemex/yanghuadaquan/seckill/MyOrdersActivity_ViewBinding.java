/*
 * Binds MyOrdersActivity's tab layout and pager by ID from the source view into its fields, and
 * throws if either is missing or of another type. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc.base.wedgit.EnhanceMatchSizeTabLayout;
import com.ixnemex.yanghuadaquan.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.tbMyOrders = Utils.findRequiredViewAsType(source, R.id.tb_my_orders, "field 'tbMyOrders'", EnhanceMatchSizeTabLayout.class);
    target.vpMyOrders = Utils.findRequiredViewAsType(source, R.id.vp_my_orders, "field 'vpMyOrders'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMyOrders = null;
    target.vpMyOrders = null;
  }
}
