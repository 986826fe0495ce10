/*
 * Wires DarenActivity's logo, name and description fields to their views by id, and nulls them on
 * unbind, so the activity must not touch them afterwards.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class DarenActivity_ViewBinding implements Unbinder {
    private DarenActivity target;

    @UiThread
    public DarenActivity_ViewBinding(DarenActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or the view has another
        // class.
        target.ivDarenLogo = Utils.findRequiredViewAsType(source, R.id.iv_daren_logo, "field 'ivDarenLogo'", ImageView.class);
        target.tvDarenName = Utils.findRequiredViewAsType(source, R.id.tv_daren_name, "field 'tvDarenName'", TextView.class);
        target.tvDarenDes = Utils.findRequiredViewAsType(source, R.id.tv_daren_des, "field 'tvDarenDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DarenActivity target = this.target;
        // Only the first unbind works; later calls throw because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDarenLogo = null;
        target.tvDarenName = null;
        target.tvDarenDes = null;
    }
}
