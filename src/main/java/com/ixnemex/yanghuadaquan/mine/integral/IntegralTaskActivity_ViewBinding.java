/*
 * Connects IntegralTaskActivity's view fields to the views in its layout, and routes clicks on
 * three of them to the activity's onViewClicked. The constructor looks up every field by ID in the
 * given source view and casts each one to its declared type. Later, unbind clears those fields and
 * removes the three click listeners. The binding keeps its own reference to the activity, so
 * unbind can run once and can detect a second call.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every view reference with a single
 * unbind call.
 */
public class IntegralTaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private IntegralTaskActivity target;

    /**
     * source must contain every ID listed below. A missing view, or one of the wrong type, makes
     * the lookup throw with the field named in the message, so a layout mismatch never leaves a
     * field silently null.
     */
    public IntegralTaskActivity_ViewBinding(IntegralTaskActivity target, View source) {
        this.target = target;

        target.llContainerDay = Utils.findRequiredViewAsType(source, R.id.ll_container_day, "field 'llContainerDay'", LinearLayout.class);
        target.llContainerNew = Utils.findRequiredViewAsType(source, R.id.ll_container_new, "field 'llContainerNew'", LinearLayout.class);
        target.llContainerSpecily = Utils.findRequiredViewAsType(source, R.id.ll_container_specily, "field 'llContainerSpecily'", LinearLayout.class);
        target.ivSpecilyIntro = Utils.findRequiredViewAsType(source, R.id.iv_specily_intro, "field 'ivSpecilyIntro'", ImageView.class);
        target.ivIntegralAvatar = Utils.findRequiredViewAsType(source, R.id.iv_integral_avatar, "field 'ivIntegralAvatar'", ImageView.class);
        target.ivIntegralSign = Utils.findRequiredViewAsType(source, R.id.iv_integral_sign, "field 'ivIntegralSign'", ImageView.class);
        // The field is declared as TextViewFont, so the view in the layout must be that class or a
        // subclass, or the cast check fails.
        target.tvIntegralInter = Utils.findRequiredViewAsType(source, R.id.tv_integral_inter, "field 'tvIntegralInter'", TextViewFont.class);
        // Reused for the three clickable views. Each one is first fetched as a plain View so that
        // one reference can be cast into the field, kept for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_integral_rule, "field 'tvIntegralRule' and method 'onViewClicked'");
        target.tvIntegralRule = Utils.castView(view, R.id.tv_integral_rule, "field 'tvIntegralRule'", TextView.class);
        // Kept here so unbind can detach the listener after the activity's own field has been
        // cleared.
        tvIntegralRuleView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after the
        // previous click, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views forward to the same onViewClicked and pass the clicked view, so
                // the activity has to branch on which view it received.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral_my, "field 'llIntegralMy' and method 'onViewClicked'");
        target.llIntegralMy = Utils.castView(view, R.id.ll_integral_my, "field 'llIntegralMy'", RelativeLayout.class);
        llIntegralMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIntegralDay = Utils.findRequiredViewAsType(source, R.id.tv_integral_day, "field 'tvIntegralDay'", TextView.class);
        target.tvIntegralTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_integral_total_day, "field 'tvIntegralTotalDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_integral_sign, "field 'tvIntegralSign' and method 'onViewClicked'");
        target.tvIntegralSign = Utils.castView(view, R.id.tv_integral_sign, "field 'tvIntegralSign'", TextView.class);
        tvIntegralSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seven point-and-day pairs are bound one by one through numbered IDs. Adding another
        // pair needs both a lookup here and a matching null in unbind.
        target.tvIntegralIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_integral_integral1, "field 'tvIntegralIntegral1'", TextViewFont.class);
        target.tvIntegralDay1 = Utils.findRequiredViewAsType(source, R.id.tv_integral_day1, "field 'tvIntegralDay1'", TextView.class);
        target.tvIntegralIntegral2 = Utils.findRequiredViewAsType(source, R.id.tv_integral_integral2, "field 'tvIntegralIntegral2'", TextViewFont.class);
        target.tvIntegralDay2 = Utils.findRequiredViewAsType(source, R.id.tv_integral_day2, "field 'tvIntegralDay2'", TextView.class);
        target.tvIntegralIntegral3 = Utils.findRequiredViewAsType(source, R.id.tv_integral_integral3, "field 'tvIntegralIntegral3'", TextViewFont.class);
        target.tvIntegralDay3 = Utils.findRequiredViewAsType(source, R.id.tv_integral_day3, "field 'tvIntegralDay3'", TextView.class);
        target.tvIntegralIntegral4 = Utils.findRequiredViewAsType(source, R.id.tv_integral_integral4, "field 'tvIntegralIntegral4'", TextViewFont.class);
        target.tvIntegralDay4 = Utils.findRequiredViewAsType(source, R.id.tv_integral_day4, "field 'tvIntegralDay4'", TextView.class);
        target.tvIntegralIntegral5 = Utils.findRequiredViewAsType(source, R.id.tv_integral_integral5, "field 'tvIntegralIntegral5'", TextViewFont.class);
        target.tvIntegralDay5 = Utils.findRequiredViewAsType(source, R.id.tv_integral_day5, "field 'tvIntegralDay5'", TextView.class);
        target.tvIntegralIntegral6 = Utils.findRequiredViewAsType(source, R.id.tv_integral_integral6, "field 'tvIntegralIntegral6'", TextViewFont.class);
        target.tvIntegralDay6 = Utils.findRequiredViewAsType(source, R.id.tv_integral_day6, "field 'tvIntegralDay6'", TextView.class);
        target.tvIntegralIntegral7 = Utils.findRequiredViewAsType(source, R.id.tv_integral_integral7, "field 'tvIntegralIntegral7'", TextViewFont.class);
        target.tvIntegralDay7 = Utils.findRequiredViewAsType(source, R.id.tv_integral_day7, "field 'tvIntegralDay7'", TextView.class);
    }

    /**
     * May be called only once per binding: it releases the activity reference, every view field
     * and the three listeners.
     */
    @Override
    public void unbind() {
        IntegralTaskActivity target = this.target;
        // A second call throws IllegalStateException instead of quietly returning, which makes a
        // double release by the owner visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops holding the activity even though the
        // local copy is still used below.
        this.target = null;

        // Nulling each field lets the views be freed while the activity object may still be alive.
        target.llContainerDay = null;
        target.llContainerNew = null;
        target.llContainerSpecily = null;
        target.ivSpecilyIntro = null;
        target.ivIntegralAvatar = null;
        target.ivIntegralSign = null;
        target.tvIntegralInter = null;
        target.tvIntegralRule = null;
        target.llIntegralMy = null;
        target.tvIntegralDay = null;
        target.tvIntegralTotalDay = null;
        target.tvIntegralSign = null;
        target.tvIntegralIntegral1 = null;
        target.tvIntegralDay1 = null;
        target.tvIntegralIntegral2 = null;
        target.tvIntegralDay2 = null;
        target.tvIntegralIntegral3 = null;
        target.tvIntegralDay3 = null;
        target.tvIntegralIntegral4 = null;
        target.tvIntegralDay4 = null;
        target.tvIntegralIntegral5 = null;
        target.tvIntegralDay5 = null;
        target.tvIntegralIntegral6 = null;
        target.tvIntegralDay6 = null;
        target.tvIntegralIntegral7 = null;
        target.tvIntegralDay7 = null;

        // The listeners capture the activity, so removing them drops each view's hold on it.
        tvIntegralRuleView.setOnClickListener(null);
        tvIntegralRuleView = null;
        llIntegralMyView.setOnClickListener(null);
        llIntegralMyView = null;
        tvIntegralSignView.setOnClickListener(null);
        tvIntegralSignView = null;
    }

    /**
     * Only the three clickable views are kept, because only they carry listeners that unbind must
     * remove.
     */
    private View tvIntegralRuleView;
    private View llIntegralMyView;
    private View tvIntegralSignView;
}
