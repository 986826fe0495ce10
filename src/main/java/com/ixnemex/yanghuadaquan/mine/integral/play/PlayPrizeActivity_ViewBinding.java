/*
 * Connects PlayPrizeActivity's fields to the views in its layout and sends taps on six of them to
 * the activity's onViewClicked. Those six are the back image, the points text, the detail and shop
 * rows, and the draw and challenge cards. The constructor finds each view by id under the source
 * root, assigns it to the target, and keeps each clickable view in a field of this class. unbind
 * clears the target's fields and then detaches the six listeners through those stored views. It
 * may run once per instance, and a second call throws.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class PlayPrizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null so that a repeated call fails
   * instead of touching views that are already released.
   */
  private PlayPrizeActivity target;

  /**
   * The clickable views are held here so that unbind can still remove their listeners after it has
   * nulled the matching fields on the target.
   */
  private View backView;

  private View interView;

  private View detailView;

  private View shopView;

  private View drawView;

  private View fourwordView;

  /**
   * Every lookup throws if its id is missing from source or the view is not of the expected type.
   * The quoted description names the failing field and the handler method in that error.
   */
  public PlayPrizeActivity_ViewBinding(final PlayPrizeActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast second because the same view is needed both as the typed
    // field and as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onViewClicked'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // waiting on the main thread, which limits double taps on navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives the tapped view, and PlayPrizeActivity switches on its id to choose
        // a destination. All six listeners call the same method.
        target.onViewClicked(v);
      }
    });
    target.ivPlayAvatar = Utils.findRequiredViewAsType(source, R.id.iv_play_avatar, "field 'ivPlayAvatar'", ImageView.class);
    target.tvPlayUsername = Utils.findRequiredViewAsType(source, R.id.tv_play_username, "field 'tvPlayUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_inter, "field 'tvPlayInter' and method 'onViewClicked'");
    // tvPlayInter is cast to TextViewFont rather than TextView, so the layout must declare that
    // type for this id.
    target.tvPlayInter = Utils.castView(view, R.id.tv_play_inter, "field 'tvPlayInter'", TextViewFont.class);
    interView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_detail, "field 'rlPlayDetail' and method 'onViewClicked'");
    target.rlPlayDetail = Utils.castView(view, R.id.rl_play_detail, "field 'rlPlayDetail'", RelativeLayout.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_shop, "field 'rlPlayShop' and method 'onViewClicked'");
    target.rlPlayShop = Utils.castView(view, R.id.rl_play_shop, "field 'rlPlayShop'", RelativeLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlayDrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_draw_title, "field 'tvPlayDrawTitle'", TextView.class);
    target.tvPlayDrawDes = Utils.findRequiredViewAsType(source, R.id.tv_play_draw_des, "field 'tvPlayDrawDes'", TextView.class);
    target.tvPlayDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_play_draw_num, "field 'tvPlayDrawNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_play_draw, "field 'clPlayDraw' and method 'onViewClicked'");
    target.clPlayDraw = Utils.castView(view, R.id.cl_play_draw, "field 'clPlayDraw'", ConstraintLayout.class);
    drawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlayFourwordTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_fourword_title, "field 'tvPlayFourwordTitle'", TextView.class);
    target.tvPlayFourwordDes = Utils.findRequiredViewAsType(source, R.id.tv_play_fourword_des, "field 'tvPlayFourwordDes'", TextView.class);
    target.tvPlayFourwordNum = Utils.findRequiredViewAsType(source, R.id.tv_play_fourword_num, "field 'tvPlayFourwordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_play_fourword, "field 'clPlayFourword' and method 'onViewClicked'");
    target.clPlayFourword = Utils.castView(view, R.id.cl_play_fourword, "field 'clPlayFourword'", ConstraintLayout.class);
    fourwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is moved into a local and cleared first, so a second unbind sees null and throws.
    PlayPrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayBack = null;
    target.ivPlayAvatar = null;
    target.tvPlayUsername = null;
    target.tvPlayInter = null;
    target.rlPlayDetail = null;
    target.rlPlayShop = null;
    target.tvPlayDrawTitle = null;
    target.tvPlayDrawDes = null;
    target.tvPlayDrawNum = null;
    target.clPlayDraw = null;
    target.tvPlayFourwordTitle = null;
    target.tvPlayFourwordDes = null;
    target.tvPlayFourwordNum = null;
    target.clPlayFourword = null;

    // The listeners are removed in the same order the views were stored, and each stored reference
    // is then dropped.
    backView.setOnClickListener(null);
    backView = null;
    interView.setOnClickListener(null);
    interView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    drawView.setOnClickListener(null);
    drawView = null;
    fourwordView.setOnClickListener(null);
    fourwordView = null;
  }
}
