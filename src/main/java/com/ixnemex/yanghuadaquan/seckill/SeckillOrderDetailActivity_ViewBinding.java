/*
 * Binds SeckillOrderDetailActivity's view fields to views under a layout root. It wires three of
 * them, the order-number copy, cancel and logistics buttons, to the activity's
 * onViewClicked(View). Each required lookup fails with an exception naming the field if the id is
 * missing or the view has the wrong type. unbind clears every bound field, removes the three click
 * listeners and drops the target; a second call throws IllegalStateException.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class SeckillOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind uses this to reach the activity's fields, and sets it to null to mark the binding as
   * cleared.
   */
  private SeckillOrderDetailActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewOrdersCopy;

  private View viewOrdersCancle;

  private View viewOrdersWuliu;

  public SeckillOrderDetailActivity_ViewBinding(final SeckillOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception message when the view cannot be found or
    // cast.
    target.tvOrdersDetailState = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_state, "field 'tvOrdersDetailState'", TextView.class);
    target.tvOrdersDetailName = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_name, "field 'tvOrdersDetailName'", TextView.class);
    target.tvOrdersDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_phone, "field 'tvOrdersDetailPhone'", TextView.class);
    target.tvOrdersDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_address, "field 'tvOrdersDetailAddress'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvOrdersDetailOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_ordersNum, "field 'tvOrdersDetailOrdersNum'", TextView.class);
    // Clickable views are looked up as a plain View first and then cast, so the same reference can
    // also take the listener.
    view = Utils.findRequiredView(source, R.id.tv_orders_detail_ordersCopy, "field 'tvOrdersDetailOrdersCopy' and method 'onViewClicked'");
    target.tvOrdersDetailOrdersCopy = Utils.castView(view, R.id.tv_orders_detail_ordersCopy, "field 'tvOrdersDetailOrdersCopy'", TextView.class);
    viewOrdersCopy = view;
    // Ignores a repeat click that arrives before the first one has been handled. All three buttons
    // call the same method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrdersDetailOrdersTime = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_ordersTime, "field 'tvOrdersDetailOrdersTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orders_detail_cancle, "field 'tvOrdersDetailCancle' and method 'onViewClicked'");
    target.tvOrdersDetailCancle = Utils.castView(view, R.id.tv_orders_detail_cancle, "field 'tvOrdersDetailCancle'", TextView.class);
    viewOrdersCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orders_detail_wuliu, "field 'tvOrdersDetailWuliu' and method 'onViewClicked'");
    target.tvOrdersDetailWuliu = Utils.castView(view, R.id.tv_orders_detail_wuliu, "field 'tvOrdersDetailWuliu'", TextView.class);
    viewOrdersWuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, which makes any later call fail the
    // null check.
    SeckillOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrdersDetailState = null;
    target.tvOrdersDetailName = null;
    target.tvOrdersDetailPhone = null;
    target.tvOrdersDetailAddress = null;
    target.llContainer = null;
    target.tvOrdersDetailOrdersNum = null;
    target.tvOrdersDetailOrdersCopy = null;
    target.tvOrdersDetailOrdersTime = null;
    target.tvOrdersDetailCancle = null;
    target.tvOrdersDetailWuliu = null;
    target.bottom = null;

    // Listeners are removed through the kept views, because the target's fields were nulled just
    // above.
    viewOrdersCopy.setOnClickListener(null);
    viewOrdersCopy = null;
    viewOrdersCancle.setOnClickListener(null);
    viewOrdersCancle = null;
    viewOrdersWuliu.setOnClickListener(null);
    viewOrdersWuliu = null;
  }
}
