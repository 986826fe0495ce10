/*
 * Fills MyOrdersFragment's five view fields from the inflated fragment layout. Each lookup throws
 * if its ID is absent or the view has another type. unbind is called from the fragment's
 * onDestroyView; it nulls all five fields and refuses a second call with IllegalStateException.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class MyOrdersFragment_ViewBinding implements Unbinder {
  private MyOrdersFragment target;

  public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
    this.target = target;

    target.rlvMyOrders = Utils.findRequiredViewAsType(source, R.id.rlv_my_orders, "field 'rlvMyOrders'", RecyclerView.class);
    target.cfMyOrders = Utils.findRequiredViewAsType(source, R.id.cf_my_orders, "field 'cfMyOrders'", ClassicsFooter.class);
    target.srlMyOrders = Utils.findRequiredViewAsType(source, R.id.srl_my_orders, "field 'srlMyOrders'", SmartRefreshLayout.class);
    target.llMyOrdersNo = Utils.findRequiredViewAsType(source, R.id.ll_my_orders_no, "field 'llMyOrdersNo'", LinearLayout.class);
    target.ivMyOrders = Utils.findRequiredViewAsType(source, R.id.iv_my_orders, "field 'ivMyOrders'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvMyOrders = null;
    target.cfMyOrders = null;
    // After this, srlMyOrders is null; the fragment's network callbacks test it to skip view
    // updates once the view is gone.
    target.srlMyOrders = null;
    target.llMyOrdersNo = null;
    target.ivMyOrders = null;
  }
}
