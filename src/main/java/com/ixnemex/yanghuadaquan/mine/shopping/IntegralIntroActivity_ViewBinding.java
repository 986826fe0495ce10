/*
 * Binds the RecyclerView of IntegralIntroActivity to its field when constructed and clears that
 * field on unbind. A second unbind throws IllegalStateException, because target is nulled the
 * first time.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class IntegralIntroActivity_ViewBinding implements Unbinder {
    private IntegralIntroActivity target;

    public IntegralIntroActivity_ViewBinding(IntegralIntroActivity target, View source) {
        this.target = target;

        target.rlvIntegralIntro = Utils.findRequiredViewAsType(source, R.id.rlv_integral_intro, "field 'rlvIntegralIntro'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IntegralIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvIntegralIntro = null;
    }
}
