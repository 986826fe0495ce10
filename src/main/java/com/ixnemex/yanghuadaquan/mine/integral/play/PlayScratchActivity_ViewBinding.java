/*
 * Connects PlayScratchActivity's annotated fields to views inside the given source view and routes
 * clicks on four of them to onViewClicked. The constructor looks up each view, failing at once
 * when one is missing or has the wrong type, and keeps the four clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.ScratchCardView;

/**
 * ButterKnife bindings for PlayScratchActivity
 */
public class PlayScratchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private PlayScratchActivity target;

    /**
     * Kept only so unbind can remove the click listener from each clickable view.
     */
    private View backView;
    private View ruleView;
    private View startView;
    private View startLayoutView;

    public PlayScratchActivity_ViewBinding(PlayScratchActivity target,
                                           View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given type; the quoted text names the field in that message.
        target.ivScratchBk = Utils.findRequiredViewAsType(source, R.id.iv_scratch_bk,
                "field 'ivScratchBk'", ImageView.class);
        target.svScratch = Utils.findRequiredViewAsType(source, R.id.sv_scratch,
                "field 'svScratch'", ScrollView.class);

        // Views that also take a click handler are first found as a plain View and then cast, so
        // the same instance can receive a listener and be kept for unbind.
        View backBtn = Utils.findRequiredView(source, R.id.iv_scratch_back,
                "field 'ivScratchBack' and method 'onViewClicked'");
        target.ivScratchBack = Utils.castView(backBtn, R.id.iv_scratch_back,
                "field 'ivScratchBack'", ImageView.class);
        backView = backBtn;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once.
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvScratchBoard = Utils.findRequiredViewAsType(source, R.id.tv_scratch_board,
                "field 'tvScratchBoard'", TextView.class);
        target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame,
                "field 'rlFrame'", RelativeLayout.class);

        View ruleBtn = Utils.findRequiredView(source, R.id.tv_scratch_rule,
                "field 'tvScratchRule' and method 'onViewClicked'");
        target.tvScratchRule = Utils.castView(ruleBtn, R.id.tv_scratch_rule,
                "field 'tvScratchRule'", TextView.class);
        ruleView = ruleBtn;
        ruleBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.scvScratchCard = Utils.findRequiredViewAsType(source,
                R.id.scv_scratch_card, "field 'scvScratchCard'", ScratchCardView.class);

        View startBtn = Utils.findRequiredView(source, R.id.tv_scratch_start,
                "field 'tvScratchStart' and method 'onViewClicked'");
        target.tvScratchStart = Utils.castView(startBtn, R.id.tv_scratch_start,
                "field 'tvScratchStart'", TextView.class);
        startView = startBtn;
        startBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The start overlay gets the same handler as the other three views, and the click is
        // passed to onViewClicked with this view.
        View startLayout = Utils.findRequiredView(source, R.id.rl_scratch_start,
                "field 'rlScratchStart' and method 'onViewClicked'");
        target.rlScratchStart = Utils.castView(startLayout, R.id.rl_scratch_start,
                "field 'rlScratchStart'", RelativeLayout.class);
        startLayoutView = startLayout;
        startLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvScratchOne = Utils.findRequiredViewAsType(source, R.id.tv_scratch_one,
                "field 'tvScratchOne'", TextView.class);
        target.tvScratchTwo = Utils.findRequiredViewAsType(source, R.id.tv_scratch_two,
                "field 'tvScratchTwo'", TextView.class);
        target.tvScratchThree = Utils.findRequiredViewAsType(source, R.id.tv_scratch_three,
                "field 'tvScratchThree'", TextView.class);
        target.tvScratchFour = Utils.findRequiredViewAsType(source, R.id.tv_scratch_four,
                "field 'tvScratchFour'", TextView.class);
        target.rlScratchAnswer = Utils.findRequiredViewAsType(source, R.id.rl_scratch_answer,
                "field 'rlScratchAnswer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PlayScratchActivity target = this.target;
        // Guards against clearing twice; the target is copied to a local and the field nulled
        // before the views are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivScratchBk = null;
        target.svScratch = null;
        target.ivScratchBack = null;
        target.tvScratchBoard = null;
        target.rlFrame = null;
        target.tvScratchRule = null;
        target.scvScratchCard = null;
        target.tvScratchStart = null;
        target.rlScratchStart = null;
        target.tvScratchOne = null;
        target.tvScratchTwo = null;
        target.tvScratchThree = null;
        target.tvScratchFour = null;
        target.rlScratchAnswer = null;

        // Each anonymous listener holds the activity through target, so removing them stops the
        // views from keeping it reachable after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        startView.setOnClickListener(null);
        startView = null;
        startLayoutView.setOnClickListener(null);
        startLayoutView = null;
    }
}
