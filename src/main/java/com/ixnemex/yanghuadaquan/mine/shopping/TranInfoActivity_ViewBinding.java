/*
 * Binds the tracking screen's seven views to the activity's fields by id, and sends taps on the
 * copy text to onViewClicked through a debounced listener. The copy view is also kept in copyView,
 * so unbind can remove that listener after nulling the fields. unbind works once; a second call
 * throws.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;

public class TranInfoActivity_ViewBinding implements Unbinder {
  private TranInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the copy view.
   */
  private View copyView;

  @UiThread
  public TranInfoActivity_ViewBinding(final TranInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivItemOrdersTranPic = Utils.findRequiredViewAsType(source, R.id.iv_item_orders_tran_pic, "field 'ivItemOrdersTranPic'", CustomRoundAngleImageView.class);
    target.tvItemOrdersTranState = Utils.findRequiredViewAsType(source, R.id.tv_item_orders_tran_state, "field 'tvItemOrdersTranState'", TextView.class);
    target.tvItemOrdersTran = Utils.findRequiredViewAsType(source, R.id.tv_item_orders_tran, "field 'tvItemOrdersTran'", TextView.class);
    target.tvItemOrdersTranNum = Utils.findRequiredViewAsType(source, R.id.tv_item_orders_tran_num, "field 'tvItemOrdersTranNum'", TextView.class);
    // Looked up as a plain view first, so the same object can be cast into the field, stored in
    // copyView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_orders_tran_copy, "field 'tvOrdersTranCopy' and method 'onViewClicked'");
    target.tvOrdersTranCopy = Utils.castView(view, R.id.tv_orders_tran_copy, "field 'tvOrdersTranCopy'", TextView.class);
    copyView = view;
    // Quick repeated taps are collapsed into one call; onViewClicked takes no arguments, so the
    // tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvOrdersTranNo = Utils.findRequiredViewAsType(source, R.id.tv_orders_tran_no, "field 'tvOrdersTranNo'", TextView.class);
    target.rlvOrdersTran = Utils.findRequiredViewAsType(source, R.id.rlv_orders_tran, "field 'rlvOrdersTran'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TranInfoActivity target = this.target;
    // Clearing is allowed once; the target is null after the first unbind, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemOrdersTranPic = null;
    target.tvItemOrdersTranState = null;
    target.tvItemOrdersTran = null;
    target.tvItemOrdersTranNum = null;
    target.tvOrdersTranCopy = null;
    target.tvOrdersTranNo = null;
    target.rlvOrdersTran = null;

    // The listener is removed so later taps on the copy view no longer call into an activity whose
    // fields are now null.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
