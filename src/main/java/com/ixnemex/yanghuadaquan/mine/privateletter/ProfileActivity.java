/*
 * Shows a chat peer's profile, whose uid arrives as the "data" extra, and lets the current user
 * change how that peer is handled in private messaging. initWeight fills the page from two async
 * sources that run in no fixed order: the app's personal-info endpoint (username, huahuano,
 * avatar) and the JMessage user record (note name, nickname, blacklist flag). It also reads the
 * local single conversation to show the pin state. Clicks all go through onViewClicked, which pins
 * or unpins the conversation, toggles the blacklist, clears messages, or opens the moments, remark
 * and complaint screens. remarkName is the shared state: both sources and the remark screen's
 * result update it, and leaving the screen returns it to the caller.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.SortConvList;
import com.ixnemex.yanghuadaquan.jmessage.SortTopConvList;
import com.ixnemex.yanghuadaquan.jmessage.util.SharePreferenceManager;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileActivity extends MBaseAty {

    private ProfileActivity activity;
    private Intent intent;
    /**
     * View fields stay package-private because ProfileActivity_ViewBinding, in the same package,
     * assigns them directly; making them private would break binding.
     */
    @BindView(R.id.iv_profile_back)
    ImageView ivProfileBack;
    @BindView(R.id.civ_profile_avatar)
    ImageView civProfileAvatar;
    @BindView(R.id.tv_profile_remark)
    TextView tvProfileRemark;
    @BindView(R.id.tv_profile_huhuano)
    TextView tvProfileHuhuano;
    @BindView(R.id.tv_profile_username)
    TextView tvProfileUsername;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.tv_profile_config_remark)
    TextView tvProfileConfigRemark;
    @BindView(R.id.ll_profile_remark)
    LinearLayout llProfileRemark;
    @BindView(R.id.iv_profile_top)
    ImageView ivProfileTop;
    @BindView(R.id.iv_profile_shield)
    ImageView ivProfileShield;
    @BindView(R.id.tv_profile_clean)
    TextView tvProfileClean;
    @BindView(R.id.ll_profile_complain)
    LinearLayout llProfileComplain;
    private String targetUid;

    private LoadingDialog loadingDialog;
    /**
     * Starts as an empty string, not null, so the personal-info reply can tell whether a JMessage
     * note name or nickname has already been set; finishWithResult hands this value back.
     */
    private String remarkName = "";
    private String avatarUrl;
    /**
     * 1 when the peer is on the current user's JMessage blacklist and 0 otherwise; it stays 0
     * until getUserInfo answers and changes only after a blacklist call succeeds.
     */
    private int blacklistState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so view fields are
        // already filled when base-class setup runs from it.
        setContentView(R.layout.aty_profile);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSwipeBackEnable(false);
        // One dialog is reused by the profile request, the blacklist calls and message clearing.
        loadingDialog = DialogUtil.createDialog(activity);
        intent = getIntent();
        // Null if the caller sent no "data" extra; every request and JMessage call below uses this
        // uid.
        targetUid = intent.getStringExtra("data");
        //加载用户数据
        loadUserInfo();
        // May be null when no chat with this peer exists yet. The pin toggle click below
        // creates it in that case.
        currentConversation = JMessageClient.getSingleConversation(targetUid);
        // A non-empty extra marks the conversation as pinned; pinToTop sets it and cancelTop
        // clears it.
        if (currentConversation != null) {
            if (!TextUtils.isEmpty(currentConversation.getExtra())) {
                ivProfileTop.setImageResource(R.mipmap.communcation_icon_on);
            } else {
                ivProfileTop.setImageResource(R.mipmap.communcation_icon_off);
            }
        }
        // A non-zero status leaves the remark texts, the shield icon and blacklistState unchanged.
        JMessageClient.getUserInfo(targetUid, new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String s, UserInfo userInfo) {
                if (status == 0) {
                    // The note name wins over the nickname: with an empty note name and the
                    // nickname "Kit", both remark views show "Kit".
                    remarkName = userInfo.getNotename();
                    if (TextUtils.isEmpty(remarkName)) {
                        remarkName = userInfo.getNickname();
                    }
                    tvProfileRemark.setText(remarkName);
                    tvProfileConfigRemark.setText(remarkName);
                    if (userInfo.getBlacklist() == 1) {
                        ivProfileShield.setImageResource(R.mipmap.communcation_icon_on);
                        blacklistState = 1;
                    } else {
                        ivProfileShield.setImageResource(R.mipmap.communcation_icon_off);
                        blacklistState = 0;
                    }
                }
            }
        });
    }

    /**
     * Posts {uid: peer, aid: current user, only when logged in} as JSON to the personal-info
     * endpoint, with headers built from the same JSON, and fills the username, huahuano and avatar
     * from the reply; the loading dialog is dismissed on a reply or an error.
     */
    private void loadUserInfo() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", targetUid);
        if (UserSessionManager.isLoggedIn()) {
            map.put("aid", UserSessionManager.getUid());
        }
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<UserInfo2>() {

            @Override
            public void onNext(UserInfo2 userInfo2) {
                DialogUtil.dismissDialog(loadingDialog);
                if (userInfo2 != null) {
                    tvProfileUsername.setText("昵称：" + userInfo2.getUsername());
                    // The username is only a fallback: if the JMessage callback has already set
                    // remarkName, the remark views keep that value.
                    if (TextUtils.isEmpty(remarkName)) {
                        tvProfileRemark.setText(userInfo2.getUsername());
                        tvProfileConfigRemark.setText(userInfo2.getUsername());
                    }
                    if (userInfo2.getHuahuano() != null && !userInfo2.getHuahuano().isEmpty()) {
                        tvProfileHuhuano.setText("花花号：" + userInfo2.getHuahuano());
                    } else {
                        // INVISIBLE rather than GONE keeps the row's space in the layout.
                        tvProfileHuhuano.setVisibility(View.INVISIBLE);
                    }
                    avatarUrl = userInfo2.getAvatar();
                    GlideUtil.displayCenterCrop(activity, R.mipmap.img_profile_bg_2, civProfileAvatar, avatarUrl, -1);
                }
            }

            @Override
            public void onError(Throwable error) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getPersonalInfo(Global.getHeaders(json), json));
    }

    /**
     * One handler serves all seven bound click targets; ProfileActivity_ViewBinding forwards each
     * view's clicks here.
     */
    @OnClick({R.id.iv_profile_back, R.id.ll_profile, R.id.ll_profile_remark, R.id.iv_profile_top, R.id.iv_profile_shield, R.id.tv_profile_clean, R.id.ll_profile_complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.iv_profile_back:
                finishWithResult();
                break;
            //个人主页
            case R.id.ll_profile:
                // This local Intent shadows the intent field, and switch scoping lets the later
                // cases reuse it, so the launching intent that finishWithResult returns is never
                // changed here.
                Intent intent = new Intent(activity, MomentsActivity.class);
                intent.putExtra("data", targetUid);
                startActivity(intent);
                break;
            //备注设置
            case R.id.ll_profile_remark:
                intent = new Intent(activity, RemarkActivity.class);
                intent.putExtra("data", targetUid);
                // Passes the remark now shown so RemarkActivity can prefill it; the new remark
                // comes back in onActivityResult under REQUESTCODE_CHAT_REMARK.
                intent.putExtra("data2", tvProfileConfigRemark.getText().toString());
                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHAT_REMARK);
                break;
            //置顶设置
            case R.id.iv_profile_top:
                if (currentConversation == null) {
                    currentConversation = Conversation.createSingleConversation(targetUid, "YOUR_JMESSAGE_APP_KEY");
                }
                // The list is read again on every toggle, so pinToTop and cancelTop count and
                // reorder the current list rather than an earlier one.
                conversations = JMessageClient.getConversationList();
                // The icon flips at once in both branches; neither waits for or checks the result
                // of the extra update.
                if (!TextUtils.isEmpty(currentConversation.getExtra())) {
                    ivProfileTop.setImageResource(R.mipmap.communcation_icon_off);
                    cancelTop(currentConversation);
                } else {
                    pinToTop(currentConversation);
                    ivProfileTop.setImageResource(R.mipmap.communcation_icon_on);
                }
                break;
            //屏蔽设置
            case R.id.iv_profile_shield:
                // The dialog stays up until the JMessage callback runs; the icon and
                // blacklistState change only when the callback reports code 0, and any other code
                // shows a toast with the returned message.
                DialogUtil.showDialog(loadingDialog);
                final List<String> list = new ArrayList<>();
                list.add(targetUid);
                if (blacklistState == 0) {
                    JMessageClient.addUsersToBlacklist(list, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            DialogUtil.dismissDialog(loadingDialog);
                            if (i == 0) {
                                ivProfileShield.setImageResource(R.mipmap.communcation_icon_on);
                                blacklistState = 1;
                            } else {
                                ToastUtil.showToast(activity, "添加失败" + s);
                            }
                        }
                    });
                } else {
                    JMessageClient.delUsersFromBlacklist(list, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            DialogUtil.dismissDialog(loadingDialog);
                            if (i == 0) {
                                ivProfileShield.setImageResource(R.mipmap.communcation_icon_off);
                                blacklistState = 0;
                            } else {
                                ToastUtil.showToast(activity, "移除失败" + s);
                            }
                        }
                    });
                }
                break;
            //清空记录
            case R.id.tv_profile_clean:
                // The loading dialog is shown only once the user confirms, and dismissed when the
                // deletion is done.
                UtilDialog.showAlertDialog(activity, "", "清空聊天记录?", "取消", "确定", null, new UtilDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        DialogUtil.showDialog(loadingDialog);
                        // The conversation is looked up again rather than taken from
                        // currentConversation; if none exists, nothing is deleted but the success
                        // toast still shows.
                        Conversation conversation = JMessageClient.getSingleConversation(targetUid, "YOUR_JMESSAGE_APP_KEY");
                        if (conversation != null) {
                            conversation.deleteAllMessage();
                        }
                        SharePreferenceManager.setIsOpen(true);
                        ToastUtil.showToast(activity, "清空成功");
                        DialogUtil.dismissDialog(loadingDialog);
                    }
                });
                break;
            case R.id.ll_profile_complain:
                // Opens the complaint screen for this peer and expects no result back.
                intent = new Intent(ProfileActivity.this, ComplainActivity.class);
                intent.putExtra("data", targetUid);
                startActivity(intent);
                break;
        }
    }

    private Conversation currentConversation;
    /**
     * Scratch lists used only by cancelTop; it clears both at its start, so their contents never
     * outlast one call.
     */
    List<Conversation> topConversations = new ArrayList<>();
    List<Conversation> extraConversations = new ArrayList<>();
    /**
     * Taken from JMessageClient.getConversationList() on each pin toggle; pinToTop and cancelTop
     * reorder it in place and need it to be set first.
     */
    private List<Conversation> conversations;

    //移除置顶列表
    public void cancelTop(Conversation conversation) {
        // Clears the pin flag of the conversation with the matching id, re-sorts the whole list
        // with SortConvList, then moves every still-pinned conversation to the front in
        // SortTopConvList order and stores how many there are. Example: unpinning C in [A pinned,
        // B, C pinned] stores 1 and leaves A first, followed by B and C in SortConvList order.
        extraConversations.clear();
        topConversations.clear();
        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i).getId().equals(conversation.getId())) {
                conversations.get(i).updateConversationExtra("");
                break;
            }
        }
        SortConvList comparator = new SortConvList();
        Collections.sort(conversations, comparator);
        for (Conversation con : conversations) {
            if (!TextUtils.isEmpty(con.getExtra())) {
                extraConversations.add(con);
            }
        }
        topConversations.addAll(extraConversations);
        SharePreferenceManager.setCancelTopSize(topConversations.size());
        conversations.removeAll(extraConversations);
        // Pinned conversations are inserted at indexes 0, 1, 2 and so on, so they keep
        // SortTopConvList order ahead of the unpinned ones.
        if (topConversations != null && topConversations.size() > 0) {
            SortTopConvList sort = new SortTopConvList();
            int index = 0;
            Collections.sort(topConversations, sort);
            for (Conversation con : topConversations) {
                conversations.add(index, con);
                index++;
            }
        }
    }

    //添加到置顶列表
    public void pinToTop(Conversation conversation) {
        // The number of conversations already pinned becomes both the new extra and the insertion
        // index, so the new pin goes right after the existing ones. Example: with two pinned, the
        // extra becomes "2" and the conversation is placed at index 2. A conversation not yet in
        // the list is simply inserted, because remove then changes nothing.
        int stickyCount = 0;
        for (Conversation con : conversations) {
            if (!TextUtils.isEmpty(con.getExtra())) {
                stickyCount++;
            }
        }
        //更新此会话的置顶时间
        conversation.updateConversationExtra(stickyCount + "");
        //将此会话移动至显示列表首部
        conversations.remove(conversation);
        conversations.add(stickyCount, conversation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the remark request with RESULT_OK is handled; RemarkActivity returns the saved
        // remark under "data", which becomes the new remarkName and so what finishWithResult
        // returns.
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_CHAT_REMARK) {
            remarkName = data.getStringExtra("data");
            tvProfileConfigRemark.setText(remarkName);
            tvProfileRemark.setText(remarkName);
        }
    }

    /**
     * 处理返回键点击事件
     *
     * @param keyCode 按键码
     * @param event   按键事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that it does the same remark hand-off as the back icon instead of a
        // plain finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithResult();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上一层界面带回数据
     */
    private void finishWithResult() {
        // The launching intent is reused, so its "data" extra, which carried the peer uid in, now
        // carries remarkName out; any other extras go back unchanged.
        intent.putExtra("data", remarkName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
