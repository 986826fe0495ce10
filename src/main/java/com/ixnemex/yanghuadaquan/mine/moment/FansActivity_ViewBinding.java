/*
 * Binds seven views from the source view into FansActivity's fields: the empty-state text and
 * layout, the fans list, an image, the refresh layout and its footer, and the search box. The
 * constructor does all lookups at once, and unbind clears them. Each lookup is a required, typed
 * lookup, so a missing id or a view of another class fails at bind time, with the quoted field
 * name in the message.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 我的粉丝
 */

public class FansActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null here marks the bindings as cleared.
     */
    private FansActivity fansActivity;

    public FansActivity_ViewBinding(FansActivity fansActivity, View source) {
        // The target is stored before the lookups so unbind can find the same activity later.
        this.fansActivity = fansActivity;

        fansActivity.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
        fansActivity.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        fansActivity.rlvFans = Utils.findRequiredViewAsType(source, R.id.rlv_fans, "field 'rlvFans'", RecyclerView.class);
        fansActivity.ivFans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'ivFans'", ImageView.class);
        fansActivity.cfFans = Utils.findRequiredViewAsType(source, R.id.cf_fans, "field 'cfFans'", ClassicsFooter.class);
        fansActivity.srlFans = Utils.findRequiredViewAsType(source, R.id.srl_fans, "field 'srlFans'", SmartRefreshLayout.class);
        fansActivity.etFansSearch = Utils.findRequiredViewAsType(source, R.id.et_fans_search, "field 'etFansSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        FansActivity target = this.fansActivity;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the instance is marked spent even while the view fields
        // are being nulled.
        this.fansActivity = null;

        target.tvNoContentDes = null;
        target.llNoContent = null;
        target.rlvFans = null;
        target.ivFans = null;
        target.cfFans = null;
        target.srlFans = null;
        target.etFansSearch = null;
    }
}
