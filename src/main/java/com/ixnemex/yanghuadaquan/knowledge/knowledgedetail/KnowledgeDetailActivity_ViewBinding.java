/*
 * Connects KnowledgeDetailActivity's twelve view fields to the views with matching ids under a
 * source view, and nulls the same twelve on unbind. The fields are the list, the refresh layout
 * and its footer, a LinearLayout, and the avatar, comment, collection, praise and share controls.
 * The constructor must run after the activity's layout exists, since every lookup is required and
 * fails on a missing id or a wrong type. unbind works only once per binding.
 */
package com.ixnemex.yanghuadaquan.knowledge.knowledgedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class KnowledgeDetailActivity_ViewBinding implements Unbinder {
  private KnowledgeDetailActivity target;

  public KnowledgeDetailActivity_ViewBinding(KnowledgeDetailActivity target, View source) {
    // target is kept so that unbind can later reach the same activity.
    this.target = target;

    target.rlvKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.rlv_knowledge_detail, "field 'rlvKnowledgeDetail'", RecyclerView.class);
    target.cfKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.cf_knowledge_detail, "field 'cfKnowledgeDetail'", ClassicsFooter.class);
    target.srlKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.srl_knowledge_detail, "field 'srlKnowledgeDetail'", SmartRefreshLayout.class);
    target.llKnowledgeDetail = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_detail, "field 'llKnowledgeDetail'", LinearLayout.class);
    target.ivKnowledgeDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_avatar, "field 'ivKnowledgeDetailAvatar'", ImageView.class);
    target.ivKnowledgeDetailComment = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_comment, "field 'ivKnowledgeDetailComment'", ImageView.class);
    // The comment and praise counts are looked up as the app's TextViewFont, so the layout must
    // hold a TextViewFont at these ids rather than a plain TextView.
    target.tvKnowledgeDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_detail_comment_num, "field 'tvKnowledgeDetailCommentNum'", TextViewFont.class);
    // The collection and praise icons are LottieAnimationView instances, not ImageView, and are
    // looked up as such.
    target.ivKnowledgeDetailCollection = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_collection, "field 'ivKnowledgeDetailCollection'", LottieAnimationView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    target.tvKnowledgeDetailPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_detail_praise_num, "field 'tvKnowledgeDetailPraiseNum'", TextViewFont.class);
    target.ivKnowledgeDetailPraise = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_praise, "field 'ivKnowledgeDetailPraise'", LottieAnimationView.class);
    target.ivKnowledgeDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_detail_share, "field 'ivKnowledgeDetailShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    KnowledgeDetailActivity target = this.target;
    // A null target means this binding was already cleared, so a second call throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references. Code that touches these
    // fields after unbind sees null.
    target.rlvKnowledgeDetail = null;
    target.cfKnowledgeDetail = null;
    target.srlKnowledgeDetail = null;
    target.llKnowledgeDetail = null;
    target.ivKnowledgeDetailAvatar = null;
    target.ivKnowledgeDetailComment = null;
    target.tvKnowledgeDetailCommentNum = null;
    target.ivKnowledgeDetailCollection = null;
    target.rlPraise = null;
    target.tvKnowledgeDetailPraiseNum = null;
    target.ivKnowledgeDetailPraise = null;
    target.ivKnowledgeDetailShare = null;
  }
}
