/*
 * Looks up the views of AtListActivity's layout inside source, stores them in the activity's bound
 * fields, and sends clicks on the cancel icon and the confirm text to onViewClicked through
 * debouncing listeners. unbind reverses this once: it clears the fields and detaches the
 * listeners, and a second call throws.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.IndexLayout;

public class AtListActivity_ViewBinding implements Unbinder {
    private AtListActivity target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners.
     */
    private View viewIvAtCancle;
    private View viewTvAtOk;

    public AtListActivity_ViewBinding(final AtListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // every id named here.
        view = Utils.findRequiredView(source, R.id.iv_at_cancle, "field 'ivAtCancle' and method 'onViewClicked'");
        target.ivAtCancle = Utils.castView(view, R.id.iv_at_cancle, "field 'ivAtCancle'", ImageView.class);
        viewIvAtCancle = view;
        // A repeat click that arrives before the first has been processed is ignored, so a quick
        // double tap on confirm does not call setResult twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvAtList = Utils.findRequiredViewAsType(source, R.id.rlv_at_list, "field 'rlvAtList'", RecyclerView.class);
        target.ilAtIndex = Utils.findRequiredViewAsType(source, R.id.il_at_index, "field 'ilAtIndex'", IndexLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_at_ok, "field 'tvAtOk' and method 'onViewClicked'");
        target.tvAtOk = Utils.castView(view, R.id.tv_at_ok, "field 'tvAtOk'", TextView.class);
        viewTvAtOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a TextView, which is enough for the getText and addTextChangedListener calls
        // the activity makes.
        target.etAtSearch = Utils.findRequiredViewAsType(source, R.id.et_at_search, "field 'etAtSearch'", TextView.class);
    }

    @Override
    public void unbind() {
        AtListActivity target = this.target;
        // A null target marks the binding as already released, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAtCancle = null;
        target.rlvAtList = null;
        target.ilAtIndex = null;
        target.tvAtOk = null;
        target.etAtSearch = null;

        viewIvAtCancle.setOnClickListener(null);
        viewIvAtCancle = null;
        viewTvAtOk.setOnClickListener(null);
        viewTvAtOk = null;
    }
}
