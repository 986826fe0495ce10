/*
 * Binds six views into KnowledgeFragment's fields and routes clicks on the search and identify
 * views to onViewClicked. unbind clears the fields, detaches those two click listeners and drops
 * its references to them.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.base.wedgit.EnhanceCommunityTabLayout;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.NetworkAnomaly;

public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  /**
   * The search and identify views are kept so that unbind can remove their click listeners.
   */
  private View searchView;

  private View identifyView;

  public KnowledgeFragment_ViewBinding(final KnowledgeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_konwledge_search, "field 'llKonwledgeSearch' and method 'onViewClicked'");
    // One lookup serves both the field and the click listener; castView fails if the view is not a
    // RelativeLayout.
    target.llKonwledgeSearch = Utils.castView(view, R.id.ll_konwledge_search, "field 'llKonwledgeSearch'", RelativeLayout.class);
    searchView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivKonwledgeIdentify = Utils.findRequiredViewAsType(source, R.id.iv_konwledge_identify, "field 'ivKonwledgeIdentify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_konwledge_identify, "field 'rlKonwledgeIdentify' and method 'onViewClicked'");
    target.rlKonwledgeIdentify = Utils.castView(view, R.id.rl_konwledge_identify, "field 'rlKonwledgeIdentify'", RelativeLayout.class);
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabKonwledge = Utils.findRequiredViewAsType(source, R.id.tab_konwledge, "field 'tabKonwledge'", EnhanceCommunityTabLayout.class);
    target.vpKonwledge = Utils.findRequiredViewAsType(source, R.id.vp_konwledge, "field 'vpKonwledge'", ViewPager.class);
    target.naFmKonwledge = Utils.findRequiredViewAsType(source, R.id.na_fm_konwledge, "field 'naFmKonwledge'", NetworkAnomaly.class);
  }

  @Override
  public void unbind() {
    KnowledgeFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llKonwledgeSearch = null;
    target.ivKonwledgeIdentify = null;
    target.rlKonwledgeIdentify = null;
    target.tabKonwledge = null;
    target.vpKonwledge = null;
    target.naFmKonwledge = null;

    // Removing the listeners stops the views from calling onViewClicked once the fragment's fields
    // are null.
    searchView.setOnClickListener(null);
    searchView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;
  }
}
