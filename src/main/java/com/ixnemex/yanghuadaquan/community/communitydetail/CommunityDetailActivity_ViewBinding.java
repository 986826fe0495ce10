/*
 * Builds the view references for the post-detail screen and releases them again, using Butter
 * Knife's Unbinder contract. The constructor looks up each required view under the given root and
 * writes it into the activity's fields. unbind() reverses that by nulling the same 16 fields. The
 * binding holds the activity only between these two calls, so unbind() must come after
 * construction and may run only once.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 帖子详情
 */
public class CommunityDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; it is set in the constructor and cleared in
     * unbind(), and that clearing is how a second unbind() call is detected.
     */
    private CommunityDetailActivity target;

    /**
     * source is the root view to search, normally the activity's content view; every id below must
     * exist under it.
     */
    public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class; the quoted field
        // name only labels the error thrown when the view is missing or of another type. The back
        // control is bound as an ImageView.
        target.llCommunityDetailBack = Utils.findRequiredViewAsType(source, R.id.ll_community_detail_back, "field 'llCommunityDetailBack'", ImageView.class);
        target.tvCommunityDetailName = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_name, "field 'tvCommunityDetailName'", TextView.class);
        target.llCommunityDetailMore = Utils.findRequiredViewAsType(source, R.id.ll_community_detail_more, "field 'llCommunityDetailMore'", LinearLayout.class);
        target.tvCommunityDetailFloorHost = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_floor_host, "field 'tvCommunityDetailFloorHost'", TextView.class);
        target.ivCommunityDetailOption = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_option, "field 'ivCommunityDetailOption'", ImageView.class);
        target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rlActionbar'", RelativeLayout.class);
        target.llCommunityDetailComment = Utils.findRequiredViewAsType(source, R.id.ll_community_detail_comment, "field 'llCommunityDetailComment'", LinearLayout.class);
        target.ivCommunityDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_avatar, "field 'ivCommunityDetailAvatar'", ImageView.class);
        // The praise control is a Lottie animation view rather than a plain ImageView, so the
        // activity can animate the like state.
        target.ivCommunityDetailPraise = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_praise, "field 'ivCommunityDetailPraise'", LottieAnimationView.class);
        target.tvCommunityDetailPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_praise_num, "field 'tvCommunityDetailPraiseNum'", TextViewFont.class);
        target.ivCommunityDetailReply = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_reply, "field 'ivCommunityDetailReply'", ImageView.class);
        target.tvCommunityDetailReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_community_detail_reply_num, "field 'tvCommunityDetailReplyNum'", TextViewFont.class);
        target.ivCommunityDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_community_detail_share, "field 'ivCommunityDetailShare'", ImageView.class);
        // The list, its load-more footer and the refresh layout around them are bound last, after
        // the action bar and the bottom bar controls.
        target.rlvCommunityDetail = Utils.findRequiredViewAsType(source, R.id.rlv_community_detail, "field 'rlvCommunityDetail'", RecyclerView.class);
        target.cfCommunityDetail = Utils.findRequiredViewAsType(source, R.id.cf_community_detail, "field 'cfCommunityDetail'", ClassicsFooter.class);
        target.srlCommunityDetail = Utils.findRequiredViewAsType(source, R.id.srl_community_detail, "field 'srlCommunityDetail'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local so that it can be cleared before the view fields are
        // nulled.
        CommunityDetailActivity target = this.target;
        // A null target means unbind() has already run, so a repeated call fails here instead of
        // silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here so the activity keeps no view
        // references after unbinding; a field added above must also be cleared in this list.
        target.llCommunityDetailBack = null;
        target.tvCommunityDetailName = null;
        target.llCommunityDetailMore = null;
        target.tvCommunityDetailFloorHost = null;
        target.ivCommunityDetailOption = null;
        target.rlActionbar = null;
        target.llCommunityDetailComment = null;
        target.ivCommunityDetailAvatar = null;
        target.ivCommunityDetailPraise = null;
        target.tvCommunityDetailPraiseNum = null;
        target.ivCommunityDetailReply = null;
        target.tvCommunityDetailReplyNum = null;
        target.ivCommunityDetailShare = null;
        target.rlvCommunityDetail = null;
        target.cfCommunityDetail = null;
        target.srlCommunityDetail = null;
    }
}
