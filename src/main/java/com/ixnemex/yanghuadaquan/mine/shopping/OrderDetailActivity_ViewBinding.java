/*
 * Binds OrderDetailActivity's views by id from a source view and wires two of them, the copy and
 * cancel text views, to the activity's onViewClicked through debouncing click listeners. The
 * constructor fills the activity's fields and keeps the two clickable views. unbind may run only
 * once after that: it nulls the activity's fields, removes both listeners and drops the kept
 * views.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a second unbind call can be detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's field is already
   * null.
   */
  private View viewOrdersDetailOrdersCopy;

  private View viewOrdersDetailCancle;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrdersDetailState = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_state, "field 'tvOrdersDetailState'", TextView.class);
    target.tvOrdersDetailName = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_name, "field 'tvOrdersDetailName'", TextView.class);
    target.tvOrdersDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_phone, "field 'tvOrdersDetailPhone'", TextView.class);
    target.tvOrdersDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_address, "field 'tvOrdersDetailAddress'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvOrdersDetailOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_orders_num, "field 'tvOrdersDetailOrdersNum'", TextView.class);
    // Looked up as a plain View first, because the same view is both cast into the typed field and
    // given a listener; a missing id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_orders_detail_orders_copy, "field 'tvOrdersDetailOrdersCopy' and method 'onViewClicked'");
    target.tvOrdersDetailOrdersCopy = Utils.castView(view, R.id.tv_orders_detail_orders_copy, "field 'tvOrdersDetailOrdersCopy'", TextView.class);
    viewOrdersDetailOrdersCopy = view;
    // Both clickable views route to the same onViewClicked, which has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrdersDetailOrdersTime = Utils.findRequiredViewAsType(source, R.id.tv_orders_detail_orders_time, "field 'tvOrdersDetailOrdersTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orders_detail_cancle, "field 'tvOrdersDetailCancle' and method 'onViewClicked'");
    target.tvOrdersDetailCancle = Utils.castView(view, R.id.tv_orders_detail_cancle, "field 'tvOrdersDetailCancle'", TextView.class);
    viewOrdersDetailCancle = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
    target.bottom = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    viewOrdersDetailOrdersCopy.setOnClickListener(null);
    viewOrdersDetailOrdersCopy = null;
    viewOrdersDetailCancle.setOnClickListener(null);
    viewOrdersDetailCancle = null;
  }
}
