/*
 * Fills DraftActivity's six view fields from the given root view by resource id, and on unbind
 * sets them to null and drops its reference to the activity. findRequiredViewAsType throws when an
 * id is missing or the view has another type. Calling unbind a second time throws
 * IllegalStateException.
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

public class DraftActivity_ViewBinding implements Unbinder {

    private DraftActivity target;

    public DraftActivity_ViewBinding(DraftActivity target, View source) {
        this.target = target;
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.ivDraft = Utils.findRequiredViewAsType(source, R.id.iv_draft, "field 'ivDraft'", ImageView.class);
        target.rlvDraftList = Utils.findRequiredViewAsType(source, R.id.rlv_draft_list, "field 'rlvDraftList'", RecyclerView.class);
        target.cfDraftList = Utils.findRequiredViewAsType(source, R.id.cf_draft_list, "field 'cfDraftList'", ClassicsFooter.class);
        target.srlDraft = Utils.findRequiredViewAsType(source, R.id.srl_draft, "field 'srlDraft'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DraftActivity target = this.target;
        // target is null only after an earlier unbind, so this guard makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoContentDes = null;
        target.llNoContent = null;
        target.ivDraft = null;
        target.rlvDraftList = null;
        target.cfDraftList = null;
        target.srlDraft = null;
    }
}
