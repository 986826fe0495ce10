/*
 * Binding for PraiseActivity in the ButterKnife style: the constructor looks up each required view
 * in source, assigns it to the matching field of the activity, and routes clicks on the two tab
 * layouts to onViewClicked through debouncing listeners. The clickable views are also kept in this
 * object so unbind can detach their listeners after the activity fields are cleared.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * Class name: PraiseActivity_ViewBinding
 * Descriptor: 点赞
 */

public class PraiseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PraiseActivity target;

  /**
   * Kept apart from target.llPraisePraise because unbind nulls the activity field before it
   * removes this view's listener.
   */
  private View llPraisePraiseView;

  private View llPraiseLikeView;

  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    target.ivPraisePraiseLine = Utils.findRequiredViewAsType(source, R.id.iv_praise_praise_line, "field 'ivPraisePraiseLine'", ImageView.class);
    target.tvPraisePraise = Utils.findRequiredViewAsType(source, R.id.tv_praise_praise, "field 'tvPraisePraise'", TextView.class);
    // findRequiredView throws when the id is absent, naming the field and method from this
    // description, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.ll_praise_praise, "field 'llPraisePraise' and method 'onViewClicked'");
    target.llPraisePraise = Utils.castView(view, R.id.ll_praise_praise, "field 'llPraisePraise'", LinearLayout.class);
    llPraisePraiseView = view;
    // Both tab layouts call the same onViewClicked with the clicked view; the debouncing listener
    // drops repeated taps that arrive before the previous click was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPraiseLikeLine = Utils.findRequiredViewAsType(source, R.id.iv_praise_like_line, "field 'ivPraiseLikeLine'", ImageView.class);
    target.tvPraiseLike = Utils.findRequiredViewAsType(source, R.id.tv_praise_like, "field 'tvPraiseLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise_like, "field 'llPraiseLike' and method 'onViewClicked'");
    target.llPraiseLike = Utils.castView(view, R.id.ll_praise_like, "field 'llPraiseLike'", LinearLayout.class);
    llPraiseLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.rvPraise = Utils.findRequiredViewAsType(source, R.id.rv_praise, "field 'rvPraise'", RecyclerView.class);
    target.cfPraise = Utils.findRequiredViewAsType(source, R.id.cf_praise, "field 'cfPraise'", ClassicsFooter.class);
    target.srlPraise = Utils.findRequiredViewAsType(source, R.id.srl_praise, "field 'srlPraise'", SmartRefreshLayout.class);
    target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
  }

  @Override
  public void unbind() {
    PraiseActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPraisePraiseLine = null;
    target.tvPraisePraise = null;
    target.llPraisePraise = null;
    target.ivPraiseLikeLine = null;
    target.tvPraiseLike = null;
    target.llPraiseLike = null;
    target.ivPraise = null;
    target.rvPraise = null;
    target.cfPraise = null;
    target.srlPraise = null;
    target.pvUpProgress = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    llPraisePraiseView.setOnClickListener(null);
    llPraisePraiseView = null;
    llPraiseLikeView.setOnClickListener(null);
    llPraiseLikeView = null;
  }
}
