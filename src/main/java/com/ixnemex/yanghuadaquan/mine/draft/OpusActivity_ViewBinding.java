/*
 * Binds OpusActivity's six list-screen views from a source view into its fields, and nulls them
 * again on unbind, which may be called only once.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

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

public class OpusActivity_ViewBinding implements Unbinder {
    private OpusActivity target;

    /**
     * findRequiredViewAsType throws an exception naming the quoted field if an id is missing from
     * source or holds the wrong view class, so binding stops at the first absent view.
     */
    public OpusActivity_ViewBinding(OpusActivity target, View source) {
        this.target = target;

        target.ivDraft = Utils.findRequiredViewAsType(source, R.id.ivDraft, "field 'ivDraft'", ImageView.class);
        target.rlvDraftList = Utils.findRequiredViewAsType(source, R.id.rlvDraftList, "field 'rlvDraftList'", RecyclerView.class);
        target.cfDraftList = Utils.findRequiredViewAsType(source, R.id.cfDraftList, "field 'cfDraftList'", ClassicsFooter.class);
        target.srlDraft = Utils.findRequiredViewAsType(source, R.id.srlDraft, "field 'srlDraft'", SmartRefreshLayout.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tvNoContentDes, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.llNoContent, "field 'llNoContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes any repeat unbind throw at the null check rather
        // than redo the work.
        OpusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDraft = null;
        target.rlvDraftList = null;
        target.cfDraftList = null;
        target.srlDraft = null;
        target.tvNoContentDes = null;
        target.llNoContent = null;
    }
}
