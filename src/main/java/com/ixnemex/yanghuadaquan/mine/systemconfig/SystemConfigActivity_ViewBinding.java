/*
 * Connects SystemConfigActivity's annotated fields and its onViewClicked handler to the views
 * found under source. The constructor looks up each id, casts it to the field's type and stores it
 * in the activity. The twelve clickable views are also kept in this object's own fields, each with
 * a listener that forwards to onViewClicked. unbind reverses all of this, clearing the activity's
 * fields, the listeners and the kept views, and it can run only once.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

public class SystemConfigActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as released; unbind checks this before doing anything.
     */
    private SystemConfigActivity target;

    /**
     * These references let unbind remove the listeners after the activity's own fields are set to
     * null.
     */
    private View viewBind;
    private View viewTs;
    private View viewClear;
    private View viewBlacklist;
    private View viewNight;
    private View viewPrivately;
    private View viewHighOpinion;
    private View viewSpitSlot;
    private View viewShareApp;
    private View viewUpdate;
    private View viewAbout;
    private View viewLogOff;

    public SystemConfigActivity_ViewBinding(final SystemConfigActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_system_config_bind, "field 'llSystemConfigBind' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout, so a layout change that alters
        // the view type fails here, at bind time.
        target.llSystemConfigBind = Utils.castView(view, R.id.ll_system_config_bind, "field 'llSystemConfigBind'", LinearLayout.class);
        viewBind = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched. A quick double tap therefore runs onViewClicked once, for example flipping
        // night mode once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_config_ts, "field 'llSystemConfigTs' and method 'onViewClicked'");
        target.llSystemConfigTs = Utils.castView(view, R.id.ll_system_config_ts, "field 'llSystemConfigTs'", LinearLayout.class);
        viewTs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This label is not clickable, so it is only looked up and typed, with no listener and no
        // kept reference.
        target.tvSystemConfigClear = Utils.findRequiredViewAsType(source, R.id.tv_system_config_clear, "field 'tvSystemConfigClear'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_system_config_clear, "field 'llSystemConfigClear' and method 'onViewClicked'");
        target.llSystemConfigClear = Utils.castView(view, R.id.ll_system_config_clear, "field 'llSystemConfigClear'", LinearLayout.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_config_balcklist, "field 'llSystemConfigBalcklist' and method 'onViewClicked'");
        target.llSystemConfigBalcklist = Utils.castView(view, R.id.ll_system_config_balcklist, "field 'llSystemConfigBalcklist'", LinearLayout.class);
        viewBlacklist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The night-mode RadioButton gets the same forwarder, so its checked state is handled by
        // onViewClicked, not left to default RadioButton behaviour.
        view = Utils.findRequiredView(source, R.id.rb_system_config_night, "field 'rbSystemConfigNight' and method 'onViewClicked'");
        target.rbSystemConfigNight = Utils.castView(view, R.id.rb_system_config_night, "field 'rbSystemConfigNight'", RadioButton.class);
        viewNight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_system_config_privately, "field 'rbSystemConfigPrivately' and method 'onViewClicked'");
        target.rbSystemConfigPrivately = Utils.castView(view, R.id.rb_system_config_privately, "field 'rbSystemConfigPrivately'", RadioButton.class);
        viewPrivately = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_config_high_opinion, "field 'llSystemConfigHighOpinion' and method 'onViewClicked'");
        target.llSystemConfigHighOpinion = Utils.castView(view, R.id.ll_system_config_high_opinion, "field 'llSystemConfigHighOpinion'", LinearLayout.class);
        viewHighOpinion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_config_spit_slot, "field 'llSystemConfigSpitSlot' and method 'onViewClicked'");
        target.llSystemConfigSpitSlot = Utils.castView(view, R.id.ll_system_config_spit_slot, "field 'llSystemConfigSpitSlot'", LinearLayout.class);
        viewSpitSlot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_config_share_app, "field 'llSystemConfigShareApp' and method 'onViewClicked'");
        target.llSystemConfigShareApp = Utils.castView(view, R.id.ll_system_config_share_app, "field 'llSystemConfigShareApp'", LinearLayout.class);
        viewShareApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Taps on the update row reach onViewClicked, where the badge is cleared and the
        // permission check starts.
        view = Utils.findRequiredView(source, R.id.ll_system_config_update, "field 'llSystemConfigUpdate' and method 'onViewClicked'");
        target.llSystemConfigUpdate = Utils.castView(view, R.id.ll_system_config_update, "field 'llSystemConfigUpdate'", LinearLayout.class);
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_system_config_about, "field 'llSystemConfigAbout' and method 'onViewClicked'");
        target.llSystemConfigAbout = Utils.castView(view, R.id.ll_system_config_about, "field 'llSystemConfigAbout'", LinearLayout.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The log-off text is bound even when initWeight later hides it for logged-out users.
        view = Utils.findRequiredView(source, R.id.tv_system_config_log_off, "field 'tvSystemConfigLogOff' and method 'onViewClicked'");
        target.tvSystemConfigLogOff = Utils.castView(view, R.id.tv_system_config_log_off, "field 'tvSystemConfigLogOff'", TextView.class);
        viewLogOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivUpdate is not clickable; initWeight attaches the update badge to it.
        target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    }

    @Override
    public void unbind() {
        SystemConfigActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later call fails fast at the check above.
        this.target = null;
        // Nulling the activity's view fields stops it from holding views after its layout is
        // released.
        target.llSystemConfigBind = null;
        target.llSystemConfigTs = null;
        target.tvSystemConfigClear = null;
        target.llSystemConfigClear = null;
        target.llSystemConfigBalcklist = null;
        target.rbSystemConfigNight = null;
        target.rbSystemConfigPrivately = null;
        target.llSystemConfigHighOpinion = null;
        target.llSystemConfigSpitSlot = null;
        target.llSystemConfigShareApp = null;
        target.llSystemConfigUpdate = null;
        target.llSystemConfigAbout = null;
        target.tvSystemConfigLogOff = null;
        target.ivUpdate = null;

        // Each listener captures the activity, so removing them breaks that reference from views
        // that may outlive the binding.
        viewBind.setOnClickListener(null);
        viewBind = null;
        viewTs.setOnClickListener(null);
        viewTs = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewBlacklist.setOnClickListener(null);
        viewBlacklist = null;
        viewNight.setOnClickListener(null);
        viewNight = null;
        viewPrivately.setOnClickListener(null);
        viewPrivately = null;
        viewHighOpinion.setOnClickListener(null);
        viewHighOpinion = null;
        viewSpitSlot.setOnClickListener(null);
        viewSpitSlot = null;
        viewShareApp.setOnClickListener(null);
        viewShareApp = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        // The log-off view is the last one kept; once its listener is removed, this object holds
        // no views.
        viewLogOff.setOnClickListener(null);
        viewLogOff = null;
    }
}
