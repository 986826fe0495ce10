/*
 * Connects KnowledgeListFragment to its inflated layout. The constructor looks up each view by id,
 * checks its type and stores it in the matching field of the fragment. unbind clears those six
 * fields again. The fragment keeps the returned Unbinder and calls unbind from onDestroyView.
 */
package com.ixnemex.yanghuadaquan.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class KnowledgeListFragment_ViewBinding implements Unbinder {
  private KnowledgeListFragment target;

  public KnowledgeListFragment_ViewBinding(KnowledgeListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout mismatch shows up at bind time.
    target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tvNoContentDes, "field 'tvNoContentDes'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.llNoContent, "field 'llNoContent'", LinearLayout.class);
    target.ivSearchList = Utils.findRequiredViewAsType(source, R.id.iv_search_list, "field 'ivSearchList'", ImageView.class);
    target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
    target.cfSearchList = Utils.findRequiredViewAsType(source, R.id.cf_search_list, "field 'cfSearchList'", ClassicsFooter.class);
    target.srlSearchList = Utils.findRequiredViewAsType(source, R.id.srl_search_list, "field 'srlSearchList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KnowledgeListFragment target = this.target;
    // A second unbind throws; target is cleared first, so the fields are reset only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's srlSearchList null checks skip responses
    // that arrive late.
    target.tvNoContentDes = null;
    target.llNoContent = null;
    target.ivSearchList = null;
    target.rlvSearchList = null;
    target.cfSearchList = null;
    target.srlSearchList = null;
  }
}
