/*
 * Looks up each required view by id in the fragment's root view and stores it in the matching
 * fragment field; Utils.findRequiredViewAsType checks that the view is present and of the expected
 * type. unbind nulls those fields and drops the target, so any later callback finds null views.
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
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CommunityListSFragment_ViewBinding implements Unbinder {
    private CommunityListSFragment target;

    public CommunityListSFragment_ViewBinding(CommunityListSFragment target, View source) {
        this.target = target;

        target.ivSearchList = Utils.findRequiredViewAsType(source, R.id.iv_search_list, "field 'ivSearchList'", ImageView.class);
        target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
        target.cfSearchList = Utils.findRequiredViewAsType(source, R.id.cf_search_list, "field 'cfSearchList'", ClassicsFooter.class);
        target.srlSearchList = Utils.findRequiredViewAsType(source, R.id.srl_search_list, "field 'srlSearchList'", SmartRefreshLayout.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        CommunityListSFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearchList = null;
        target.rlvSearchList = null;
        target.cfSearchList = null;
        target.srlSearchList = null;
        target.tvNoContentDes = null;
        target.llNoContent = null;
        target.pvUpProgress = null;
    }
}
