/*
 * Binds the detail screen's views for OpuDetailsActivity by looking each one up in a source view
 * and storing it in the activity's fields, then clears those fields again on unbind. Construction
 * must come first, and unbind may run only once per instance, since it empties the target
 * reference that any later call checks.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class OpuDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields receive the views; set in the constructor and nulled by unbind, which
     * also serves as the marker that bindings are gone.
     */
    private OpuDetailsActivity target;

    /**
     * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws an exception
     * naming the quoted field if the id is absent from source or the view is not of the requested
     * class, so a layout lacking any of these eleven ids stops binding at that view.
     */
    public OpuDetailsActivity_ViewBinding(OpuDetailsActivity target, View source) {
        this.target = target;

        target.rlvKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.rlv_knowledge_detail, "field 'rlvKnowledgeDetail'", RecyclerView.class);
        target.cfKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.cf_knowledge_detail, "field 'cfKnowledgeDetail'", ClassicsFooter.class);
        target.srlKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.srl_knowledge_detail, "field 'srlKnowledgeDetail'", SmartRefreshLayout.class);
        target.ivKnowledgeDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_avatar, "field 'ivKnowledgeDetailAvatar'", ImageView.class);
        target.llKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_detail, "field 'llKnowledgeDetail'", LinearLayout.class);
        target.ivKnowledgeDetailPraise = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_praise, "field 'ivKnowledgeDetailPraise'", LottieAnimationView.class);
        target.tvKnowledgeDetailPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_detail_praise_num, "field 'tvKnowledgeDetailPraiseNum'", TextViewFont.class);
        target.ivKnowledgeDetailComment = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_comment, "field 'ivKnowledgeDetailComment'", ImageView.class);
        target.tvKnowledgeDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_detail_comment_num, "field 'tvKnowledgeDetailCommentNum'", TextViewFont.class);
        target.ivKnowledgeDetailCollection = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_collection, "field 'ivKnowledgeDetailCollection'", LottieAnimationView.class);
        target.ivKnowledgeDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_share, "field 'ivKnowledgeDetailShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled, so a
        // second unbind hits the null check and throws instead of running twice.
        OpuDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the eleven fields drops the activity's references to the views, matching the
        // constructor's assignments one for one.
        target.rlvKnowledgeDetail = null;
        target.cfKnowledgeDetail = null;
        target.srlKnowledgeDetail = null;
        target.ivKnowledgeDetailAvatar = null;
        target.llKnowledgeDetail = null;
        target.ivKnowledgeDetailPraise = null;
        target.tvKnowledgeDetailPraiseNum = null;
        target.ivKnowledgeDetailComment = null;
        target.tvKnowledgeDetailCommentNum = null;
        target.ivKnowledgeDetailCollection = null;
        target.ivKnowledgeDetailShare = null;
    }
}
