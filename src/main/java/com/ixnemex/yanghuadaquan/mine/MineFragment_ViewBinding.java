/*
 * Connects the views of a fragment's layout to fields on a MineFragment and sends each tappable
 * view's clicks to that fragment's onViewClicked. The constructor looks up every view by resource
 * id under the given root, casts it, stores it on the target, and for clickable views also keeps
 * its own reference and installs a debouncing listener. unbind reverses this: it clears the
 * target's fields, removes every listener it installed and drops its own references. The target's
 * fields are only valid between construction and unbind, and unbind may be called once.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

/**
 * Holds the fragment and the subset of views that received click listeners, so unbind can detach
 * those listeners later without looking the views up again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value here marks the binding
   * as already cleared.
   */
  private MineFragment target;

  /**
   * Each view field below is kept only so unbind can remove the listener installed on it; views
   * bound without a listener have no matching field here.
   */
  private View viewCivMineHeadpic;

  private View viewTvMineUsername;

  private View viewTvMineLoginDes;

  private View viewIvMineLevel;

  private View viewIvMineChat;

  private View viewIvMineSysConfig;

  private View viewLlMinePraise;

  private View viewLlMineFollow;

  private View viewLlMineNotice;

  private View viewLlMineFans;

  private View viewLlMineCollection;

  private View viewRlMineReadingHis;

  private View viewRlMineIntegration;

  private View viewLlMineCommunity;

  private View viewLlMineFlower;

  private View viewLlMineReward;

  private View viewRlMinePlay;

  private View viewRlMineNear;

  private View viewLlMineGarden;

  /**
   * The four fields ending in T are bound to ids ending in _head, so the field name and the layout
   * id do not match; edit them by id, not by name.
   */
  private View viewTvMineUsernameT;

  private View viewIvMineChatT;

  private View viewIvMineSysConfigT;

  private View viewIvMineBackT;

  private View viewRlMineInvite;

  /**
   * Every lookup is required: if an id is missing from the layout, or the view is not of the
   * expected class, the library throws and the quoted description names the field involved.
   * Lookups run in order, so a failure leaves earlier fields on the target already assigned.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be stored on the target, saved for
    // unbind and given a listener.
    View view;
    // A plain field binding: the view is found and cast in one call, and no listener is attached,
    // so nothing is saved for unbind.
    target.scMine = Utils.findRequiredViewAsType(source, R.id.sc_mine, "field 'scMine'", MyScrollView.class);
    // The description mentions both the field and the method because this lookup serves the field
    // assignment and the click binding, and any error names both.
    view = Utils.findRequiredView(source, R.id.civ_mine_headpic, "field 'civMineHeadpic' and method 'onViewClicked'");
    // The cast reuses the view just found rather than searching again; if the view is not an
    // ImageView the library throws naming this field.
    target.civMineHeadpic = Utils.castView(view, R.id.civ_mine_headpic, "field 'civMineHeadpic'", ImageView.class);
    // Kept here because unbind nulls the target's field before it clears listeners, so it cannot
    // reach the view through the target.
    viewCivMineHeadpic = view;
    // The debouncing listener discards a click that arrives while an earlier one is still pending,
    // which stops a quick double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one handler; the fragment must tell them apart from the
        // view passed in, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_username, "field 'tvMineUsername' and method 'onViewClicked'");
    target.tvMineUsername = Utils.castView(view, R.id.tv_mine_username, "field 'tvMineUsername'", TextView.class);
    viewTvMineUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_login_des, "field 'tvMineLoginDes' and method 'onViewClicked'");
    target.tvMineLoginDes = Utils.castView(view, R.id.tv_mine_login_des, "field 'tvMineLoginDes'", TextView.class);
    viewTvMineLoginDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_level, "field 'ivMineLevel' and method 'onViewClicked'");
    target.ivMineLevel = Utils.castView(view, R.id.iv_mine_level, "field 'ivMineLevel'", ImageView.class);
    viewIvMineLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_chat, "field 'ivMineChat' and method 'onViewClicked'");
    target.ivMineChat = Utils.castView(view, R.id.iv_mine_chat, "field 'ivMineChat'", ImageView.class);
    viewIvMineChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_sys_config, "field 'ivMineSysConfig' and method 'onViewClicked'");
    target.ivMineSysConfig = Utils.castView(view, R.id.iv_mine_sys_config, "field 'ivMineSysConfig'", ImageView.class);
    viewIvMineSysConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count text views are bound without listeners; taps on them reach the handler only
    // through the enclosing layout, bound next, which has a listener.
    target.tvMinePraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_praise_num, "field 'tvMinePraiseNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_praise, "field 'llMinePraise' and method 'onViewClicked'");
    target.llMinePraise = Utils.castView(view, R.id.ll_mine_praise, "field 'llMinePraise'", LinearLayout.class);
    viewLlMinePraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_follow_num, "field 'tvMineFollowNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_follow, "field 'llMineFollow' and method 'onViewClicked'");
    target.llMineFollow = Utils.castView(view, R.id.ll_mine_follow, "field 'llMineFollow'", LinearLayout.class);
    viewLlMineFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_notice_num, "field 'tvMineNoticeNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_notice, "field 'llMineNotice' and method 'onViewClicked'");
    target.llMineNotice = Utils.castView(view, R.id.ll_mine_notice, "field 'llMineNotice'", LinearLayout.class);
    viewLlMineNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMineFansNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_num, "field 'tvMineFansNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_fans, "field 'llMineFans' and method 'onViewClicked'");
    target.llMineFans = Utils.castView(view, R.id.ll_mine_fans, "field 'llMineFans'", LinearLayout.class);
    viewLlMineFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the remaining rows of the screen are bound one at a time in the same find, cast,
    // save and listen pattern, each typed as the layout class the field declares.
    view = Utils.findRequiredView(source, R.id.ll_mine_collection, "field 'llMineCollection' and method 'onViewClicked'");
    target.llMineCollection = Utils.castView(view, R.id.ll_mine_collection, "field 'llMineCollection'", LinearLayout.class);
    viewLlMineCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_reading_his, "field 'rlMineReadingHis' and method 'onViewClicked'");
    target.rlMineReadingHis = Utils.castView(view, R.id.rl_mine_reading_his, "field 'rlMineReadingHis'", RelativeLayout.class);
    viewRlMineReadingHis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_integration, "field 'rlMineIntegration' and method 'onViewClicked'");
    target.rlMineIntegration = Utils.castView(view, R.id.rl_mine_integration, "field 'rlMineIntegration'", RelativeLayout.class);
    viewRlMineIntegration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_community, "field 'llMineCommunity' and method 'onViewClicked'");
    target.llMineCommunity = Utils.castView(view, R.id.ll_mine_community, "field 'llMineCommunity'", LinearLayout.class);
    viewLlMineCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_flower, "field 'llMineFlower' and method 'onViewClicked'");
    target.llMineFlower = Utils.castView(view, R.id.ll_mine_flower, "field 'llMineFlower'", LinearLayout.class);
    viewLlMineFlower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_reward, "field 'llMineReward' and method 'onViewClicked'");
    target.llMineReward = Utils.castView(view, R.id.ll_mine_reward, "field 'llMineReward'", LinearLayout.class);
    viewLlMineReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_play, "field 'rlMinePlay' and method 'onViewClicked'");
    target.rlMinePlay = Utils.castView(view, R.id.rl_mine_play, "field 'rlMinePlay'", RelativeLayout.class);
    viewRlMinePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_near, "field 'rlMineNear' and method 'onViewClicked'");
    target.rlMineNear = Utils.castView(view, R.id.rl_mine_near, "field 'rlMineNear'", RelativeLayout.class);
    viewRlMineNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_garden, "field 'llMineGarden' and method 'onViewClicked'");
    target.llMineGarden = Utils.castView(view, R.id.ll_mine_garden, "field 'llMineGarden'", LinearLayout.class);
    viewLlMineGarden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Matches the username view above, but for the header id; both go to the same handler, so the
    // fragment sees two different view ids for what looks like the same action.
    view = Utils.findRequiredView(source, R.id.tv_mine_username_head, "field 'tvMineUsernameT' and method 'onViewClicked'");
    target.tvMineUsernameT = Utils.castView(view, R.id.tv_mine_username_head, "field 'tvMineUsernameT'", TextView.class);
    viewTvMineUsernameT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_chat_head, "field 'ivMineChatT' and method 'onViewClicked'");
    target.ivMineChatT = Utils.castView(view, R.id.iv_mine_chat_head, "field 'ivMineChatT'", ImageView.class);
    viewIvMineChatT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id uses mixed case, unlike the snake_case ids around it, so any rename in the layout
    // must use this exact spelling.
    view = Utils.findRequiredView(source, R.id.iv_mineSysConfig_head, "field 'ivMineSysConfigT' and method 'onViewClicked'");
    target.ivMineSysConfigT = Utils.castView(view, R.id.iv_mineSysConfig_head, "field 'ivMineSysConfigT'", ImageView.class);
    viewIvMineSysConfigT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back control in the header also routes to onViewClicked instead of a separate handler,
    // so the fragment handles navigation on this view's id.
    view = Utils.findRequiredView(source, R.id.iv_mineBack_head, "field 'ivMineBackT' and method 'onViewClicked'");
    target.ivMineBackT = Utils.castView(view, R.id.iv_mineBack_head, "field 'ivMineBackT'", ImageView.class);
    viewIvMineBackT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four header and admin views are bound only as fields; nothing here makes them
    // clickable.
    target.rlMineHeadT = Utils.findRequiredViewAsType(source, R.id.rl_mine_head_title, "field 'rlMineHeadT'", RelativeLayout.class);
    target.rlMineHead = Utils.findRequiredViewAsType(source, R.id.rl_mine_head, "field 'rlMineHead'", RelativeLayout.class);
    target.ivMineAdmin = Utils.findRequiredViewAsType(source, R.id.iv_mine_admin, "field 'ivMineAdmin'", ImageView.class);
    target.tvMineAdmin = Utils.findRequiredViewAsType(source, R.id.tv_mine_admin, "field 'tvMineAdmin'", TextView.class);
    // The last clickable binding; because it follows the plain bindings above, a missing id here
    // fails only after those four fields are assigned.
    view = Utils.findRequiredView(source, R.id.rl_mine_invite, "field 'rlMineInvite' and method 'onViewClicked'");
    target.rlMineInvite = Utils.castView(view, R.id.rl_mine_invite, "field 'rlMineInvite'", RelativeLayout.class);
    viewRlMineInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once, after the views are no longer used; calling it again, or while the
   * constructor's bindings never completed, throws instead of repeating the work.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the clearing starts while the fragment
    // is still reachable below.
    MineFragment target = this.target;
    // A null target means unbind already ran, so the second call fails with this exception rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so a later call sees the cleared state even if something
    // below throws.
    this.target = null;

    // Every field the constructor assigned on the target is reset, 33 in all, so the fragment
    // holds no view references once this returns.
    target.scMine = null;
    target.civMineHeadpic = null;
    target.tvMineUsername = null;
    target.tvMineLoginDes = null;
    target.ivMineLevel = null;
    target.ivMineChat = null;
    target.ivMineSysConfig = null;
    target.tvMinePraiseNum = null;
    target.llMinePraise = null;
    target.tvMineFollowNum = null;
    target.llMineFollow = null;
    target.tvMineNoticeNum = null;
    target.llMineNotice = null;
    target.tvMineFansNum = null;
    target.llMineFans = null;
    target.llMineCollection = null;
    target.rlMineReadingHis = null;
    target.rlMineIntegration = null;
    target.llMineCommunity = null;
    target.llMineFlower = null;
    target.llMineReward = null;
    target.rlMinePlay = null;
    target.rlMineNear = null;
    target.llMineGarden = null;
    target.tvMineUsernameT = null;
    target.ivMineChatT = null;
    target.ivMineSysConfigT = null;
    target.ivMineBackT = null;
    target.rlMineHeadT = null;
    target.rlMineHead = null;
    target.ivMineAdmin = null;
    target.tvMineAdmin = null;
    target.rlMineInvite = null;

    // Each anonymous listener captured the fragment; removing it from the view drops that hidden
    // reference, so a view that stays alive does not keep the fragment alive too.
    viewCivMineHeadpic.setOnClickListener(null);
    viewCivMineHeadpic = null;
    viewTvMineUsername.setOnClickListener(null);
    viewTvMineUsername = null;
    viewTvMineLoginDes.setOnClickListener(null);
    viewTvMineLoginDes = null;
    viewIvMineLevel.setOnClickListener(null);
    viewIvMineLevel = null;
    viewIvMineChat.setOnClickListener(null);
    viewIvMineChat = null;
    viewIvMineSysConfig.setOnClickListener(null);
    viewIvMineSysConfig = null;
    viewLlMinePraise.setOnClickListener(null);
    viewLlMinePraise = null;
    viewLlMineFollow.setOnClickListener(null);
    viewLlMineFollow = null;
    viewLlMineNotice.setOnClickListener(null);
    viewLlMineNotice = null;
    viewLlMineFans.setOnClickListener(null);
    viewLlMineFans = null;
    viewLlMineCollection.setOnClickListener(null);
    viewLlMineCollection = null;
    viewRlMineReadingHis.setOnClickListener(null);
    viewRlMineReadingHis = null;
    viewRlMineIntegration.setOnClickListener(null);
    viewRlMineIntegration = null;
    viewLlMineCommunity.setOnClickListener(null);
    viewLlMineCommunity = null;
    viewLlMineFlower.setOnClickListener(null);
    viewLlMineFlower = null;
    viewLlMineReward.setOnClickListener(null);
    viewLlMineReward = null;
    viewRlMinePlay.setOnClickListener(null);
    viewRlMinePlay = null;
    viewRlMineNear.setOnClickListener(null);
    viewRlMineNear = null;
    viewLlMineGarden.setOnClickListener(null);
    viewLlMineGarden = null;
    viewTvMineUsernameT.setOnClickListener(null);
    viewTvMineUsernameT = null;
    viewIvMineChatT.setOnClickListener(null);
    viewIvMineChatT = null;
    viewIvMineSysConfigT.setOnClickListener(null);
    viewIvMineSysConfigT = null;
    viewIvMineBackT.setOnClickListener(null);
    viewIvMineBackT = null;
    // The last of the 24 listener removals; every view field saved by the constructor is cleared
    // here in the same order it was bound.
    viewRlMineInvite.setOnClickListener(null);
    viewRlMineInvite = null;
  }
}
