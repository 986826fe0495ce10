/*
 * Connects MyDraftActivity's layout views to its fields and click handling. The constructor finds
 * each view by id under source, casts it and assigns it to target. For the four rows and the edit
 * button it also installs a debouncing listener that forwards to target.onViewClicked. unbind
 * clears those fields and removes the listeners, and it may be called only once.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class MyDraftActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyDraftActivity target;

  /**
   * Clickable views are kept here so their listeners can be removed after the target fields are
   * nulled.
   */
  private View viewLlDraftOpus;

  private View viewLlDraftDraft;

  private View viewLlDraftMes;

  private View viewLlDraftReward;

  private View viewTvDraftRewardEdit;

  /**
   * Each lookup throws at once if the id is missing or the view has the wrong type, naming the
   * field in the message.
   */
  public MyDraftActivity_ViewBinding(final MyDraftActivity target, View source) {
    this.target = target;

    View view;
    // The count labels are display-only: bound and cast in one call, with no listener.
    target.tvDraftEye = Utils.findRequiredViewAsType(source, 2131298236, "field 'tvDraftEye'", TextViewFont.class);
    target.tvDraftPraise = Utils.findRequiredViewAsType(source, 2131298239, "field 'tvDraftPraise'", TextViewFont.class);
    target.tvDraftOpusNum = Utils.findRequiredViewAsType(source, 2131298238, "field 'tvDraftOpusNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, 2131297209, "field 'llDraftOpus' and method 'onViewClicked'");
    target.llDraftOpus = Utils.castView(view, 2131297209, "field 'llDraftOpus'", LinearLayout.class);
    viewLlDraftOpus = view;
    // Rapid repeat taps are dropped, so one double tap cannot start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDraftDraftNum = Utils.findRequiredViewAsType(source, 2131298235, "field 'tvDraftDraftNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, 2131297207, "field 'llDraftDraft' and method 'onViewClicked'");
    target.llDraftDraft = Utils.castView(view, 2131297207, "field 'llDraftDraft'", LinearLayout.class);
    viewLlDraftDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDraftMesNum = Utils.findRequiredViewAsType(source, 2131298237, "field 'tvDraftMesNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, 2131297208, "field 'llDraftMes' and method 'onViewClicked'");
    target.llDraftMes = Utils.castView(view, 2131297208, "field 'llDraftMes'", LinearLayout.class);
    viewLlDraftMes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDraftRewardNum = Utils.findRequiredViewAsType(source, 2131298248, "field 'tvDraftRewardNum'", TextViewFont.class);
    view = Utils.findRequiredView(source, 2131297211, "field 'llDraftReward' and method 'onViewClicked'");
    target.llDraftReward = Utils.castView(view, 2131297211, "field 'llDraftReward'", LinearLayout.class);
    viewLlDraftReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner gets no listener here; its item clicks are set by the activity after each data
    // load.
    target.cbDraftRewardBanner = Utils.findRequiredViewAsType(source, 2131296370, "field 'cbDraftRewardBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, 2131298247, "field 'tvDraftRewardEdit' and method 'onViewClicked'");
    target.tvDraftRewardEdit = Utils.castView(view, 2131298247, "field 'tvDraftRewardEdit'", DrawableCenterTextView.class);
    viewTvDraftRewardEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fields first, then detaches the listeners that capture target.
   */
  @Override
  public void unbind() {
    MyDraftActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDraftEye = null;
    target.tvDraftPraise = null;
    target.tvDraftOpusNum = null;
    target.llDraftOpus = null;
    target.tvDraftDraftNum = null;
    target.llDraftDraft = null;
    target.tvDraftMesNum = null;
    target.llDraftMes = null;
    target.tvDraftRewardNum = null;
    target.llDraftReward = null;
    target.cbDraftRewardBanner = null;
    target.tvDraftRewardEdit = null;

    // Removing each listener drops the view's link back to the activity.
    viewLlDraftOpus.setOnClickListener(null);
    viewLlDraftOpus = null;
    viewLlDraftDraft.setOnClickListener(null);
    viewLlDraftDraft = null;
    viewLlDraftMes.setOnClickListener(null);
    viewLlDraftMes = null;
    viewLlDraftReward.setOnClickListener(null);
    viewLlDraftReward = null;
    viewTvDraftRewardEdit.setOnClickListener(null);
    viewTvDraftRewardEdit = null;
  }
}
