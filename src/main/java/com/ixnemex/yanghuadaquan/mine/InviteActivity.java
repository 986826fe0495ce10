/*
 * This screen lets the user invite friends. It shows invite statistics and rules from the main API
 * and offers two bottom sheets: one shares the app through three share targets or SMS, the other
 * takes a friend's invite code. initWeight inflates both sheet layouts up front, wires their
 * controls to onClick and starts two requests. The requests fill the statistics and the shared
 * appShare payload, and also write the user's own code into the code sheet. The sheets themselves
 * are built as Dialogs on the first tap and reused afterwards. Each share action needs appShare
 * and requests it again when it has not arrived yet.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AppShareEntity;
import com.ixnemex.yanghuadaquan.mine.entity.InviteEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：邀请好友
 */
public class InviteActivity extends MBaseAty {

    /**
     * Butterknife binds these fields in InviteActivity_ViewBinding. Bind must run before any of
     * them is read.
     */
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;   //今日已邀请

    @BindView(R.id.tv_invite_integral)
    TextView tvInviteIntegral;  //可领取奖励的积分

    @BindView(R.id.tv_invite_rule)
    TextView tvInviteRule;  //邀请规则

    @BindView(R.id.tv_invite_declare)
    TextView tvInviteDeclare;   //邀请声明

    @BindView(R.id.tv_invite_go)
    TextView tvInviteGo;    //去邀请

    @BindView(R.id.tv_invite_invite_num)
    TextView tvInviteInviteNum; //输入邀请码

    /**
     * This is the same object as this. Inside the anonymous observers and listeners, this refers
     * to the inner object, so the code uses this field as the Context.
     */
    private InviteActivity activity;
    /**
     * The loading dialog is shown only while loadInviteInfo waits for its response.
     */
    private LoadingDialog loadingDialog;

    /**
     * Both sheet views are inflated once in initWeight, so their controls exist before any dialog
     * is built around them.
     */
    private View codeDialogView;
    private View shareDialogView;
    /**
     * Each dialog stays null until its trigger is first tapped in onViewClicked, and the same
     * instance is reused after that.
     */
    private Dialog codeDialog;
    private Dialog shareDialog;


    private EditText codeEdit;  //邀请码输入框
    private TextView codeText;  //邀请码
    private TextView submitButton;  //提交
    private ImageView shareIcon3;
    private ImageView shareIcon2;
    private ImageView shareIcon1;
    private ImageView smsIcon;      //短信
    private TextView closeButton;   //关闭
    /**
     * This stays null until a getAppShare response arrives; each response replaces it.
     */
    private AppShareEntity appShare;    //用于分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, bound fields and activity reference are all in place before the base class's
        // onCreate runs, so any setup it starts can already use them.
        setContentView(R.layout.aty_invite);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("邀请好友");

        // The loading dialog must exist before loadInviteInfo, which shows it immediately.
        loadingDialog = DialogUtil.createDialog(activity);

        // This request runs before the sheet views are inflated, but its callback writes only to
        // the bound page fields, not to the sheet controls.
        loadInviteInfo();   //获取邀请好友信息

        //获取邀请码弹框 布局内控件
        codeDialogView = LayoutInflater.from(this).inflate(R.layout.dia_invite_code, null);
        // These views are found inside the inflated sheet layout, not the activity layout. The
        // sheet was inflated with no parent, so it joins a window only when a dialog sets it as
        // content.
        codeEdit = codeDialogView.findViewById(R.id.codeEdit);
        codeText = codeDialogView.findViewById(R.id.codeText);
        submitButton = codeDialogView.findViewById(R.id.submitButton);
        // These sheet controls report to this activity's onClick, which tells them apart by id.
        codeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The keyboard's send key is routed to onEditorAction, so it submits the code just as the
        // submit button does.
        codeEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        codeEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        //邀请分享弹框 布局内控件
        shareDialogView = LayoutInflater.from(this).inflate(R.layout.dia_invite_share, null);
        shareIcon3 = shareDialogView.findViewById(R.id.shareIcon3);
        shareIcon2 = shareDialogView.findViewById(R.id.shareIcon2);
        shareIcon1 = shareDialogView.findViewById(R.id.shareIcon1);
        smsIcon = shareDialogView.findViewById(R.id.smsIcon);
        closeButton = shareDialogView.findViewById(R.id.closeButton);
        shareIcon3.setOnClickListener(this);
        shareIcon2.setOnClickListener(this);
        shareIcon1.setOnClickListener(this);
        smsIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // This runs after codeText has been looked up, because the response writes the user's own
        // invite code into it.
        loadAppShare(); //获取APP分享

    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. Ids that match no case below are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submitButton: //提交
                submitInviteCode();
                break;
            case R.id.closeButton:  //弹框关闭
                // The close button lives only inside the share sheet, which is created before it
                // can be shown, so shareDialog is already built when this runs.
                shareDialog.dismiss();
                break;
            case R.id.codeText: //已复制到粘贴板
                // The displayed invite code is trimmed and then copied to the clipboard. A toast
                // confirms the copy.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(codeText.getText().toString().trim());
                ToastUtil.showToast(activity, "已复制到粘贴板");
                break;
            // The three icon cases differ only in the first number passed to
            // ShareUtil.inviteUsers. Without a payload, nothing is shared: the fetch is restarted
            // and the user is asked to tap again.
            case R.id.shareIcon3:
                if (appShare != null)
                    ShareUtil.inviteUsers(3, activity, appShare.getAppico(), appShare.getTitle(), appShare.getDes(), appShare.getUrl(), null);
                else {
                    loadAppShare();
                    ToastUtil.showToast(activity, "请重试");
                }
                break;
            case R.id.shareIcon2:
                if (appShare != null)
                    ShareUtil.inviteUsers(2, activity, appShare.getAppico(), appShare.getTitle(), appShare.getDes(), appShare.getUrl(), null);
                else {
                    loadAppShare();
                    ToastUtil.showToast(activity, "请重试");
                }
                break;
            case R.id.shareIcon1:
                if (appShare != null)
                    ShareUtil.inviteUsers(1, activity, appShare.getAppico(), appShare.getTitle(), appShare.getDes(), appShare.getUrl(), null);
                else {
                    loadAppShare();
                    ToastUtil.showToast(activity, "请重试");
                }
                break;
            // The SMS share sends only the payload's SMS text, not the icon, title or link.
            case R.id.smsIcon:  //短信
                if (appShare != null)
                    ShareUtil.smsShare(activity, appShare.getSmscon());
                else {
                    loadAppShare();
                    ToastUtil.showToast(activity, "请重试");
                }
                break;
        }
    }

    //获取APP分享
    private void loadAppShare() {
        // The body is JSON such as {"uid":"42"}. The same string also goes into Global.getHeaders,
        // so the headers are derived from the exact body that is sent.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<AppShareEntity>() {
            @Override
            public void onNext(AppShareEntity appShareEntity) {
                // appShare is assigned before the null check, so a null response clears any
                // earlier payload. codeText is updated only when a code is present.
                appShare = appShareEntity;
                if (null != appShare) {
                    if (appShare.getCode() != null) {
                        codeText.setText(appShare.getCode());
                    }
                }
            }

            // A failed request leaves appShare as it was, and the share buttons fetch it again
            // when it is still missing.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getAppShare(Global.getHeaders(json), json));
    }

    //点击键盘发送
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the send action. Other editor actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitInviteCode();
            return true;
        }
        return false;
    }

    //提交输入的邀请码
    public void submitInviteCode() {
        // Input is trimmed, so blank or spaces-only input such as "  " becomes "" and sends no
        // request.
        String code = codeEdit.getText().toString().trim();
        if (code == null || code.isEmpty()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("code", code);  //邀请码
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                // The server's message is shown whatever the outcome, and the code sheet stays
                // open.
                ToastUtil.showToast(activity, resultEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().checkFriend(Global.getHeaders(json), json));
    }

    //获取邀请好友信息
    private void loadInviteInfo() {
        // The loading dialog is dismissed in both onNext and onError. No path leaves it showing
        // once a response or an error arrives.
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> map = new HashMap<>();
        // A guest sends an empty body "{}". A logged-in user's uid is added so the counts are
        // their own.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());    //用户已登录
        }
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<InviteEntity>() {
            @Override
            public void onNext(InviteEntity inviteEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                // Each field is updated only when the server sent it, so missing values keep the
                // layout's default text.
                if (inviteEntity.getToday() != null) {
                    tvInviteNum.setText(inviteEntity.getToday()); //今日已邀请
                }
                if (inviteEntity.getNumber() != null) {
                    tvInviteIntegral.setText(inviteEntity.getNumber());   //可领取奖励的积分
                }
                if (inviteEntity.getContent() != null) {
                    tvInviteRule.setText(inviteEntity.getContent());  //邀请规则
                }
                if (inviteEntity.getDetails() != null) {
                    tvInviteDeclare.setText(inviteEntity.getDetails());   //邀请声明
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getInviteFriendNumber(Global.getHeaders(json), json));
    }

    @OnClick({R.id.tv_invite_go, R.id.tv_invite_invite_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_go: //去邀请
                // The sheet is built once with the share style. Outside taps do not close it, so
                // it closes only through its close button or the system back action.
                if (shareDialog == null) {
                    shareDialog = new Dialog(activity, R.style.ShareDialogStyle);
                    shareDialog.setCanceledOnTouchOutside(false);
                    shareDialog.setContentView(shareDialogView);
                    Window win = shareDialog.getWindow();
                    // Gravity pins the sheet to the bottom of the screen, and setting the width to
                    // the display width in pixels makes it span the full screen.
                    win.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams params = win.getAttributes();
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    win.setAttributes(params);
                }
                shareDialog.show();
                break;
            case R.id.tv_invite_invite_num: //输入邀请码
                if (codeDialog == null) {
                    // The code sheet is set up like the share sheet but uses its own style and
                    // view. Submitting a code does not close it.
                    codeDialog = new Dialog(activity, R.style.CodeDialogStyle);
                    codeDialog.setCanceledOnTouchOutside(false);
                    codeDialog.setContentView(codeDialogView);
                    Window win = codeDialog.getWindow();
                    win.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams params = win.getAttributes();
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    win.setAttributes(params);
                }
                codeDialog.show();
                break;
        }
    }
}
