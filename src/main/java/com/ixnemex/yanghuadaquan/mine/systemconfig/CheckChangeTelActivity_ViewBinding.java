/*
 * Wires CheckChangeTelActivity's six view fields to views found by id. Clicks on the get-code
 * button, the next button and the country row are routed to the activity's onViewClicked. Those
 * three views are also stored privately so that unbind can detach their listeners once it has
 * nulled the activity's fields. A second unbind throws, because the first one clears the target.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

public class CheckChangeTelActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value means the bindings were already released.
     */
    private CheckChangeTelActivity target;

    public CheckChangeTelActivity_ViewBinding(CheckChangeTelActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched view type fails immediately with an exception naming the
        // field.
        target.tvChangeTelNum = Utils.findRequiredViewAsType(source, R.id.tv_changeTelNum, "field 'tvChangeTelNum'", TextView.class);
        target.etChangeTelCode = Utils.findRequiredViewAsType(source, R.id.et_changeTelCode, "field 'etChangeTelCode'", EditText.class);
        View view;
        // For clickable views the lookup and the cast are separate steps, so the raw view can be
        // kept and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_changeTelGetCode, "field 'btnChangeTelGetCode' and method 'onViewClicked'");
        target.btnChangeTelGetCode = Utils.castView(view, R.id.btn_changeTelGetCode, "field 'btnChangeTelGetCode'", Button.class);
        getCodeView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_changeTelNext, "field 'btnChangeTelNext' and method 'onViewClicked'");
        target.btnChangeTelNext = Utils.castView(view, R.id.btn_changeTelNext, "field 'btnChangeTelNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChangeTelCode = Utils.findRequiredViewAsType(source, R.id.tv_changeTelCode, "field 'tvChangeTelCode'", TextViewFont.class);
        view = Utils.findRequiredView(source, R.id.ll_changeTelCode, "field 'llChangeTelCode' and method 'onViewClicked'");
        target.llChangeTelCode = Utils.castView(view, R.id.ll_changeTelCode, "field 'llChangeTelCode'", LinearLayout.class);
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CheckChangeTelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChangeTelNum = null;
        target.etChangeTelCode = null;
        target.btnChangeTelGetCode = null;
        target.btnChangeTelNext = null;
        target.tvChangeTelCode = null;
        target.llChangeTelCode = null;

        // Detaching the listeners releases the anonymous objects that hold the activity, after its
        // view fields are already cleared.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        countryView.setOnClickListener(null);
        countryView = null;
    }

    private View getCodeView;
    private View nextView;
    private View countryView;
}
