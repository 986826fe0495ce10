/*
 * Attaches BlackListActivity's six view fields to views found by id under the given root, and
 * clears them again on unbind. The constructor fills every field at once and unbind nulls the same
 * six. No click handlers are attached here, unlike the other binding classes in this package.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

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

public class BlackListActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields. It is set to null on the first unbind, and that
     * null is how a second call is detected.
     */
    private BlackListActivity target;

    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so a broken layout fails at bind time.
        target.ivBlackList = Utils.findRequiredViewAsType(source, R.id.iv_black_list, "field 'ivBlackList'", ImageView.class);
        target.rlvBlackList = Utils.findRequiredViewAsType(source, R.id.rlv_black_list, "field 'rlvBlackList'", RecyclerView.class);
        target.cfBlackList = Utils.findRequiredViewAsType(source, R.id.cf_black_list, "field 'cfBlackList'", ClassicsFooter.class);
        target.srlBlackList = Utils.findRequiredViewAsType(source, R.id.srl_black_list, "field 'srlBlackList'", SmartRefreshLayout.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBlackList = null;
        target.rlvBlackList = null;
        target.cfBlackList = null;
        target.srlBlackList = null;
        target.tvNoContentDes = null;
        target.llNoContent = null;
    }
}
