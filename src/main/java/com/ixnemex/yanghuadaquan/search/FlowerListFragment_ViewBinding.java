/*
 * Connects FlowerListFragment to its inflated layout. The constructor finds each of the six
 * annotated views by id and assigns it to the matching fragment field. unbind sets those fields
 * back to null and drops the fragment reference.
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

public class FlowerListFragment_ViewBinding implements Unbinder {
    private FlowerListFragment target;

    /**
     * Each lookup fails with an error naming the quoted field if the id is missing from the layout
     * or the view has a different type.
     */
    public FlowerListFragment_ViewBinding(FlowerListFragment target, View source) {
        this.target = target;

        target.ivSearchList = Utils.findRequiredViewAsType(source, R.id.iv_search_list, "field 'ivSearchList'", ImageView.class);
        target.rlvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search_list, "field 'rlvSearchList'", RecyclerView.class);
        target.cfSearchList = Utils.findRequiredViewAsType(source, R.id.cf_search_list, "field 'cfSearchList'", ClassicsFooter.class);
        target.srlSearchList = Utils.findRequiredViewAsType(source, R.id.srl_search_list, "field 'srlSearchList'", SmartRefreshLayout.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlowerListFragment target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearchList = null;
        target.rlvSearchList = null;
        target.cfSearchList = null;
        target.srlSearchList = null;
        target.tvNoContentDes = null;
        target.llNoContent = null;
    }
}
