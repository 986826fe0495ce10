/*
 * Implements the password login screen for old accounts and routes the result: a bound account
 * loads its user profile, and an account without a phone is sent to OldUserBindPhoneActivity with
 * its uid. initWeight subscribes to an RxBus channel keyed by the class's simple name, and events
 * on that channel can close the page through handleEvent. onDestroy unregisters the channel with
 * the same key. The login button validates the trimmed input, then requestLogin posts it as JSON
 * and branches on status and phonebind.
 */
package com.ixnemex.yanghuadaquan.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 旧用户登录
 */

public class OlduserLoginActivity extends MBaseAty {


    private OlduserLoginActivity activity;
    private String phone, password;
    /**
     * Kept so onDestroy can hand the same Observable back to RxBus when unregistering.
     */
    private Observable subscription;

    @BindView(R.id.et_olduser_login_phone)
    EditText etOlduserLoginPhone;
    @BindView(R.id.et_olduser_login_password)
    EditText etOlduserLoginPassword;
    @BindView(R.id.et_olduser_login_forget)
    TextView etOlduserLoginForget;
    @BindView(R.id.btn_olduser_login)
    TextView btnOlduserLogin;
    @BindView(R.id.iv_olduser_login_back)
    ImageView ivOlduserLoginBack;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // The key is the simple class name, "OlduserLoginActivity"; unregister in onDestroy must
        // use the same key to release this subscription.
        subscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        subscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo value) throws Exception {
                        handleEvent(value);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate so the view fields and activity are already set
        // when the base class's onCreate runs.
        setContentView(R.layout.aty_olduser_login);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            RxBus.getInstance().unregister(getClass().getSimpleName(), subscription);
        }
    }

    @OnClick({R.id.et_olduser_login_forget, R.id.btn_olduser_login, R.id.iv_olduser_login_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_olduser_login_forget://忘记密码
                // Forgot password opens CheckPhoneNumActivity and keeps this page on the back
                // stack.
                Intent intent = new Intent(activity, CheckPhoneNumActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_olduser_login://登录
                validateAndLogin();
                break;
            case R.id.iv_olduser_login_back:
                finish();
                break;
        }
    }

    /**
     * 验证输入信息并请求登陆
     */
    private void validateAndLogin() {
        // Input is trimmed, so " 13800000000 " is sent without the spaces and whitespace-only
        // input counts as empty.
        phone = etOlduserLoginPhone.getText().toString().trim();
        password = etOlduserLoginPassword.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast(activity, "请输入账号信息");
        } else if (password.isEmpty()) {
            ToastUtil.showToast(activity, "请输入密码");
        } else {
            requestLogin();
        }
    }

    /**
     * 发送登录请求
     */
    private void requestLogin() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", phone);
        hashMap.put("password", password);
        String json = new Gson().toJson(hashMap);

        mainApiService.subscribeAndTrack(new DisposableObserver<UserInfo2>() {
            @Override
            public void onNext(UserInfo2 userInfo2) {
                try {
                    String msg = userInfo2.getMsg();
                    // A non-empty server message is always shown, whatever the status.
                    if (msg != null && !msg.isEmpty()) {
                        ToastUtil.showToast(activity, msg);
                    }
                    if (userInfo2 != null && userInfo2.getStatus() == 1) {
                        // Status 1 with phonebind 1 loads the profile; with phonebind 0 it opens
                        // the bind screen; any other phonebind value does nothing further.
                        if (userInfo2.getPhonebind() == 1) {
                            if (userInfo2.getUid() != null) {
                                getUserInfoPost(activity, userInfo2.getUid());
                            }
                            // The default success toast appears only when the server sent no
                            // message, so the user never sees two toasts.
                            if (msg == null || msg.isEmpty()) {
                                ToastUtil.showToast(activity, "登录成功");
                            }
                        } else if (userInfo2.getPhonebind() == 0) {//未绑定手机号，跳转绑定
                            String uid = userInfo2.getUid();
                            Intent intent = new Intent(activity, OldUserBindPhoneActivity.class);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                            // This page finishes, so going back from the bind screen does not
                            // return to the login form.
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().loginByUsername(Global.getHeaders(json), json));
    }

    /**
     * 收到 id 为 100 的事件时关闭页面
     */
    public void handleEvent(ItemInfo itemInfo) {
        // Only the RXBUS_OLD_USER_LOGIN id closes the page; other ids on this channel are ignored.
        switch (itemInfo.id) {
            case Global.CODE.RXBUS_OLD_USER_LOGIN:
                finish();
                break;
            default:
        }
    }
}
