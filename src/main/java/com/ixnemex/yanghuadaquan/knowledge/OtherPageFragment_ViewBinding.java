/*
 * Binds OtherPageFragment's five views from its inflated layout and clears them again on unbind.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class OtherPageFragment_ViewBinding implements Unbinder {
    private OtherPageFragment target;

    /**
     * Each lookup throws if the id is missing or the view has another type, so the layout must
     * contain all five.
     */
    public OtherPageFragment_ViewBinding(OtherPageFragment target, View source) {
        this.target = target;

        target.ivOtherPage = Utils.findRequiredViewAsType(source, R.id.iv_other_page, "field 'ivOtherPage'", ImageView.class);
        target.rvOtherPage = Utils.findRequiredViewAsType(source, R.id.rv_other_page, "field 'rvOtherPage'", RecyclerView.class);
        target.cfOtherPage = Utils.findRequiredViewAsType(source, R.id.cf_other_page, "field 'cfOtherPage'", ClassicsFooter.class);
        target.srlOtherPage = Utils.findRequiredViewAsType(source, R.id.srl_other_page, "field 'srlOtherPage'", SmartRefreshLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    }

    @Override
    public void unbind() {
        OtherPageFragment target = this.target;
        // Unbinding can happen only once: the target is dropped first, so a second call throws.
        // Afterwards the fragment's view fields are null, which showRefreshHint checks for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOtherPage = null;
        target.rvOtherPage = null;
        target.cfOtherPage = null;
        target.srlOtherPage = null;
        target.tvRefresh = null;
    }
}
