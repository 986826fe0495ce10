/*
 * Connects the reward screen's layout to its view fields. The constructor finds each required view
 * in the source hierarchy, stores it on the target activity, and sends clicks on the three tab
 * containers (send, answer and got) to the activity's single onViewClicked. It also binds a list,
 * a footer and a refresh layout for each tab, plus shared empty-state views and a progress view.
 * unbind nulls every field and detaches the three listeners, and it can run only once.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyRewardActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: unbind clears it and refuses to run when it is already null.
     */
    private MyRewardActivity target;

    /**
     * The three container views are kept only so unbind can detach their listeners.
     */
    private View llMyrewardSendView;
    private View llMyrewardAnswerView;
    private View llMyrewardGotView;

    public MyRewardActivity_ViewBinding(final MyRewardActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws with the quoted field description if the id is missing, so
        // the layout must contain every one of these views.
        target.tvMyrewardSend = Utils.findRequiredViewAsType(source, R.id.tv_myreward_send, "field 'tvMyrewardSend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_myreward_send, "field 'llMyrewardSend' and method 'onViewClicked'");
        target.llMyrewardSend = Utils.castView(view, R.id.ll_myreward_send, "field 'llMyrewardSend'", RelativeLayout.class);
        llMyrewardSendView = view;
        // The debouncing listener ignores repeat clicks until the main thread re-enables it, so
        // one quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three tabs share this method, and it receives the clicked view so they can
                // be told apart.
                target.onViewClicked(p0);
            }
        });
        target.tvMyrewardAnswer = Utils.findRequiredViewAsType(source, R.id.tv_myreward_answer, "field 'tvMyrewardAnswer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_myreward_answer, "field 'llMyrewardAnswer' and method 'onViewClicked'");
        target.llMyrewardAnswer = Utils.castView(view, R.id.ll_myreward_answer, "field 'llMyrewardAnswer'", RelativeLayout.class);
        llMyrewardAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMyrewardGot = Utils.findRequiredViewAsType(source, R.id.tv_myreward_got, "field 'tvMyrewardGot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_myreward_got, "field 'llMyrewardGot' and method 'onViewClicked'");
        target.llMyrewardGot = Utils.castView(view, R.id.ll_myreward_got, "field 'llMyrewardGot'", RelativeLayout.class);
        llMyrewardGotView = view;
        // Last of the three tabs, with the same lookup, cast and listener pattern as send and
        // answer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType also casts, and throws if the view found under the id is of
        // another class; e.g. a TextView under iv_myreward_send_line would fail here.
        target.ivMyrewardSendLine = Utils.findRequiredViewAsType(source, R.id.iv_myreward_send_line, "field 'ivMyrewardSendLine'", ImageView.class);
        target.ivMyrewardAnswerLine = Utils.findRequiredViewAsType(source, R.id.iv_myreward_answer_line, "field 'ivMyrewardAnswerLine'", ImageView.class);
        target.ivMyrewardGotLine = Utils.findRequiredViewAsType(source, R.id.iv_myreward_got_line, "field 'ivMyrewardGotLine'", ImageView.class);
        target.ivMyrewardSendList = Utils.findRequiredViewAsType(source, R.id.iv_myreward_send_list, "field 'ivMyrewardSendList'", ImageView.class);
        target.cfMyrewardSendList = Utils.findRequiredViewAsType(source, R.id.cf_myreward_send_list, "field 'cfMyrewardSendList'", ClassicsFooter.class);
        target.ivMyrewardAnswerList = Utils.findRequiredViewAsType(source, R.id.iv_myreward_answer_list, "field 'ivMyrewardAnswerList'", ImageView.class);
        target.cfMyrewardAnswerList = Utils.findRequiredViewAsType(source, R.id.cf_myreward_answer_list, "field 'cfMyrewardAnswerList'", ClassicsFooter.class);
        target.ivMyrewardGotList = Utils.findRequiredViewAsType(source, R.id.iv_myreward_got_list, "field 'ivMyrewardGotList'", ImageView.class);
        target.cfMyrewardGotList = Utils.findRequiredViewAsType(source, R.id.cf_myreward_got_list, "field 'cfMyrewardGotList'", ClassicsFooter.class);
        // Each tab has its own RecyclerView, ClassicsFooter and SmartRefreshLayout rather than
        // sharing one set.
        target.rlvMyrewardSendList = Utils.findRequiredViewAsType(source, R.id.rlv_myreward_send_list, "field 'rlvMyrewardSendList'", RecyclerView.class);
        target.rlvMyrewardAnswerList = Utils.findRequiredViewAsType(source, R.id.rlv_myreward_answer_list, "field 'rlvMyrewardAnswerList'", RecyclerView.class);
        target.rlvMyrewardGotList = Utils.findRequiredViewAsType(source, R.id.rlv_myreward_got_list, "field 'rlvMyrewardGotList'", RecyclerView.class);
        // The empty-state views are single instances shared by all three tabs.
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.tvNoDes = Utils.findRequiredViewAsType(source, R.id.tv_no_des, "field 'tvNoDes'", TextView.class);
        target.tvNoSend = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
        target.srlMyrewardSendList = Utils.findRequiredViewAsType(source, R.id.srl_myreward_send_list, "field 'srlMyrewardSendList'", SmartRefreshLayout.class);
        target.srlMyrewardAnswerList = Utils.findRequiredViewAsType(source, R.id.srl_myreward_answer_list, "field 'srlMyrewardAnswerList'", SmartRefreshLayout.class);
        target.srlMyrewardGotList = Utils.findRequiredViewAsType(source, R.id.srl_myreward_got_list, "field 'srlMyrewardGotList'", SmartRefreshLayout.class);
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        MyRewardActivity target = this.target;
        // Checked before anything else, so a second call fails at once instead of reaching the
        // container fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as released even if a later step throws.
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.tvMyrewardSend = null;
        target.llMyrewardSend = null;
        target.tvMyrewardAnswer = null;
        target.llMyrewardAnswer = null;
        target.tvMyrewardGot = null;
        target.llMyrewardGot = null;
        target.ivMyrewardSendLine = null;
        target.ivMyrewardAnswerLine = null;
        target.ivMyrewardGotLine = null;
        target.ivMyrewardSendList = null;
        target.cfMyrewardSendList = null;
        target.ivMyrewardAnswerList = null;
        target.cfMyrewardAnswerList = null;
        target.ivMyrewardGotList = null;
        target.cfMyrewardGotList = null;
        target.rlvMyrewardSendList = null;
        target.rlvMyrewardAnswerList = null;
        target.rlvMyrewardGotList = null;
        target.llNoContent = null;
        target.tvNoDes = null;
        target.tvNoSend = null;
        target.srlMyrewardSendList = null;
        target.srlMyrewardAnswerList = null;
        target.srlMyrewardGotList = null;
        target.pvUpProgress = null;

        // Each listener holds the activity, so removing it breaks that reference from the view.
        llMyrewardSendView.setOnClickListener(null);
        llMyrewardSendView = null;
        llMyrewardAnswerView.setOnClickListener(null);
        llMyrewardAnswerView = null;
        llMyrewardGotView.setOnClickListener(null);
        llMyrewardGotView = null;
    }
}
