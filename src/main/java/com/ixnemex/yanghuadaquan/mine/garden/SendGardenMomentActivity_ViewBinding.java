/*
 * Connects SendGardenMomentActivity's view fields to the views with matching ids inside the given
 * source view. It also routes taps on five of those views to the activity's single onClick method
 * through ButterKnife's debouncing listeners. The constructor does the binding, and unbind undoes
 * it exactly once: it clears the activity's fields and removes the listeners. A second unbind
 * throws.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.hc.base.util.MyGridView;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagFlowLayout;

public class SendGardenMomentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which also marks the bindings as
   * cleared.
   */
  private SendGardenMomentActivity target;

  /**
   * Each of these five fields keeps a clickable view, so unbind can remove its listener after the
   * activity's own fields are nulled.
   */
  private View viewAddPlantBack;

  private View viewSendMomentMore;

  private View viewSendMomentTb;

  private View viewSendMomentVideo;

  private View viewSendMomentDel;

  public SendGardenMomentActivity_ViewBinding(SendGardenMomentActivity target, View source) {
    this.target = target;

    View view;
    // Views that take both a field and a click are fetched with findRequiredView and then cast.
    // Views that take only a field use findRequiredViewAsType, which does both in one call.
    view = Utils.findRequiredView(source, R.id.iv_add_plant_back, "field 'ivAddPlantBack' and method 'onClick'");
    target.ivAddPlantBack = Utils.castView(view, R.id.iv_add_plant_back, "field 'ivAddPlantBack'", ImageView.class);
    viewAddPlantBack = view;
    // The debouncing listener suppresses repeat taps in quick succession. All five listeners call
    // the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has a field but no click handler, so nothing is kept for it in this class.
    target.tvSendMomentTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_moment_title, "field 'tvSendMomentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_moment_more, "field 'tvSendMomentMore' and method 'onClick'");
    target.tvSendMomentMore = Utils.castView(view, R.id.tv_send_moment_more, "field 'tvSendMomentMore'", TextView.class);
    viewSendMomentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvSendMomentPic = Utils.findRequiredViewAsType(source, R.id.gv_send_moment_pic, "field 'gvSendMomentPic'", MyGridView.class);
    target.etSendMomentDes = Utils.findRequiredViewAsType(source, R.id.et_send_moment_des, "field 'etSendMomentDes'", EditText.class);
    target.tflSendMomentLable = Utils.findRequiredViewAsType(source, R.id.tfl_send_moment_lable, "field 'tflSendMomentLable'", TagFlowLayout.class);
    target.tvSendMomentTb = Utils.findRequiredViewAsType(source, R.id.tv_send_moment_tb, "field 'tvSendMomentTb'", TextView.class);
    target.ivSendMomentTb = Utils.findRequiredViewAsType(source, R.id.iv_send_moment_tb, "field 'ivSendMomentTb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_send_moment_tb, "field 'llSendMomentTb' and method 'onClick'");
    target.llSendMomentTb = Utils.castView(view, R.id.ll_send_moment_tb, "field 'llSendMomentTb'", LinearLayout.class);
    viewSendMomentTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_moment_video, "field 'ivSendMomentVideo' and method 'onClick'");
    // The video view is cast to CustomRoundAngleImageView, so the layout must hold that type at
    // this id or the cast fails.
    target.ivSendMomentVideo = Utils.castView(view, R.id.iv_send_moment_video, "field 'ivSendMomentVideo'", CustomRoundAngleImageView.class);
    viewSendMomentVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_moment_del, "field 'ivSendMomentDel' and method 'onClick'");
    target.ivSendMomentDel = Utils.castView(view, R.id.iv_send_moment_del, "field 'ivSendMomentDel'", ImageView.class);
    viewSendMomentDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video container is bound for field access only and gets no listener.
    target.rlSendMomentVideo = Utils.findRequiredViewAsType(source, R.id.rl_send_moment_video, "field 'rlSendMomentVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SendGardenMomentActivity target = this.target;
    // Reading the target and nulling it first makes a second call fail here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views that are no longer bound.
    target.ivAddPlantBack = null;
    target.tvSendMomentTitle = null;
    target.tvSendMomentMore = null;
    target.gvSendMomentPic = null;
    target.etSendMomentDes = null;
    target.tflSendMomentLable = null;
    target.tvSendMomentTb = null;
    target.ivSendMomentTb = null;
    target.llSendMomentTb = null;
    target.ivSendMomentVideo = null;
    target.ivSendMomentDel = null;
    target.rlSendMomentVideo = null;

    // The anonymous listeners capture the target passed to the constructor. Removing them releases
    // that reference, even though the views may live on.
    viewAddPlantBack.setOnClickListener(null);
    viewAddPlantBack = null;
    viewSendMomentMore.setOnClickListener(null);
    viewSendMomentMore = null;
    viewSendMomentTb.setOnClickListener(null);
    viewSendMomentTb = null;
    viewSendMomentVideo.setOnClickListener(null);
    viewSendMomentVideo = null;
    viewSendMomentDel.setOnClickListener(null);
    viewSendMomentDel = null;
  }
}
