/*
 * Binds PicturesActivity's five annotated view fields to views in its layout and clears them
 * again. The constructor looks each view up by id in source and casts it to the field's type,
 * failing with the quoted field name if the view is missing or of another type; unbind nulls the
 * same fields.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class PicturesActivity_ViewBinding implements Unbinder {
    private PicturesActivity target;

    public PicturesActivity_ViewBinding(PicturesActivity target, View source) {
        this.target = target;
        target.rlvPictures = Utils.findRequiredViewAsType(source, R.id.rlv_pictures, "field 'rlvPictures'", RecyclerView.class);
        target.srlPictures = Utils.findRequiredViewAsType(source, R.id.srl_pictures, "field 'srlPictures'", SmartRefreshLayout.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.ivPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'ivPictures'", ImageView.class);
        target.cfPictures = Utils.findRequiredViewAsType(source, R.id.cf_pictures, "field 'cfPictures'", ClassicsFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicturesActivity target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlvPictures = null;
        target.srlPictures = null;
        target.llNoContent = null;
        target.ivPictures = null;
        target.cfPictures = null;
    }
}
