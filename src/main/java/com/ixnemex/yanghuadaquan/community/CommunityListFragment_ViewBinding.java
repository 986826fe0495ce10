/*
 * Binds the views of a community-list fragment layout into the fragment's fields and later
 * releases them; the constructor looks up each view by resource id from the given root, and unbind
 * nulls the same fields so the fragment no longer holds onto the view tree.
 */
package com.ixnemex.yanghuadaquan.community;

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

public class CommunityListFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private CommunityListFragment target;

    public CommunityListFragment_ViewBinding(CommunityListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout must contain all seven views.
        target.ivFmCommunityList = Utils.findRequiredViewAsType(source, R.id.iv_fm_community_list, "field 'ivFmCommunityList'", ImageView.class);
        target.rlvFmCommunityList = Utils.findRequiredViewAsType(source, R.id.rlv_fm_community_list, "field 'rlvFmCommunityList'", RecyclerView.class);
        target.cfFmCommunityList = Utils.findRequiredViewAsType(source, R.id.cf_fm_community_list, "field 'cfFmCommunityList'", ClassicsFooter.class);
        target.srlFmCommunityList = Utils.findRequiredViewAsType(source, R.id.srl_fm_community_list, "field 'srlFmCommunityList'", SmartRefreshLayout.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    }

    @Override
    public void unbind() {
        CommunityListFragment target = this.target;
        // A second unbind call ends up here and throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFmCommunityList = null;
        target.rlvFmCommunityList = null;
        target.cfFmCommunityList = null;
        target.srlFmCommunityList = null;
        target.tvNoContentDes = null;
        target.llNoContent = null;
        target.tvRefresh = null;
    }
}
