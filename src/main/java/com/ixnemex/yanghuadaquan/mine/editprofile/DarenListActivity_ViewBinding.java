/*
 * Ties DarenListActivity's grid and description fields to their views by id; unbind nulls both
 * fields and can run only once.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class DarenListActivity_ViewBinding implements Unbinder {
    private DarenListActivity target;

    @UiThread
    public DarenListActivity_ViewBinding(DarenListActivity target, View source) {
        this.target = target;

        // Throws at once if the id is missing from the layout or the view is of a different class.
        target.rlvDarenList = Utils.findRequiredViewAsType(source, R.id.rlv_daren_list, "field 'rlvDarenList'", RecyclerView.class);
        target.tvDarenListDes = Utils.findRequiredViewAsType(source, R.id.tv_daren_list_des, "field 'tvDarenListDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DarenListActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvDarenList = null;
        target.tvDarenListDes = null;
    }
}
