/*
 * Binds PrizeDrawActivity's view fields to views found by id under the given source view, and
 * sends clicks on the rule text, the record text and the guide image to the activity's single
 * onViewClicked handler. Those three clickable views are also kept in this binder so unbind can
 * detach their listeners later. unbind clears the activity's fields and the listeners and may run
 * only once.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.NineLuckPan;

public class PrizeDrawActivity_ViewBinding implements Unbinder {
    private PrizeDrawActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity's own field is nulled
     * separately.
     */
    private View viewTvPrizeRule;
    private View viewTvPrizeRecord;
    private View viewIvLotteryGuide;

    public PrizeDrawActivity_ViewBinding(final PrizeDrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not present under source; the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.tv_prize_rule, "field 'tvPrizeRule' and method 'onViewClicked'");
        target.tvPrizeRule = Utils.castView(view, R.id.tv_prize_rule, "field 'tvPrizeRule'", TextView.class);
        viewTvPrizeRule = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType also checks the view's class, so a layout change to another
        // widget type fails here at bind time.
        target.nlPrize = Utils.findRequiredViewAsType(source, R.id.nlPrize, "field 'nlPrize'", NineLuckPan.class);
        target.tvPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_prize_num, "field 'tvPrizeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_prize_record, "field 'tvPrizeRecord' and method 'onViewClicked'");
        target.tvPrizeRecord = Utils.castView(view, R.id.tv_prize_record, "field 'tvPrizeRecord'", TextView.class);
        viewTvPrizeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrizeStart = Utils.findRequiredViewAsType(source, R.id.tv_prize_start, "field 'tvPrizeStart'", TextView.class);
        target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_lottery_guide, "field 'ivLotteryGuide' and method 'onViewClicked'");
        target.ivLotteryGuide = Utils.castView(view, R.id.iv_lottery_guide, "field 'ivLotteryGuide'", ImageView.class);
        viewIvLotteryGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlLotteryGuide = Utils.findRequiredViewAsType(source, R.id.rl_lottery_guide, "field 'rlLotteryGuide'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PrizeDrawActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrizeRule = null;
        target.nlPrize = null;
        target.tvPrizeNum = null;
        target.tvPrizeRecord = null;
        target.tvPrizeStart = null;
        target.llCenter = null;
        target.ivLotteryGuide = null;
        target.rlLotteryGuide = null;

        // Listeners are removed so the views stop holding references back to the activity.
        viewTvPrizeRule.setOnClickListener(null);
        viewTvPrizeRule = null;
        viewTvPrizeRecord.setOnClickListener(null);
        viewTvPrizeRecord = null;
        viewIvLotteryGuide.setOnClickListener(null);
        viewIvLotteryGuide = null;
    }
}
