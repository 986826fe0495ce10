/*
 * Wires a reward-style community fragment's layout to its fields and click handling. The
 * constructor resolves every view by id from the given root and assigns it to the fragment. For
 * eight row containers it also installs a debounced listener that forwards to the fragment's
 * single onViewClicked method, which must tell rows apart by the clicked view's id. Those eight
 * views are also kept in this object so unbind can detach their listeners after clearing the
 * fragment's fields, and unbind may run only once per binding.
 */
package com.ixnemex.yanghuadaquan.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CommunityRewardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means this binding has already been
   * released.
   */
  private CommunityRewardFragment target;

  /**
   * This and the following seven View fields keep the clickable rows so unbind can remove their
   * listeners; the fragment's own fields are cleared first and could not be used for that.
   */
  private View newQuestionClick;

  private View noAnswerClick;

  private View willAcceptClick;

  private View acceptedClick;

  private View newQuestion02Click;

  private View noAnswer02Click;

  private View willAccept02Click;

  private View accepted02Click;

  /**
   * A missing id or a view of the wrong type makes the lookup throw partway through, leaving the
   * fragment with only the fields assigned before that point.
   */
  public CommunityRewardFragment_ViewBinding(final CommunityRewardFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: found as a plain View, cast for the field, then stored and
    // given a listener.
    View view;
    target.ivFmCommunityReward = Utils.findRequiredViewAsType(source, R.id.iv_fm_community_reward, "field 'ivFmCommunityReward'", ImageView.class);
    target.cbHeadCommunityPager = Utils.findRequiredViewAsType(source, R.id.cb_head_community_pager, "field 'cbHeadCommunityPager'", ConvenientBanner.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.ll_new_question, "field 'llNewQuestion' and method 'onViewClicked'");
    target.llNewQuestion = Utils.castView(view, R.id.ll_new_question, "field 'llNewQuestion'", LinearLayout.class);
    newQuestionClick = view;
    // The debouncing listener ignores further taps until the main thread has run again after the
    // last accepted one, then passes the row on, so onViewClicked sees v.getId() equal to
    // R.id.ll_new_question here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_answer, "field 'llNoAnswer' and method 'onViewClicked'");
    target.llNoAnswer = Utils.castView(view, R.id.ll_no_answer, "field 'llNoAnswer'", LinearLayout.class);
    noAnswerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_will_accept, "field 'llWillAccept' and method 'onViewClicked'");
    target.llWillAccept = Utils.castView(view, R.id.ll_will_accept, "field 'llWillAccept'", LinearLayout.class);
    willAcceptClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accepted, "field 'llAccepted' and method 'onViewClicked'");
    target.llAccepted = Utils.castView(view, R.id.ll_accepted, "field 'llAccepted'", LinearLayout.class);
    acceptedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rlvFmCommunityReward = Utils.findRequiredViewAsType(source, R.id.rlv_fm_community_reward, "field 'rlvFmCommunityReward'", RecyclerView.class);
    target.cfFmCommunityReward = Utils.findRequiredViewAsType(source, R.id.cf_fm_community_reward, "field 'cfFmCommunityReward'", ClassicsFooter.class);
    target.srlFmCommunityReward = Utils.findRequiredViewAsType(source, R.id.srl_fm_community_reward, "field 'srlFmCommunityReward'", SmartRefreshLayout.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    // The second set of four rows, with the _02 ids, repeats the same pattern and routes to the
    // same onViewClicked, so a tap on either copy of a row arrives with a different id.
    view = Utils.findRequiredView(source, R.id.ll_new_question_02, "field 'llNewQuestion02' and method 'onViewClicked'");
    target.llNewQuestion02 = Utils.castView(view, R.id.ll_new_question_02, "field 'llNewQuestion02'", LinearLayout.class);
    newQuestion02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_answer_02, "field 'llNoAnswer02' and method 'onViewClicked'");
    target.llNoAnswer02 = Utils.castView(view, R.id.ll_no_answer_02, "field 'llNoAnswer02'", LinearLayout.class);
    noAnswer02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_will_accept_02, "field 'llWillAccept02' and method 'onViewClicked'");
    target.llWillAccept02 = Utils.castView(view, R.id.ll_will_accept_02, "field 'llWillAccept02'", LinearLayout.class);
    willAccept02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accepted_02, "field 'llAccepted02' and method 'onViewClicked'");
    target.llAccepted02 = Utils.castView(view, R.id.ll_accepted_02, "field 'llAccepted02'", LinearLayout.class);
    accepted02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here on are bound for reading or updating only and get no click listener.
    target.llTitle02 = Utils.findRequiredViewAsType(source, R.id.ll_title_02, "field 'llTitle02'", LinearLayout.class);
    target.tvNewQuestion = Utils.findRequiredViewAsType(source, R.id.tv_new_question, "field 'tvNewQuestion'", TextView.class);
    target.tvNoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_no_answer, "field 'tvNoAnswer'", TextView.class);
    target.tvWillAccept = Utils.findRequiredViewAsType(source, R.id.tv_will_accept, "field 'tvWillAccept'", TextView.class);
    target.tvAccepted = Utils.findRequiredViewAsType(source, R.id.tv_accepted, "field 'tvAccepted'", TextView.class);
    target.tvNewQuestion02 = Utils.findRequiredViewAsType(source, R.id.tv_new_question_02, "field 'tvNewQuestion02'", TextView.class);
    target.tvNoAnswer02 = Utils.findRequiredViewAsType(source, R.id.tv_no_answer_02, "field 'tvNoAnswer02'", TextView.class);
    target.tvWillAccept02 = Utils.findRequiredViewAsType(source, R.id.tv_will_accept_02, "field 'tvWillAccept02'", TextView.class);
    target.tvAccepted02 = Utils.findRequiredViewAsType(source, R.id.tv_accepted_02, "field 'tvAccepted02'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
  }

  /**
   * Releases the fragment's view references and click listeners; must be called at most once per
   * binding.
   */
  @Override
  public void unbind() {
    CommunityRewardFragment target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step throws.
    this.target = null;

    target.ivFmCommunityReward = null;
    target.cbHeadCommunityPager = null;
    target.collapsing = null;
    target.llNewQuestion = null;
    target.llNoAnswer = null;
    target.llWillAccept = null;
    target.llAccepted = null;
    target.appbar = null;
    target.rlvFmCommunityReward = null;
    target.cfFmCommunityReward = null;
    target.srlFmCommunityReward = null;
    target.llNoContent = null;
    target.llNewQuestion02 = null;
    target.llNoAnswer02 = null;
    target.llWillAccept02 = null;
    target.llAccepted02 = null;
    target.llTitle02 = null;
    target.tvNewQuestion = null;
    target.tvNoAnswer = null;
    target.tvWillAccept = null;
    target.tvAccepted = null;
    target.tvNewQuestion02 = null;
    target.tvNoAnswer02 = null;
    target.tvWillAccept02 = null;
    target.tvAccepted02 = null;
    target.tvRefresh = null;

    // Removing each listener drops the anonymous listener objects that hold the fragment, then the
    // stored view reference is released too.
    newQuestionClick.setOnClickListener(null);
    newQuestionClick = null;
    noAnswerClick.setOnClickListener(null);
    noAnswerClick = null;
    willAcceptClick.setOnClickListener(null);
    willAcceptClick = null;
    acceptedClick.setOnClickListener(null);
    acceptedClick = null;
    newQuestion02Click.setOnClickListener(null);
    newQuestion02Click = null;
    noAnswer02Click.setOnClickListener(null);
    noAnswer02Click = null;
    willAccept02Click.setOnClickListener(null);
    willAccept02Click = null;
    accepted02Click.setOnClickListener(null);
    accepted02Click = null;
  }
}
