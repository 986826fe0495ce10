/*
 * Connects ConvertFinishActivity to its layout. The constructor finds the three required views,
 * casts them into the activity's fields and routes taps on the two buttons to onViewClicked.
 * unbind undoes all of this, and the two button views are kept only so unbind can detach their
 * listeners.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class ConvertFinishActivity_ViewBinding implements Unbinder {
    private ConvertFinishActivity target;

    private View tvConvertOkLookView;
    private View tvConvertOkBackView;

    public ConvertFinishActivity_ViewBinding(final ConvertFinishActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_convert_ok_look, "field 'tvConvertOkLook' and method 'onViewClicked'");
        target.tvConvertOkLook = Utils.castView(view, R.id.tv_convert_ok_look, "field 'tvConvertOkLook'", TextView.class);
        tvConvertOkLookView = view;
        // DebouncingOnClickListener from ButterKnife drops a tap that arrives right after another,
        // so a quick double tap does not start the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_convert_ok_back, "field 'tvConvertOkBack' and method 'onViewClicked'");
        target.tvConvertOkBack = Utils.castView(view, R.id.tv_convert_ok_back, "field 'tvConvertOkBack'", TextView.class);
        tvConvertOkBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
        ConvertFinishActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConvertOkLook = null;
        target.tvConvertOkBack = null;
        target.tvType = null;

        // Detaching the listeners stops the anonymous listeners, which capture target, from
        // keeping the activity reachable through these views.
        tvConvertOkLookView.setOnClickListener(null);
        tvConvertOkLookView = null;
        tvConvertOkBackView.setOnClickListener(null);
        tvConvertOkBackView = null;
    }
}
