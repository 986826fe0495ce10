/*
 * Connects BlockActivity's view fields to its layout. The constructor looks up each view by id in
 * source and assigns it to the matching field with its declared type. unbind clears those fields
 * along with the stored target.
 */
package com.ixnemex.yanghuadaquan.community;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class BlockActivity_ViewBinding implements Unbinder {
    private BlockActivity target;

    /**
     * Each lookup is required, so the layout must contain all five ids with compatible view types.
     */
    public BlockActivity_ViewBinding(BlockActivity target, View source) {
        this.target = target;

        target.ivFmCommunityList = Utils.findRequiredViewAsType(source, R.id.iv_fm_community_list, "field 'ivFmCommunityList'", ImageView.class);
        target.rlvFmCommunityList = Utils.findRequiredViewAsType(source, R.id.rlv_fm_community_list, "field 'rlvFmCommunityList'", RecyclerView.class);
        target.cfFmCommunityList = Utils.findRequiredViewAsType(source, R.id.cf_fm_community_list, "field 'cfFmCommunityList'", ClassicsFooter.class);
        target.srlFmCommunityList = Utils.findRequiredViewAsType(source, R.id.srl_fm_community_list, "field 'srlFmCommunityList'", SmartRefreshLayout.class);
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        BlockActivity target = this.target;
        // A second unbind call fails, because the target reference is set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFmCommunityList = null;
        target.rlvFmCommunityList = null;
        target.cfFmCommunityList = null;
        target.srlFmCommunityList = null;
        target.pvUpProgress = null;
    }
}
