/*
 * Connects the integral screen's layout to the fields and click handling of IntegralActivity. The
 * constructor looks up each view by id in source, casts it to the field's type and stores it on
 * target. Ten of those views also get a debounced click listener that forwards to target.onClick,
 * and this class keeps its own reference to each of those ten. unbind reverses all of this: it
 * clears every target field, detaches the ten listeners and drops the references, and it may run
 * only once per binding.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;
import com.ixnemex.yanghuadaquan.wedgit.RoundImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set in the constructor and cleared first in unbind, which is how
     * unbind detects a repeated call.
     */
    private IntegralActivity target;

    /**
     * Each clickable view is kept apart from the target's typed fields so unbind can still reach
     * it to remove its listener after the target fields are nulled.
     */
    private View ivMyIntegralBackView;
    private View tvMyIntegralDetailView;
    private View tvMyIntegralIntegralView;
    private View tvMyIntegralSignView;
    private View llMyIntegralRankView;
    private View ivMyIntegralAwardView;
    private View tvMyIntegralRecordView;
    private View tvMyIntegralIntroView;
    private View ivMyIntegralBackFView;
    private View ivLotteryGuideView;

    /**
     * Every id must exist in source and resolve to the declared type; a missing id or a wrong type
     * makes ButterKnife throw, naming the field or method from the description string, so layout
     * and field edits must stay in step.
     */
    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        // Views that only need a field use findRequiredViewAsType, which finds and casts in one
        // call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are first found as plain View, so the same object can be cast into the
        // typed field and also receive the listener below.
        view = Utils.findRequiredView(source, R.id.iv_my_integral_back, "field 'ivMyIntegralBack' and method 'onClick'");
        target.ivMyIntegralBack = Utils.castView(view, R.id.iv_my_integral_back, "field 'ivMyIntegralBack'", ImageView.class);
        ivMyIntegralBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // posts its re-enable, and that flag is shared by all such listeners, so a fast second tap
        // on any of these views is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the single target.onClick, so that method must branch
                // on the clicked view's id to tell the ten views apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_integral_detail, "field 'tvMyIntegralDetail' and method 'onClick'");
        target.tvMyIntegralDetail = Utils.castView(view, R.id.tv_my_integral_detail, "field 'tvMyIntegralDetail'", TextView.class);
        tvMyIntegralDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_integral_integral, "field 'tvMyIntegralIntegral' and method 'onClick'");
        target.tvMyIntegralIntegral = Utils.castView(view, R.id.tv_my_integral_integral, "field 'tvMyIntegralIntegral'", TextView.class);
        tvMyIntegralIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_integral_sign, "field 'tvMyIntegralSign' and method 'onClick'");
        target.tvMyIntegralSign = Utils.castView(view, R.id.tv_my_integral_sign, "field 'tvMyIntegralSign'", TextView.class);
        tvMyIntegralSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The rank row's text, image and progress bar are bound as fields only; clicks on the rank
        // area go through llMyIntegralRank below.
        target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
        target.tvMyIntegralRank = Utils.findRequiredViewAsType(source, R.id.tv_my_integral_rank, "field 'tvMyIntegralRank'", TextView.class);
        target.ivMyIntegralRank = Utils.findRequiredViewAsType(source, R.id.iv_my_integral_rank, "field 'ivMyIntegralRank'", ImageView.class);
        target.pbMyIntegralRank = Utils.findRequiredViewAsType(source, R.id.pb_my_integral_rank, "field 'pbMyIntegralRank'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ll_my_integral_rank, "field 'llMyIntegralRank' and method 'onClick'");
        target.llMyIntegralRank = Utils.castView(view, R.id.ll_my_integral_rank, "field 'llMyIntegralRank'", LinearLayout.class);
        llMyIntegralRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_my_integral_award, "field 'ivMyIntegralAward' and method 'onClick'");
        // The award image is cast to RoundImageView, so the layout element with this id must be
        // that class or a subclass of it.
        target.ivMyIntegralAward = Utils.castView(view, R.id.iv_my_integral_award, "field 'ivMyIntegralAward'", RoundImageView.class);
        ivMyIntegralAwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        // The scroll view, list, footer and refresh layout are bound without listeners; no scroll
        // or load handling is set up here.
        target.scMyIntegral = Utils.findRequiredViewAsType(source, R.id.sc_my_integral, "field 'scMyIntegral'", MyScrollView.class);
        target.rlvMyIntegralShop = Utils.findRequiredViewAsType(source, R.id.rlv_my_integral_shop, "field 'rlvMyIntegralShop'", RecyclerView.class);
        target.cfMyIntegralShop = Utils.findRequiredViewAsType(source, R.id.cf_my_integral_shop, "field 'cfMyIntegralShop'", ClassicsFooter.class);
        target.srlMyIntegralShop = Utils.findRequiredViewAsType(source, R.id.srl_my_integral_shop, "field 'srlMyIntegralShop'", SmartRefreshLayout.class);
        target.rlBk = Utils.findRequiredViewAsType(source, R.id.rl_bk, "field 'rlBk'", RelativeLayout.class);
        target.tvMyIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_my_integral_total, "field 'tvMyIntegralTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_integral_record, "field 'tvMyIntegralRecord' and method 'onClick'");
        target.tvMyIntegralRecord = Utils.castView(view, R.id.tv_my_integral_record, "field 'tvMyIntegralRecord'", TextView.class);
        tvMyIntegralRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_integral_intro, "field 'tvMyIntegralIntro' and method 'onClick'");
        target.tvMyIntegralIntro = Utils.castView(view, R.id.tv_my_integral_intro, "field 'tvMyIntegralIntro'", TextView.class);
        tvMyIntegralIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_integral_back_f, "field 'ivMyIntegralBackF' and method 'onClick'");
        target.ivMyIntegralBackF = Utils.castView(view, R.id.iv_my_integral_back_f, "field 'ivMyIntegralBackF'", ImageView.class);
        ivMyIntegralBackFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like tvTitle, tvTitleF is a plain field with no listener; only the neighbouring image
        // ivMyIntegralBackF forwards clicks.
        target.tvTitleF = Utils.findRequiredViewAsType(source, R.id.tv_title_f, "field 'tvTitleF'", TextView.class);
        target.rlMyIntegralFloat = Utils.findRequiredViewAsType(source, R.id.rl_my_integral_float, "field 'rlMyIntegralFloat'", RelativeLayout.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvMyIntegralUserIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral_user_integral, "field 'tvMyIntegralUserIntegral'", TextView.class);
        target.ivMyIntegralAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_integral_avatar, "field 'ivMyIntegralAvatar'", ImageView.class);
        // The lottery guide's container is only a field, while the image inside it below takes
        // clicks.
        target.rlLotteryGuide = Utils.findRequiredViewAsType(source, R.id.rl_lottery_guide, "field 'rlLotteryGuide'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_lottery_guide, "field 'ivLotteryGuide' and method 'onClick'");
        target.ivLotteryGuide = Utils.castView(view, R.id.iv_lottery_guide, "field 'ivLotteryGuide'", ImageView.class);
        ivLotteryGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Leaves the layout views alive but unlinks them from the activity, both through its fields
     * and through their click listeners.
     */
    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the work is what makes any later call hit the
        // check above.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to the constructor
        // needs a matching line here, or the activity keeps its reference to that view.
        target.tvTitle = null;
        target.ivMyIntegralBack = null;
        target.tvMyIntegralDetail = null;
        target.tvMyIntegralIntegral = null;
        target.tvMyIntegralSign = null;
        target.rlIntegral = null;
        target.tvMyIntegralRank = null;
        target.ivMyIntegralRank = null;
        target.pbMyIntegralRank = null;
        target.llMyIntegralRank = null;
        target.llBlock = null;
        target.ivMyIntegralAward = null;
        target.tvShop = null;
        target.scMyIntegral = null;
        target.rlvMyIntegralShop = null;
        target.cfMyIntegralShop = null;
        target.srlMyIntegralShop = null;
        target.rlBk = null;
        target.tvMyIntegralTotal = null;
        target.tvMyIntegralRecord = null;
        target.tvMyIntegralIntro = null;
        target.ivMyIntegralBackF = null;
        target.tvTitleF = null;
        target.rlMyIntegralFloat = null;
        target.tvRank = null;
        target.tvMyIntegralUserIntegral = null;
        target.ivMyIntegralAvatar = null;
        target.rlLotteryGuide = null;
        target.ivLotteryGuide = null;

        // Each listener's anonymous class holds the activity through the captured target, so
        // removing it unlinks the view from the activity; the listener must be removed before the
        // stored view is nulled, because after that the view can no longer be reached.
        ivMyIntegralBackView.setOnClickListener(null);
        ivMyIntegralBackView = null;
        tvMyIntegralDetailView.setOnClickListener(null);
        tvMyIntegralDetailView = null;
        tvMyIntegralIntegralView.setOnClickListener(null);
        tvMyIntegralIntegralView = null;
        tvMyIntegralSignView.setOnClickListener(null);
        tvMyIntegralSignView = null;
        llMyIntegralRankView.setOnClickListener(null);
        llMyIntegralRankView = null;
        ivMyIntegralAwardView.setOnClickListener(null);
        ivMyIntegralAwardView = null;
        tvMyIntegralRecordView.setOnClickListener(null);
        tvMyIntegralRecordView = null;
        tvMyIntegralIntroView.setOnClickListener(null);
        tvMyIntegralIntroView = null;
        ivMyIntegralBackFView.setOnClickListener(null);
        ivMyIntegralBackFView = null;
        ivLotteryGuideView.setOnClickListener(null);
        ivLotteryGuideView = null;
    }
}
