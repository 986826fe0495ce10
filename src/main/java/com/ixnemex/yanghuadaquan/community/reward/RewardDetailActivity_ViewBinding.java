/*
 * Assigns the list, footer, refresh layout and answer button of the reward detail screen to
 * RewardDetailActivity's fields, using required lookups with type casts, and unbind() nulls them
 * again. It attaches no listeners, and a second unbind() throws because target is cleared on the
 * first.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class RewardDetailActivity_ViewBinding implements Unbinder {
  private RewardDetailActivity target;

  public RewardDetailActivity_ViewBinding(RewardDetailActivity target, View source) {
    this.target = target;

    target.rlvRewardDetail = Utils.findRequiredViewAsType(source, R.id.rlv_reward_detail, "field 'rlvRewardDetail'", RecyclerView.class);
    target.cfRewardDetail = Utils.findRequiredViewAsType(source, R.id.cf_reward_detail, "field 'cfRewardDetail'", ClassicsFooter.class);
    target.srlRewardDetail = Utils.findRequiredViewAsType(source, R.id.srl_reward_detail, "field 'srlRewardDetail'", SmartRefreshLayout.class);
    // The answer button is cast to the app's own DrawableCenterTextView, so the view in the layout
    // must be of that type or the lookup throws.
    target.tvRewardDetailAnswer = Utils.findRequiredViewAsType(source, R.id.tv_reward_detail_answer, "field 'tvRewardDetailAnswer'", DrawableCenterTextView.class);
  }

  @Override
  public void unbind() {
    RewardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvRewardDetail = null;
    target.cfRewardDetail = null;
    target.srlRewardDetail = null;
    target.tvRewardDetailAnswer = null;
  }
}
