/*
 * Connects PrizeDetailActivity's annotated fields and click handler to the views in a given root
 * view. The constructor looks up each view by id, checks its type and stores it in the activity.
 * It gives the copy and logistics views listeners that forward to onViewClicked, and keeps those
 * two views so that unbind can later detach them. unbind reverses all of this and may be called
 * once.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class PrizeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PrizeDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners installed on these views.
   */
  private View copyView;
  private View detailView;

  public PrizeDetailActivity_ViewBinding(final PrizeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an IllegalStateException naming the field when the id is absent or
    // the view has the wrong type, so layout mismatches show up at bind time.
    target.tvPrizeDetailState = Utils.findRequiredViewAsType(source, R.id.tv_prize_detail_state, "field 'tvPrizeDetailState'", TextView.class);
    target.tvPrizeDetailName = Utils.findRequiredViewAsType(source, R.id.tv_prize_detail_name, "field 'tvPrizeDetailName'", TextView.class);
    target.tvPrizeDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_prize_detail_phone, "field 'tvPrizeDetailPhone'", TextViewFont.class);
    target.tvPrizeDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_prize_detail_address, "field 'tvPrizeDetailAddress'", TextView.class);
    target.tvPrizeDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_prize_detail_num, "field 'tvPrizeDetailNum'", TextView.class);
    target.tvPrizeDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_prize_detail_time, "field 'tvPrizeDetailTime'", TextView.class);
    target.tvPrizeDes = Utils.findRequiredViewAsType(source, R.id.tv_prize_des, "field 'tvPrizeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_prize_copy, "field 'tvPrizeCopy' and method 'onViewClicked'");
    target.tvPrizeCopy = Utils.castView(view, R.id.tv_prize_copy, "field 'tvPrizeCopy'", DrawableCenterTextView.class);
    copyView = view;
    // ButterKnife's debouncing listener drops a repeated click until its reset runs, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prize_detail, "field 'tvPrizeDetail' and method 'onViewClicked'");
    target.tvPrizeDetail = Utils.castView(view, R.id.tv_prize_detail, "field 'tvPrizeDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrizeDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrizeDetailState = null;
    target.tvPrizeDetailName = null;
    target.tvPrizeDetailPhone = null;
    target.tvPrizeDetailAddress = null;
    target.tvPrizeDetailNum = null;
    target.tvPrizeDetailTime = null;
    target.tvPrizeDes = null;
    target.tvPrizeCopy = null;
    target.tvPrizeDetail = null;
    target.llContainer = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    copyView.setOnClickListener(null);
    copyView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
