/*
 * Connects FindFlowerIndexFragment's five bound view fields to views in an inflated layout and
 * clears them later. The constructor looks each view up by id in source and assigns it straight
 * into the fragment's package-private fields. unbind reverses this and may run only once, because
 * it drops its target first.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.IndexLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FindFlowerIndexFragment_ViewBinding implements Unbinder {
    private FindFlowerIndexFragment target;

    public FindFlowerIndexFragment_ViewBinding(FindFlowerIndexFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception quoting the field description if the id is missing from
        // source or the view has another type, so the layout must keep all five ids and types.
        target.ivFindFlowerIndex = Utils.findRequiredViewAsType(source, R.id.iv_find_flower_index, "field 'ivFindFlowerIndex'", ImageView.class);
        target.rlvFindFlowerIndex = Utils.findRequiredViewAsType(source, R.id.rlv_find_flower_index, "field 'rlvFindFlowerIndex'", RecyclerView.class);
        target.srlFindFlowerIndex = Utils.findRequiredViewAsType(source, R.id.srl_find_flower_index, "field 'srlFindFlowerIndex'", SmartRefreshLayout.class);
        target.ilFindFlowerIndex = Utils.findRequiredViewAsType(source, R.id.il_find_flower_index, "field 'ilFindFlowerIndex'", IndexLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    }

    @Override
    public void unbind() {
        FindFlowerIndexFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFindFlowerIndex = null;
        target.rlvFindFlowerIndex = null;
        target.srlFindFlowerIndex = null;
        target.ilFindFlowerIndex = null;
        target.tvRefresh = null;
    }
}
