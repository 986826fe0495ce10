/*
 * Binds RankActivity's eleven view fields to the views in its layout by ID, and clears them again
 * on unbind. None of these views gets a listener here, so unbind only resets fields.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class RankActivity_ViewBinding implements Unbinder {
    /**
     * Set for the binding's lifetime; once it becomes null, the bindings count as cleared.
     */
    private RankActivity target;

    /**
     * Each lookup throws, naming the field, if the ID is missing from source or the view is not of
     * the declared type, so a layout mismatch never leaves a field null.
     */
    public RankActivity_ViewBinding(RankActivity target, View source) {
        this.target = target;

        target.civRankAvatar = Utils.findRequiredViewAsType(source, R.id.civ_rank_avatar, "field 'civRankAvatar'", ImageView.class);
        target.tvRankNickname = Utils.findRequiredViewAsType(source, R.id.tv_rank_nickname, "field 'tvRankNickname'", TextView.class);
        target.ivRankLevel = Utils.findRequiredViewAsType(source, R.id.iv_rank_level, "field 'ivRankLevel'", ImageView.class);
        target.tvRankDes = Utils.findRequiredViewAsType(source, R.id.tv_rank_des, "field 'tvRankDes'", TextView.class);
        target.tvRankIntegral = Utils.findRequiredViewAsType(source, R.id.tv_rank_integral, "field 'tvRankIntegral'", TextView.class);
        target.tvRankLow = Utils.findRequiredViewAsType(source, R.id.tv_rank_low, "field 'tvRankLow'", TextView.class);
        target.pbRankIntegral = Utils.findRequiredViewAsType(source, R.id.pb_rank_integral, "field 'pbRankIntegral'", ProgressBar.class);
        target.tvRankHigh = Utils.findRequiredViewAsType(source, R.id.tv_rank_high, "field 'tvRankHigh'", TextView.class);
        target.tvRankIntegralDes = Utils.findRequiredViewAsType(source, R.id.tv_rank_integral_des, "field 'tvRankIntegralDes'", TextView.class);
        target.rlvRank = Utils.findRequiredViewAsType(source, R.id.rlv_rank, "field 'rlvRank'", RecyclerView.class);
        target.tvRankWork = Utils.findRequiredViewAsType(source, R.id.tv_rank_work, "field 'tvRankWork'", TextView.class);
    }

    @Override
    public void unbind() {
        RankActivity target = this.target;
        // A second unbind throws instead of returning, which makes a double release visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be freed even while the activity object is
        // still reachable.
        target.civRankAvatar = null;
        target.tvRankNickname = null;
        target.ivRankLevel = null;
        target.tvRankDes = null;
        target.tvRankIntegral = null;
        target.tvRankLow = null;
        target.pbRankIntegral = null;
        target.tvRankHigh = null;
        target.tvRankIntegralDes = null;
        target.rlvRank = null;
        target.tvRankWork = null;
    }
}
