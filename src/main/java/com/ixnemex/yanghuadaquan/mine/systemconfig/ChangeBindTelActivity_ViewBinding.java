/*
 * Wires ChangeBindTelActivity's six view fields to views found by id. Clicks on the send-code
 * text, the submit button and the country row all go to the activity's onViewClicked. The three
 * clickable views are also kept in private fields so that unbind can remove their listeners after
 * nulling the activity's fields. unbind may run only once, and a second call throws.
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

public class ChangeBindTelActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null value marks that the bindings were already released.
     */
    private ChangeBindTelActivity target;

    public ChangeBindTelActivity_ViewBinding(ChangeBindTelActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here with an exception that names the field.
        target.etChangeBindPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_changeBindPhoneNum, "field 'etChangeBindPhoneNum'", EditText.class);
        target.etChangeBindCode = Utils.findRequiredViewAsType(source, R.id.et_changeBindCode, "field 'etChangeBindCode'", EditText.class);
        View view;
        // For clickable views the lookup and the cast are split, so the raw view can be stored and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_changeBindSendCode, "field 'tvChangeBindSendCode' and method 'onViewClicked'");
        target.tvChangeBindSendCode = Utils.castView(view, R.id.tv_changeBindSendCode, "field 'tvChangeBindSendCode'", TextView.class);
        sendCodeView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_changeBindSubmit, "field 'btnChangeBindSubmit' and method 'onViewClicked'");
        target.btnChangeBindSubmit = Utils.castView(view, R.id.btn_changeBindSubmit, "field 'btnChangeBindSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChangeBindCode = Utils.findRequiredViewAsType(source, R.id.tv_changeBindCode, "field 'tvChangeBindCode'", TextViewFont.class);
        view = Utils.findRequiredView(source, R.id.ll_changeBindCode, "field 'llChangeBindCode' and method 'onViewClicked'");
        target.llChangeBindCode = Utils.castView(view, R.id.ll_changeBindCode, "field 'llChangeBindCode'", LinearLayout.class);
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
        ChangeBindTelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etChangeBindPhoneNum = null;
        target.etChangeBindCode = null;
        target.tvChangeBindSendCode = null;
        target.btnChangeBindSubmit = null;
        target.tvChangeBindCode = null;
        target.llChangeBindCode = null;

        // Removing the listeners drops the views' references to anonymous listeners that call back
        // into the released activity. The view fields are nulled right after.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        countryView.setOnClickListener(null);
        countryView = null;
    }

    private View sendCodeView;
    private View submitView;
    private View countryView;
}
