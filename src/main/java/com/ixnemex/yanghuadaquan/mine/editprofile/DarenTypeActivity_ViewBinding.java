/*
 * Binds DarenTypeActivity's two grids, description field, submit button, ll and view to the layout
 * by id, and routes button clicks to onViewClicked. Unbind nulls every field and also detaches the
 * click listener, which is why the button view is also kept in btnDarenTypeView.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class DarenTypeActivity_ViewBinding implements Unbinder {
    private DarenTypeActivity target;

    /**
     * Kept only so that unbind can remove the listener after the target's own button field has
     * been cleared.
     */
    private View btnDarenTypeView;

    @UiThread
    public DarenTypeActivity_ViewBinding(DarenTypeActivity target, View source) {
        this.target = target;

        target.rlvDarenType1 = Utils.findRequiredViewAsType(source, R.id.rlv_daren_type1, "field 'rlvDarenType1'", RecyclerView.class);
        target.rlvDarenType2 = Utils.findRequiredViewAsType(source, R.id.rlv_daren_type2, "field 'rlvDarenType2'", RecyclerView.class);
        target.etDarenTypeDes = Utils.findRequiredViewAsType(source, R.id.et_daren_type_des, "field 'etDarenTypeDes'", EditText.class);
        View view;
        // Looked up untyped first, so the same view can be both cast into btnDarenType and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.btn_daren_type, "field 'btnDarenType' and method 'onViewClicked'");
        target.btnDarenType = Utils.castView(view, R.id.btn_daren_type, "field 'btnDarenType'", Button.class);
        btnDarenTypeView = view;
        // ButterKnife's debouncing listener ignores further clicks until a runnable it posts to
        // the view's queue re-enables it, so taps landing before that runnable runs are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // The view field is a plain View, so no type cast check is made here.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DarenTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvDarenType1 = null;
        target.rlvDarenType2 = null;
        target.etDarenTypeDes = null;
        target.btnDarenType = null;
        target.ll = null;
        target.view = null;

        btnDarenTypeView.setOnClickListener(null);
        btnDarenTypeView = null;
    }
}
