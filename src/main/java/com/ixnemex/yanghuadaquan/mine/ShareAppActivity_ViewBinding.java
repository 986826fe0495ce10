/*
 * Binding for ShareAppActivity: the constructor finds each required view in source, assigns it to
 * the activity's field, and gives seven of them debouncing click listeners that all call
 * onViewClicked, while the invite code input is only assigned. Each clickable view is also kept
 * here so unbind can remove its listener after the activity fields are nulled. unbind can run only
 * once.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;

/**
 * Class name: ShareAppActivity_ViewBinding
 * Descriptor: 分享软件
 */

public class ShareAppActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind throws because of it.
     */
    private ShareAppActivity target;

    /**
     * This and the following fields hold the clickable views apart from the activity fields, which
     * unbind clears first.
     */
    private View viewBkView;

    private View tvInviteCodeMineView;

    private View ivInviteWechatFriendsView;

    private View ivInviteWechatView;

    private View ivInviteQqView;

    private View ivInviteMsgView;

    private View tvInviteCancleView;

    public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
        this.target = target;

        View view;
        // The background is bound as a plain View, so it needs no cast; the lookup throws when the
        // id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.view_bk, "field 'viewBk' and method 'onViewClicked'");
        target.viewBk = view;
        viewBkView = view;
        // All seven listeners forward the clicked view to the single onViewClicked, which the
        // activity switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The input gets no click listener; its send action is handled by the activity itself.
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_invite_code_mine, "field 'tvInviteCodeMine' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and throws with the field name if it
        // is not.
        target.tvInviteCodeMine = Utils.castView(view, R.id.tv_invite_code_mine, "field 'tvInviteCodeMine'", TextView.class);
        tvInviteCodeMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_wechat_friends, "field 'ivInviteWechatFriends' and method 'onViewClicked'");
        target.ivInviteWechatFriends = Utils.castView(view, R.id.iv_invite_wechat_friends, "field 'ivInviteWechatFriends'", ImageView.class);
        ivInviteWechatFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_wechat, "field 'ivInviteWechat' and method 'onViewClicked'");
        target.ivInviteWechat = Utils.castView(view, R.id.iv_invite_wechat, "field 'ivInviteWechat'", ImageView.class);
        ivInviteWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_qq, "field 'ivInviteQq' and method 'onViewClicked'");
        target.ivInviteQq = Utils.castView(view, R.id.iv_invite_qq, "field 'ivInviteQq'", ImageView.class);
        ivInviteQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite_msg, "field 'ivInviteMsg' and method 'onViewClicked'");
        target.ivInviteMsg = Utils.castView(view, R.id.iv_invite_msg, "field 'ivInviteMsg'", ImageView.class);
        ivInviteMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_cancle, "field 'tvInviteCancle' and method 'onViewClicked'");
        target.tvInviteCancle = Utils.castView(view, R.id.tv_invite_cancle, "field 'tvInviteCancle'", TextView.class);
        tvInviteCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareAppActivity target = this.target;
        // Guard against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBk = null;
        target.etInviteCode = null;
        target.tvInviteCodeMine = null;
        target.ivInviteWechatFriends = null;
        target.ivInviteWechat = null;
        target.ivInviteQq = null;
        target.ivInviteMsg = null;
        target.tvInviteCancle = null;

        // Listeners are detached last, through the views kept here, since the activity fields were
        // already nulled.
        viewBkView.setOnClickListener(null);
        viewBkView = null;
        tvInviteCodeMineView.setOnClickListener(null);
        tvInviteCodeMineView = null;
        ivInviteWechatFriendsView.setOnClickListener(null);
        ivInviteWechatFriendsView = null;
        ivInviteWechatView.setOnClickListener(null);
        ivInviteWechatView = null;
        ivInviteQqView.setOnClickListener(null);
        ivInviteQqView = null;
        ivInviteMsgView.setOnClickListener(null);
        ivInviteMsgView = null;
        tvInviteCancleView.setOnClickListener(null);
        tvInviteCancleView = null;
    }
}
