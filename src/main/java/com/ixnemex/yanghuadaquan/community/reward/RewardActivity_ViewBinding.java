/*
 * Assigns six required views of the reward list layout to RewardActivity's @BindView fields,
 * casting each to its declared type, and unbind() sets those fields back to null. No click
 * listeners are attached, so unbinding only clears references. Calling unbind() a second time
 * throws because target is already null.
 */
package com.ixnemex.yanghuadaquan.community.reward;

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

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  /**
   * Each lookup throws at bind time if its id is missing from the layout RewardActivity inflates
   * or the view has another type.
   */
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    target.ivRewardCommunityList = Utils.findRequiredViewAsType(source, R.id.iv_reward_community_list, "field 'ivRewardCommunityList'", ImageView.class);
    target.rlvRewardCommunityList = Utils.findRequiredViewAsType(source, R.id.rlv_reward_community_list, "field 'rlvRewardCommunityList'", RecyclerView.class);
    target.cfRewardCommunityList = Utils.findRequiredViewAsType(source, R.id.cf_reward_community_list, "field 'cfRewardCommunityList'", ClassicsFooter.class);
    target.srlRewardCommunityList = Utils.findRequiredViewAsType(source, R.id.srl_reward_community_list, "field 'srlRewardCommunityList'", SmartRefreshLayout.class);
    target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, RewardActivity code that still touches these views sees null, which is why its
    // list callbacks null-check srlRewardCommunityList.
    target.ivRewardCommunityList = null;
    target.rlvRewardCommunityList = null;
    target.cfRewardCommunityList = null;
    target.srlRewardCommunityList = null;
    target.tvNoContentDes = null;
    target.llNoContent = null;
  }
}
