/*
 * Connects the moments screen's layout to a MomentsActivity: each view it needs is found in the
 * given root by resource id, stored in one of the activity's fields, and 19 of them get a click
 * listener. All those listeners forward to the same activity.onClick(View), so that method must
 * tell the sources apart itself, for example by the view's id. The binding keeps the activity and
 * each clickable view in its own fields, so that unbind() can later clear the activity's fields
 * and remove every listener. Construct it only after the activity's content view exists, and call
 * unbind() at most once, since a second call throws.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * Holds the only link from the binding back to the activity and to its clickable views; the
 * activity's own fields hold every view reference.
 */
public class MomentsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect that bindings
   * were already cleared.
   */
  private MomentsActivity activity;

  /**
   * Each of these View fields keeps a clickable view only so unbind() can detach its listener; the
   * activity's fields are nulled first, so the binding needs its own copies.
   */
  private View backView;

  private View adminView;

  private View dataView;

  private View headView;

  private View followView;

  private View privatelyView;

  private View editView;

  private View praiseNumView;

  private View followNumView;

  private View fansNumView;

  private View flowerView;

  private View communityView;

  private View commentView;

  private View noSendView;

  private View flower02View;

  private View community02View;

  private View comment02View;

  private View heView;

  private View bkView;

  /**
   * The view is searched for every id; a missing id throws IllegalStateException naming the field,
   * and a view of another class fails the cast, so the layout must contain every id listed here
   * with the matching type. Bindings are made in a fixed order, so the first missing view stops
   * all the rest from being bound.
   */
  public MomentsActivity_ViewBinding(MomentsActivity activity, View view) {
    this.activity = activity;
    // The quoted text is only used in the exception message when the view is missing or has the
    // wrong type; it does not affect lookup.
    activity.ivMomentParallax = Utils.findRequiredViewAsType(view, R.id.iv_moment_parallax, "field 'ivMomentParallax'", ImageView.class);
    // Clickable views are looked up as plain View first, so the same reference can be cast into
    // the typed field and also kept as the listener's owner.
    View view1 = Utils.findRequiredView(view, R.id.iv_moment_back, "field 'ivMomentBack' and method 'onClick'");
    activity.ivMomentBack = Utils.castView(view1, R.id.iv_moment_back, "field 'ivMomentBack'", ImageView.class);
    backView = view1;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable post has run, so two fast taps on any of these views reach onClick only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener here calls this same method with the tapped view, so adding a
        // clickable view needs a matching branch in onClick.
        activity.onClick(v);
      }
    });
    activity.tvMomentTitle = Utils.findRequiredViewAsType(view, R.id.tv_moment_title, "field 'tvMomentTitle'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_moment_admin, "field 'tvMomentAdmin' and method 'onClick'");
    activity.tvMomentAdmin = Utils.castView(view2, R.id.tv_moment_admin, "field 'tvMomentAdmin'", TextView.class);
    adminView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Same pattern as the back button: find, cast to the declared type, remember for unbind(),
    // then forward clicks.
    View view3 = Utils.findRequiredView(view, R.id.tv_moment_data, "field 'tvMomentData' and method 'onClick'");
    activity.tvMomentData = Utils.castView(view3, R.id.tv_moment_data, "field 'tvMomentData'", TextView.class);
    dataView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.iv_moment_head, "field 'ivMomentHead' and method 'onClick'");
    activity.ivMomentHead = Utils.castView(view4, R.id.iv_moment_head, "field 'ivMomentHead'", ImageView.class);
    headView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Views with no click handler are found and cast in a single call and are not kept by the
    // binding, so unbind() only clears the activity's field for them.
    activity.ivMomentSex = Utils.findRequiredViewAsType(view, R.id.iv_moment_sex, "field 'ivMomentSex'", ImageView.class);
    View view5 = Utils.findRequiredView(view, R.id.tv_moment_follow, "field 'tvMomentFollow' and method 'onClick'");
    activity.tvMomentFollow = Utils.castView(view5, R.id.tv_moment_follow, "field 'tvMomentFollow'", TextView.class);
    followView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.rl_moment_privately, "field 'rlMomentPrivately' and method 'onClick'");
    activity.rlMomentPrivately = Utils.castView(view6, R.id.rl_moment_privately, "field 'rlMomentPrivately'", RelativeLayout.class);
    privatelyView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.tv_moment_edit, "field 'tvMomentEdit' and method 'onClick'");
    activity.tvMomentEdit = Utils.castView(view7, R.id.tv_moment_edit, "field 'tvMomentEdit'", TextView.class);
    editView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvMomentName = Utils.findRequiredViewAsType(view, R.id.tv_moment_name, "field 'tvMomentName'", TextView.class);
    activity.ivMomentLevel = Utils.findRequiredViewAsType(view, R.id.iv_moment_level, "field 'ivMomentLevel'", ImageView.class);
    activity.tvMomentArea = Utils.findRequiredViewAsType(view, R.id.tv_moment_area, "field 'tvMomentArea'", TextView.class);
    // Bound as plain View with no cast, so any widget class in the layout is accepted for this id.
    activity.viewAddressLine = Utils.findRequiredView(view, R.id.view_address_line, "field 'viewAddressLine'");
    activity.tvMomentDes = Utils.findRequiredViewAsType(view, R.id.tv_moment_des, "field 'tvMomentDes'", TextView.class);
    View view8 = Utils.findRequiredView(view, R.id.tv_moment_praise_num, "field 'tvMomentPraiseNum' and method 'onClick'");
    // These three counters use TextViewFont; the layout must declare that custom class for each
    // id, or the cast fails during binding.
    activity.tvMomentPraiseNum = Utils.castView(view8, R.id.tv_moment_praise_num, "field 'tvMomentPraiseNum'", TextViewFont.class);
    praiseNumView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view9 = Utils.findRequiredView(view, R.id.tv_moment_follow_num, "field 'tvMomentFollowNum' and method 'onClick'");
    activity.tvMomentFollowNum = Utils.castView(view9, R.id.tv_moment_follow_num, "field 'tvMomentFollowNum'", TextViewFont.class);
    followNumView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    View view10 = Utils.findRequiredView(view, R.id.tv_moment_fans_num, "field 'tvMomentFansNum' and method 'onClick'");
    activity.tvMomentFansNum = Utils.castView(view10, R.id.tv_moment_fans_num, "field 'tvMomentFansNum'", TextViewFont.class);
    fansNumView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.rlAllinfo = Utils.findRequiredViewAsType(view, R.id.rl_allinfo, "field 'rlAllinfo'", RelativeLayout.class);
    activity.tvMomentFlower = Utils.findRequiredViewAsType(view, R.id.tv_moment_flower, "field 'tvMomentFlower'", TextView.class);
    activity.ivMomentFlowerLine = Utils.findRequiredViewAsType(view, R.id.iv_moment_flower_line, "field 'ivMomentFlowerLine'", ImageView.class);
    // The container view is cast to RelativeLayout, so whatever the id suggests, the layout
    // element must be a RelativeLayout (or a subclass) for binding to succeed.
    View view11 = Utils.findRequiredView(view, R.id.ll_moment_flower, "field 'llMomentFlower' and method 'onClick'");
    activity.llMomentFlower = Utils.castView(view11, R.id.ll_moment_flower, "field 'llMomentFlower'", RelativeLayout.class);
    flowerView = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Community and comment rows follow the same shape as the flower row: a label, an indicator
    // line and a clickable RelativeLayout container.
    activity.tvMomentCommunity = Utils.findRequiredViewAsType(view, R.id.tv_moment_community, "field 'tvMomentCommunity'", TextView.class);
    activity.ivMomentCommunityLine = Utils.findRequiredViewAsType(view, R.id.iv_moment_community_line, "field 'ivMomentCommunityLine'", ImageView.class);
    View view12 = Utils.findRequiredView(view, R.id.ll_moment_community, "field 'llMomentCommunity' and method 'onClick'");
    activity.llMomentCommunity = Utils.castView(view12, R.id.ll_moment_community, "field 'llMomentCommunity'", RelativeLayout.class);
    communityView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvMomentComment = Utils.findRequiredViewAsType(view, R.id.tv_moment_comment, "field 'tvMomentComment'", TextView.class);
    activity.ivMomentCommentLine = Utils.findRequiredViewAsType(view, R.id.iv_moment_comment_line, "field 'ivMomentCommentLine'", ImageView.class);
    View view13 = Utils.findRequiredView(view, R.id.ll_moment_comment, "field 'llMomentComment' and method 'onClick'");
    activity.llMomentComment = Utils.castView(view13, R.id.ll_moment_comment, "field 'llMomentComment'", RelativeLayout.class);
    commentView = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Two separate RecyclerViews are bound; the activity decides which one holds content, while
    // this class only makes the references available.
    activity.rlvMomentList = Utils.findRequiredViewAsType(view, R.id.rlv_moment_list, "field 'rlvMomentList'", RecyclerView.class);
    activity.rlvMomentCommentList = Utils.findRequiredViewAsType(view, R.id.rlv_moment_comment_list, "field 'rlvMomentCommentList'", RecyclerView.class);
    activity.pvUpProgress = Utils.findRequiredViewAsType(view, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
    // The refresh layout and its footer (bound below) are separate lookups; the footer is found by
    // its own id rather than taken from the refresh layout.
    activity.srlMoment = Utils.findRequiredViewAsType(view, R.id.srl_moment, "field 'srlMoment'", SmartRefreshLayout.class);
    activity.rlActionbar = Utils.findRequiredViewAsType(view, R.id.rl_Actionbar, "field 'rlActionbar'", RelativeLayout.class);
    activity.cfMomentList = Utils.findRequiredViewAsType(view, R.id.cf_moment_list, "field 'cfMomentList'", ClassicsFooter.class);
    activity.llNoContent = Utils.findRequiredViewAsType(view, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    activity.tvNoDes = Utils.findRequiredViewAsType(view, R.id.tv_no_des, "field 'tvNoDes'", TextView.class);
    // This view sits inside the empty-state block next to tvNoDes, and its clicks go to the same
    // activity handler as every other control here.
    View view14 = Utils.findRequiredView(view, R.id.tv_no_send, "field 'tvNoSend' and method 'onClick'");
    activity.tvNoSend = Utils.castView(view14, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
    noSendView = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
    // The admin icon, label and their container are bound without listeners; only tvMomentAdmin
    // above reacts to clicks.
    activity.ivMomentAdminN = Utils.findRequiredViewAsType(view, R.id.iv_moment_admin_n, "field 'ivMomentAdminN'", ImageView.class);
    activity.tvMomentAdminN = Utils.findRequiredViewAsType(view, R.id.tv_moment_admin_n, "field 'tvMomentAdminN'", TextView.class);
    activity.llMomentAdmin = Utils.findRequiredViewAsType(view, R.id.ll_moment_admin, "field 'llMomentAdmin'", LinearLayout.class);
    activity.rlInfo = Utils.findRequiredViewAsType(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    // A second set of flower, community and comment tabs with the 02 suffix is bound the same way
    // as the first set, each with its own id, field and listener.
    activity.tvMomentFlower02 = Utils.findRequiredViewAsType(view, R.id.tv_moment_flower02, "field 'tvMomentFlower02'", TextView.class);
    activity.ivMomentFlowerLine02 = Utils.findRequiredViewAsType(view, R.id.iv_moment_flower_line02, "field 'ivMomentFlowerLine02'", ImageView.class);
    View view15 = Utils.findRequiredView(view, R.id.ll_moment_flower02, "field 'llMomentFlower02' and method 'onClick'");
    activity.llMomentFlower02 = Utils.castView(view15, R.id.ll_moment_flower02, "field 'llMomentFlower02'", RelativeLayout.class);
    flower02View = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvMomentCommunity02 = Utils.findRequiredViewAsType(view, R.id.tv_moment_community02, "field 'tvMomentCommunity02'", TextView.class);
    activity.ivMomentCommunityLine02 = Utils.findRequiredViewAsType(view, R.id.iv_moment_community_line02, "field 'ivMomentCommunityLine02'", ImageView.class);
    View view16 = Utils.findRequiredView(view, R.id.ll_moment_community02, "field 'llMomentCommunity02' and method 'onClick'");
    activity.llMomentCommunity02 = Utils.castView(view16, R.id.ll_moment_community02, "field 'llMomentCommunity02'", RelativeLayout.class);
    community02View = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvMomentComment02 = Utils.findRequiredViewAsType(view, R.id.tv_moment_comment02, "field 'tvMomentComment02'", TextView.class);
    activity.ivMomentCommentLine02 = Utils.findRequiredViewAsType(view, R.id.iv_moment_comment_line02, "field 'ivMomentCommentLine02'", ImageView.class);
    View view17 = Utils.findRequiredView(view, R.id.ll_moment_comment02, "field 'llMomentComment02' and method 'onClick'");
    activity.llMomentComment02 = Utils.castView(view17, R.id.ll_moment_comment02, "field 'llMomentComment02'", RelativeLayout.class);
    comment02View = view17;
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The containers below are layout pieces the activity reads or moves; none of them get
    // listeners here.
    activity.llMoment02 = Utils.findRequiredViewAsType(view, R.id.ll_moment_02, "field 'llMoment02'", LinearLayout.class);
    activity.collapsing = Utils.findRequiredViewAsType(view, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    activity.appbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    activity.scScroll = Utils.findRequiredViewAsType(view, R.id.sc_scroll, "field 'scScroll'", NestedScrollView.class);
    activity.rlList = Utils.findRequiredViewAsType(view, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    // Like viewAddressLine, this view is kept as plain View without a cast, yet unlike it it is
    // also clickable.
    View view18 = Utils.findRequiredView(view, R.id.view_he, "field 'viewHe' and method 'onClick'");
    activity.viewHe = view18;
    heView = view18;
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The last clickable view; its listener is removed last in unbind(), in the same order as
    // binding.
    View view19 = Utils.findRequiredView(view, R.id.view_bk, "field 'viewBk' and method 'onClick'");
    activity.viewBk = view19;
    bkView = view19;
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners so the views and the activity are no
   * longer reachable through each other after the screen is torn down.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared before the activity's fields are
    // nulled.
    MomentsActivity target = this.activity;
    // Guards against a second unbind(); without it the listener removal below would throw
    // NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, another call to unbind() fails
    // fast at the check above instead of running again.
    this.activity = null;
    // Every field assigned in the constructor is reset here, including views without listeners, so
    // the activity keeps no stale view after unbinding.
    target.ivMomentParallax = null;
    target.ivMomentBack = null;
    target.tvMomentTitle = null;
    target.tvMomentAdmin = null;
    target.tvMomentData = null;
    target.ivMomentHead = null;
    target.ivMomentSex = null;
    target.tvMomentFollow = null;
    target.rlMomentPrivately = null;
    target.tvMomentEdit = null;
    target.tvMomentName = null;
    target.ivMomentLevel = null;
    target.tvMomentArea = null;
    target.viewAddressLine = null;
    target.tvMomentDes = null;
    target.tvMomentPraiseNum = null;
    target.tvMomentFollowNum = null;
    target.tvMomentFansNum = null;
    target.rlAllinfo = null;
    target.tvMomentFlower = null;
    target.ivMomentFlowerLine = null;
    target.llMomentFlower = null;
    target.tvMomentCommunity = null;
    target.ivMomentCommunityLine = null;
    target.llMomentCommunity = null;
    target.tvMomentComment = null;
    target.ivMomentCommentLine = null;
    target.llMomentComment = null;
    target.rlvMomentList = null;
    target.rlvMomentCommentList = null;
    target.pvUpProgress = null;
    target.srlMoment = null;
    target.rlActionbar = null;
    target.cfMomentList = null;
    target.llNoContent = null;
    target.tvNoDes = null;
    target.tvNoSend = null;
    target.viewLine = null;
    target.ivMomentAdminN = null;
    target.tvMomentAdminN = null;
    target.llMomentAdmin = null;
    target.rlInfo = null;
    target.tvMomentFlower02 = null;
    target.ivMomentFlowerLine02 = null;
    target.llMomentFlower02 = null;
    target.tvMomentCommunity02 = null;
    target.ivMomentCommunityLine02 = null;
    target.llMomentCommunity02 = null;
    target.tvMomentComment02 = null;
    target.ivMomentCommentLine02 = null;
    target.llMomentComment02 = null;
    target.llMoment02 = null;
    target.collapsing = null;
    target.appbar = null;
    target.scScroll = null;
    target.rlList = null;
    target.viewHe = null;
    target.viewBk = null;

    // Listeners are removed because each one captures the activity; a view that outlives the
    // activity would otherwise keep calling onClick on it.
    backView.setOnClickListener(null);
    // Dropping the binding's own reference after detaching means the binding itself no longer
    // holds any view.
    backView = null;
    adminView.setOnClickListener(null);
    adminView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    headView.setOnClickListener(null);
    headView = null;
    followView.setOnClickListener(null);
    followView = null;
    privatelyView.setOnClickListener(null);
    privatelyView = null;
    editView.setOnClickListener(null);
    editView = null;
    praiseNumView.setOnClickListener(null);
    praiseNumView = null;
    followNumView.setOnClickListener(null);
    followNumView = null;
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    flowerView.setOnClickListener(null);
    flowerView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    noSendView.setOnClickListener(null);
    noSendView = null;
    flower02View.setOnClickListener(null);
    flower02View = null;
    community02View.setOnClickListener(null);
    community02View = null;
    comment02View.setOnClickListener(null);
    comment02View = null;
    // viewHe and viewBk were never cast to a narrower type, but their listeners are removed the
    // same way as the typed views.
    heView.setOnClickListener(null);
    heView = null;
    // After this call every listener set in the constructor has been removed, and the activity,
    // its view fields and the binding's own view fields are all null.
    bkView.setOnClickListener(null);
    bkView = null;
  }
}
