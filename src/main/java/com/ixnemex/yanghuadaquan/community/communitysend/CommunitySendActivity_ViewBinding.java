/*
 * Connects CommunitySendActivity's view fields and click handling to its inflated layout. The
 * constructor looks up each view by id in source, casts it to the field's declared type and stores
 * it on the target. Nine of the fifteen views also get a DebouncingOnClickListener that forwards
 * to target.onViewClicked, and those views are kept in private fields. unbind may run only once:
 * it nulls the target's fields and detaches the nine listeners, releasing the references this
 * binding holds.
 */
package com.ixnemex.yanghuadaquan.community.communitysend;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.hc.base.util.MyGridView;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagFlowLayout;

public class CommunitySendActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here makes a second unbind fail.
   */
  private CommunitySendActivity target;

  /**
   * Each *View field holds a view that received a click listener and is kept only so unbind can
   * detach that listener.
   */
  private View ivSendCardCancleView;

  private View tvSendCardSendView;

  private View tvSendCardBlockView;

  private View tvSendCardAddressView;

  private View ivSendCardImgsView;

  private View ivSendCardCameraView;

  private View tvLableShowStatuView;

  private View ivSendCardAtView;

  private View tvSendCardInterView;

  /**
   * Must run on the main thread once source holds the layout. findRequiredView throws
   * IllegalStateException naming the quoted field when an id is absent, so a layout missing any of
   * these ids fails here. castView reports a type mismatch in the same way.
   */
  @UiThread
  public CommunitySendActivity_ViewBinding(final CommunitySendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_send_card_cancle, "field 'ivSendCardCancle' and method 'onViewClicked'");
    target.ivSendCardCancle = Utils.castView(view, R.id.iv_send_card_cancle, "field 'ivSendCardCancle'", ImageView.class);
    ivSendCardCancleView = view;
    // Every clickable view shares the one onViewClicked handler, which has to tell them apart by
    // view id. The debouncing wrapper drops repeated clicks that arrive before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_card_send, "field 'tvSendCardSend' and method 'onViewClicked'");
    target.tvSendCardSend = Utils.castView(view, R.id.tv_send_card_send, "field 'tvSendCardSend'", TextView.class);
    tvSendCardSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step and are not stored here,
    // since unbind only has to null the target field.
    target.rlvSendCard = Utils.findRequiredViewAsType(source, R.id.rlv_send_card, "field 'rlvSendCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_card_block, "field 'tvSendCardBlock' and method 'onViewClicked'");
    target.tvSendCardBlock = Utils.castView(view, R.id.tv_send_card_block, "field 'tvSendCardBlock'", TextView.class);
    tvSendCardBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_card_address, "field 'tvSendCardAddress' and method 'onViewClicked'");
    target.tvSendCardAddress = Utils.castView(view, R.id.tv_send_card_address, "field 'tvSendCardAddress'", TextView.class);
    tvSendCardAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_card_imgs, "field 'ivSendCardImgs' and method 'onViewClicked'");
    target.ivSendCardImgs = Utils.castView(view, R.id.iv_send_card_imgs, "field 'ivSendCardImgs'", ImageView.class);
    ivSendCardImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_card_camera, "field 'ivSendCardCamera' and method 'onViewClicked'");
    target.ivSendCardCamera = Utils.castView(view, R.id.iv_send_card_camera, "field 'ivSendCardCamera'", ImageView.class);
    ivSendCardCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label area, its flow layout and tvLableShow are plain lookups; only the status text
    // between them takes clicks.
    target.rlRewardLable = Utils.findRequiredViewAsType(source, R.id.rl_reward_lable, "field 'rlRewardLable'", RelativeLayout.class);
    target.tflSendCardLable = Utils.findRequiredViewAsType(source, R.id.tfl_send_card_lable, "field 'tflSendCardLable'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lable_show_statu, "field 'tvLableShowStatu' and method 'onViewClicked'");
    target.tvLableShowStatu = Utils.castView(view, R.id.tv_lable_show_statu, "field 'tvLableShowStatu'", TextView.class);
    tvLableShowStatuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLableShow = Utils.findRequiredViewAsType(source, R.id.tv_lable_show, "field 'tvLableShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_card_at, "field 'ivSendCardAt' and method 'onViewClicked'");
    target.ivSendCardAt = Utils.castView(view, R.id.iv_send_card_at, "field 'ivSendCardAt'", ImageView.class);
    ivSendCardAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The block grid and its scroll container are only looked up; the block text view bound
    // earlier is the clickable one.
    target.gvSendCardBlock = Utils.findRequiredViewAsType(source, R.id.gv_send_card_block, "field 'gvSendCardBlock'", MyGridView.class);
    target.hsvSendCardBlock = Utils.findRequiredViewAsType(source, R.id.hsv_send_card_block, "field 'hsvSendCardBlock'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_card_inter, "field 'tvSendCardInter' and method 'onViewClicked'");
    target.tvSendCardInter = Utils.castView(view, R.id.tv_send_card_inter, "field 'tvSendCardInter'", TextView.class);
    tvSendCardInterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException, so the cleanup below runs at
   * most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunitySendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen fields the constructor set, so the activity no longer holds these views.
    target.ivSendCardCancle = null;
    target.tvSendCardSend = null;
    target.rlvSendCard = null;
    target.tvSendCardBlock = null;
    target.tvSendCardAddress = null;
    target.ivSendCardImgs = null;
    target.ivSendCardCamera = null;
    target.rlRewardLable = null;
    target.tflSendCardLable = null;
    target.tvLableShowStatu = null;
    target.tvLableShow = null;
    target.ivSendCardAt = null;
    target.gvSendCardBlock = null;
    target.hsvSendCardBlock = null;
    target.tvSendCardInter = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity; the stored
    // views are then released.
    ivSendCardCancleView.setOnClickListener(null);
    ivSendCardCancleView = null;
    tvSendCardSendView.setOnClickListener(null);
    tvSendCardSendView = null;
    tvSendCardBlockView.setOnClickListener(null);
    tvSendCardBlockView = null;
    tvSendCardAddressView.setOnClickListener(null);
    tvSendCardAddressView = null;
    ivSendCardImgsView.setOnClickListener(null);
    ivSendCardImgsView = null;
    ivSendCardCameraView.setOnClickListener(null);
    ivSendCardCameraView = null;
    tvLableShowStatuView.setOnClickListener(null);
    tvLableShowStatuView = null;
    ivSendCardAtView.setOnClickListener(null);
    ivSendCardAtView = null;
    tvSendCardInterView.setOnClickListener(null);
    tvSendCardInterView = null;
  }
}
