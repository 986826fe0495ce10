/*
 * Connects MySendActivity to its layout. The constructor looks up each required view in the source
 * view, type-checks it and stores it in the activity's fields. The three tab rows also get click
 * listeners that all forward to the activity's onViewClicked. unbind reverses this: it clears
 * every activity field, then detaches the three listeners through references this class keeps for
 * itself. Call the constructor once, then unbind once; a second unbind throws.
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

public class MySendActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. unbind nulls it first, so a second call fails instead of clearing
     * the fields twice.
     */
    private MySendActivity target;

    /**
     * The three clickable views are kept here as well as in the activity's fields, because unbind
     * must still reach them to detach listeners after the activity's references are nulled.
     */
    private View llMysendFlowerView;
    private View llMysendCommunityView;
    private View llMysendCommentView;

    public MySendActivity_ViewBinding(final MySendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that names this description when the id
        // is absent from source. A layout missing any of these views therefore fails at bind time
        // rather than later with a null.
        view = Utils.findRequiredView(source, R.id.ll_mysend_flower, "field 'llMysendFlower' and method 'onViewClicked'");
        // castView checks the found view's class, so a layout that gives this id to something
        // other than a RelativeLayout also fails here.
        target.llMysendFlower = Utils.castView(view, R.id.ll_mysend_flower, "field 'llMysendFlower'", RelativeLayout.class);
        llMysendFlowerView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself after the
        // previous one. All three rows call the same onViewClicked, which must tell them apart by
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mysend_community, "field 'llMysendCommunity' and method 'onViewClicked'");
        target.llMysendCommunity = Utils.castView(view, R.id.ll_mysend_community, "field 'llMysendCommunity'", RelativeLayout.class);
        llMysendCommunityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mysend_comment, "field 'llMysendComment' and method 'onViewClicked'");
        target.llMysendComment = Utils.castView(view, R.id.ll_mysend_comment, "field 'llMysendComment'", RelativeLayout.class);
        llMysendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are looked up and type-checked in one step. They get no listeners, so no
        // extra reference is kept for them.
        target.rlvFlowerList = Utils.findRequiredViewAsType(source, R.id.rlv_flower_list, "field 'rlvFlowerList'", RecyclerView.class);
        target.srlFlowerList = Utils.findRequiredViewAsType(source, R.id.srl_flower_list, "field 'srlFlowerList'", SmartRefreshLayout.class);
        target.rlvCommunityList = Utils.findRequiredViewAsType(source, R.id.rlv_community_list, "field 'rlvCommunityList'", RecyclerView.class);
        target.srlCommunityList = Utils.findRequiredViewAsType(source, R.id.srl_community_list, "field 'srlCommunityList'", SmartRefreshLayout.class);
        target.rlvCommentList = Utils.findRequiredViewAsType(source, R.id.rlv_comment_list, "field 'rlvCommentList'", RecyclerView.class);
        target.srlCommentList = Utils.findRequiredViewAsType(source, R.id.srl_comment_list, "field 'srlCommentList'", SmartRefreshLayout.class);
        target.tvMysendFlower = Utils.findRequiredViewAsType(source, R.id.tv_mysend_flower, "field 'tvMysendFlower'", TextView.class);
        target.tvMysendCommunity = Utils.findRequiredViewAsType(source, R.id.tv_mysend_community, "field 'tvMysendCommunity'", TextView.class);
        target.tvMysendComment = Utils.findRequiredViewAsType(source, R.id.tv_mysend_comment, "field 'tvMysendComment'", TextView.class);
        target.ivMysendFlowerLine = Utils.findRequiredViewAsType(source, R.id.iv_mysend_flower_line, "field 'ivMysendFlowerLine'", ImageView.class);
        target.ivMysendCommunityLine = Utils.findRequiredViewAsType(source, R.id.iv_mysend_community_line, "field 'ivMysendCommunityLine'", ImageView.class);
        target.ivMysendCommentLine = Utils.findRequiredViewAsType(source, R.id.iv_mysend_comment_line, "field 'ivMysendCommentLine'", ImageView.class);
        // The field tvNoDes is bound to the layout id tv_no_content; the field name and the id
        // differ here.
        target.tvNoDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.tvNoSend = Utils.findRequiredViewAsType(source, R.id.tv_no_send, "field 'tvNoSend'", TextView.class);
        target.ivFlowerList = Utils.findRequiredViewAsType(source, R.id.iv_flower_list, "field 'ivFlowerList'", ImageView.class);
        target.cfFlowerList = Utils.findRequiredViewAsType(source, R.id.cf_flower_list, "field 'cfFlowerList'", ClassicsFooter.class);
        target.ivCommunityList = Utils.findRequiredViewAsType(source, R.id.iv_community_list, "field 'ivCommunityList'", ImageView.class);
        target.cfCommunityList = Utils.findRequiredViewAsType(source, R.id.cf_community_list, "field 'cfCommunityList'", ClassicsFooter.class);
        target.ivCommentList = Utils.findRequiredViewAsType(source, R.id.iv_comment_list, "field 'ivCommentList'", ImageView.class);
        target.cfCommentList = Utils.findRequiredViewAsType(source, R.id.cf_comment_list, "field 'cfCommentList'", ClassicsFooter.class);
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pvUpProgress, "field 'pvUpProgress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        MySendActivity target = this.target;
        // A repeated unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity fields are nulled, so the guard above trips on any later
        // call.
        this.target = null;

        target.llMysendFlower = null;
        target.llMysendCommunity = null;
        target.llMysendComment = null;
        target.rlvFlowerList = null;
        target.srlFlowerList = null;
        target.rlvCommunityList = null;
        target.srlCommunityList = null;
        target.rlvCommentList = null;
        target.srlCommentList = null;
        target.tvMysendFlower = null;
        target.tvMysendCommunity = null;
        target.tvMysendComment = null;
        target.ivMysendFlowerLine = null;
        target.ivMysendCommunityLine = null;
        target.ivMysendCommentLine = null;
        target.tvNoDes = null;
        target.llNoContent = null;
        target.tvNoSend = null;
        target.ivFlowerList = null;
        target.cfFlowerList = null;
        target.ivCommunityList = null;
        target.cfCommunityList = null;
        target.ivCommentList = null;
        target.cfCommentList = null;
        target.pvUpProgress = null;

        // Detaching the listeners stops these views from holding the anonymous listeners, which
        // capture the activity. This runs after the activity's fields are already null.
        llMysendFlowerView.setOnClickListener(null);
        llMysendFlowerView = null;
        llMysendCommunityView.setOnClickListener(null);
        llMysendCommunityView = null;
        llMysendCommentView.setOnClickListener(null);
        llMysendCommentView = null;
    }
}
