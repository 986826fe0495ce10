/*
 * Screen for inviting others: on creation it binds views, requests the user's share data and shows
 * the returned personal invite code. The loaded AppShareEntity is shared state for the share
 * buttons; until a request succeeds it stays null, and each share tap then requests it again and
 * asks the user to retry. Typing a code and pressing the keyboard's send action posts it with the
 * user id, and the server message is toasted. Open and close transitions are suppressed, and
 * requestManager is told to cancel its work on destroy.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AppShareEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Class name: ShareAppActivity
 * Descriptor: 分享软件
 */

public class ShareAppActivity extends Activity {

    @BindView(R.id.view_bk)
    View viewBk;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_invite_code_mine)
    TextView tvInviteCodeMine;
    @BindView(R.id.iv_invite_wechat_friends)
    ImageView ivInviteWechatFriends;
    @BindView(R.id.iv_invite_wechat)
    ImageView ivInviteWechat;
    @BindView(R.id.iv_invite_qq)
    ImageView ivInviteQq;
    @BindView(R.id.iv_invite_msg)
    ImageView ivInviteMsg;
    @BindView(R.id.tv_invite_cancle)
    TextView tvInviteCancle;
    /**
     * Same object as this, stored in onCreate for use inside the anonymous observers and
     * listeners.
     */
    private ShareAppActivity self;
    private MainApiService requestManager;
    /**
     * Null until getAppShare delivers a result; the share buttons depend on it.
     */
    private AppShareEntity shareEntity;

    public void initViews() throws NullPointerException {
        // Zero animations so the screen appears without a transition; finish does the same on
        // exit.
        overridePendingTransition(0, 0);

        fetchShareInfo();

        //设置软键盘的发送键
        etInviteCode.setImeOptions(EditorInfo.IME_ACTION_SEND);
        //设置软键盘中的发送按键响应
        etInviteCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the send action submits; returning false for other actions leaves them to
            // default handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submitInviteCode();
                    return true;
                }
                return false;
            }
        });
    }

    private void fetchShareInfo() {
        // The JSON body is built once and also passed to Global.getHeaders, so the headers are
        // computed from the exact body that is sent.
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(param);
        requestManager.subscribeAndTrack(
                new DisposableObserver<AppShareEntity>() {

                    @Override
                    public void onNext(AppShareEntity result) {
                        shareEntity = result;
                        // The invite code label is only updated when the response carries a code;
                        // otherwise it keeps its layout text.
                        if (shareEntity != null && shareEntity.getCode() != null) {
                            tvInviteCodeMine.setText(shareEntity.getCode());
                        }
                    }

                    // Failures are ignored here; shareEntity stays unchanged, so share taps fall
                    // back to fetching again.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                },
                requestManager.getService().getAppShare(Global.getHeaders(json), json)
        );
    }

    /**
     * 提交邀请码
     */
    public void submitInviteCode() {
        String code = etInviteCode.getText().toString().trim();
        // An empty or all-whitespace code returns without a request, e.g. "  " trims to an empty
        // string.
        if (code == null || code.isEmpty()) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("uid", UserSessionManager.getUid());
        param.put("code", code);
        String json = new Gson().toJson(param);
        requestManager.subscribeAndTrack(
                new DisposableObserver<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity result) {
                        // The server's message is shown whatever its outcome; errors arrive in
                        // onError and show nothing.
                        ToastUtil.showToast(self, result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                },
                requestManager.getService().checkFriend(Global.getHeaders(json), json)
        );
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so it replaces the exit animation of the closing activity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind looks the views up, and requestManager
        // must exist before initViews because fetchShareInfo uses it.
        setContentView(R.layout.activity_share_app);
        self = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#77000000"), true);
        requestManager = new MainApiService();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests go through requestManager because their observers write to this activity's
        // views and shareEntity, which is why it is told to cancel here.
        if (requestManager != null) {
            requestManager.cancelAll();
        }
    }

    @OnClick({R.id.view_bk, R.id.tv_invite_code_mine, R.id.iv_invite_wechat_friends, R.id.iv_invite_wechat, R.id.iv_invite_qq, R.id.iv_invite_msg, R.id.tv_invite_cancle})
    public void onViewClicked(View view) {
        // The background and the cancel text both close the screen.
        switch (view.getId()) {
            case R.id.view_bk:
            case R.id.tv_invite_cancle:
                finish();
                break;
            case R.id.tv_invite_code_mine:
                // Copies the displayed invite code, trimmed, to the clipboard.
                ClipboardManager cmb = (ClipboardManager) self.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvInviteCodeMine.getText().toString().trim());
                ToastUtil.showToast(self, "已复制到粘贴板");
                break;
            case R.id.iv_invite_wechat_friends:
                // Each share icon passes its own leading int to ShareUtil.inviteUsers with the
                // same icon, title, description and link; with no share data yet, the tap starts a
                // new fetch and asks the user to tap again.
                if (shareEntity != null) {
                    ShareUtil.inviteUsers(3, self, shareEntity.getAppico(), shareEntity.getTitle(), shareEntity.getDes(), shareEntity.getUrl(), null);
                } else {
                    fetchShareInfo();
                    ToastUtil.showToast(self, "请重试");
                }
                break;
            case R.id.iv_invite_wechat:
                if (shareEntity != null) {
                    ShareUtil.inviteUsers(2, self, shareEntity.getAppico(), shareEntity.getTitle(), shareEntity.getDes(), shareEntity.getUrl(), null);
                } else {
                    fetchShareInfo();
                    ToastUtil.showToast(self, "请重试");
                }
                break;
            case R.id.iv_invite_qq:
                if (shareEntity != null) {
                    ShareUtil.inviteUsers(1, self, shareEntity.getAppico(), shareEntity.getTitle(), shareEntity.getDes(), shareEntity.getUrl(), null);
                } else {
                    fetchShareInfo();
                    ToastUtil.showToast(self, "请重试");
                }
                break;
            case R.id.iv_invite_msg:
                if (shareEntity != null) {
                    // SMS sharing uses only the prepared message text from the share data.
                    ShareUtil.smsShare(self, shareEntity.getSmscon());
                } else {
                    fetchShareInfo();
                    ToastUtil.showToast(self, "请重试");
                }
                break;
        }
    }
}
