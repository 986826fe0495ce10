/*
 * Binds CommunityFragment's view fields to views found by id in its inflated layout and sends
 * clicks on the search, identify and publish views to onViewClicked. The constructor uses required
 * lookups, so a missing id or wrong view type fails as soon as binding runs. unbind, called from
 * CommunityFragment.onDestroyView, sets the fields to null and removes the click listeners.
 */
package com.ixnemex.yanghuadaquan.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.base.wedgit.EnhanceCommunityTabLayout;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.NetworkAnomaly;
import com.ixnemex.yanghuadaquan.utils.ProgressView;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View searchView;

  private View identifyView;

  private View publishView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.tlFmCommunity = Utils.findRequiredViewAsType(source, R.id.tl_fm_community, "field 'tlFmCommunity'", EnhanceCommunityTabLayout.class);
    target.vpFmCommunity = Utils.findRequiredViewAsType(source, R.id.vp_fm_community, "field 'vpFmCommunity'", ViewPager.class);
    target.naFmCommunity = Utils.findRequiredViewAsType(source, R.id.na_fm_community, "field 'naFmCommunity'", NetworkAnomaly.class);
    target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.rl_community_search, "field 'rlCommunitySearch' and method 'onViewClicked'");
    target.rlCommunitySearch = Utils.castView(view, R.id.rl_community_search, "field 'rlCommunitySearch'", RelativeLayout.class);
    searchView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_community_identify, "field 'rlCommunityIdentify' and method 'onViewClicked'");
    target.rlCommunityIdentify = Utils.castView(view, R.id.rl_community_identify, "field 'rlCommunityIdentify'", RelativeLayout.class);
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCommunityIdentify = Utils.findRequiredViewAsType(source, R.id.iv_community_identify, "field 'ivCommunityIdentify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_fm_community_publish, "field 'ivFmCommunityPublish' and method 'onViewClicked'");
    target.ivFmCommunityPublish = Utils.castView(view, R.id.iv_fm_community_publish, "field 'ivFmCommunityPublish'", ImageView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to the destroyed view tree.
    target.tlFmCommunity = null;
    target.vpFmCommunity = null;
    target.naFmCommunity = null;
    target.pvUpProgress = null;
    target.rlCommunitySearch = null;
    target.rlCommunityIdentify = null;
    target.ivCommunityIdentify = null;
    target.ivFmCommunityPublish = null;

    searchView.setOnClickListener(null);
    searchView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
