/*
 * Connects PlayFragment's view fields and click handler to the inflated layout, and later releases
 * them. The constructor looks up each of the fourteen views by id, casts it to the field's type
 * and assigns it to the fragment. The eight tappable views also get a debouncing listener that
 * passes the tapped view to onViewClicked, and they are kept in private fields. unbind clears the
 * fragment's fields and removes those listeners, and it can succeed only once.
 */
package com.ixnemex.yanghuadaquan.play;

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

public class PlayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PlayFragment target;

  /**
   * References to the tappable views, held only so that unbind can detach their listeners after
   * the fragment's own fields are cleared.
   */
  private View playBackView;
  private View avatarView;
  private View usernameView;
  private View integralView;
  private View detailView;
  private View shopView;
  private View drawView;
  private View fourwordView;

  public PlayFragment_ViewBinding(final PlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and this description names the field and
    // the method so the failure points at the binding.
    view = Utils.findRequiredView(source, R.id.iv_play_back, "field 'ivPlayBack' and method 'onViewClicked'");
    target.ivPlayBack = Utils.castView(view, R.id.iv_play_back, "field 'ivPlayBack'", ImageView.class);
    playBackView = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a fast
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_avatar, "field 'ivPlayAvatar' and method 'onViewClicked'");
    target.ivPlayAvatar = Utils.castView(view, R.id.iv_play_avatar, "field 'ivPlayAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_username, "field 'tvPlayUsername' and method 'onViewClicked'");
    target.tvPlayUsername = Utils.castView(view, R.id.tv_play_username, "field 'tvPlayUsername'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_inter, "field 'tvPlayInter' and method 'onViewClicked'");
    target.tvPlayInter = Utils.castView(view, R.id.tv_play_inter, "field 'tvPlayInter'", TextViewFont.class);
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_detail, "field 'rlPlayDetail' and method 'onViewClicked'");
    target.rlPlayDetail = Utils.castView(view, R.id.rl_play_detail, "field 'rlPlayDetail'", RelativeLayout.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_shop, "field 'rlPlayShop' and method 'onViewClicked'");
    target.rlPlayShop = Utils.castView(view, R.id.rl_play_shop, "field 'rlPlayShop'", RelativeLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The titles, descriptions and counters are display-only, so each is found and cast in one
    // step and gets no listener or kept reference.
    target.tvPlayDrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_draw_title, "field 'tvPlayDrawTitle'", TextView.class);
    target.tvPlayDrawDes = Utils.findRequiredViewAsType(source, R.id.tv_play_draw_des, "field 'tvPlayDrawDes'", TextView.class);
    target.tvPlayDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_play_draw_num, "field 'tvPlayDrawNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_play_draw, "field 'clPlayDraw' and method 'onViewClicked'");
    target.clPlayDraw = Utils.castView(view, R.id.cl_play_draw, "field 'clPlayDraw'", ConstraintLayout.class);
    drawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second call throw instead
    // of clearing twice.
    PlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields removes its references to the destroyed view tree.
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

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep the fragment reachable.
    playBackView.setOnClickListener(null);
    playBackView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    integralView.setOnClickListener(null);
    integralView = null;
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
