/*
 * Offers each way to sign in and closes with RESULT_OK once one succeeds. Phone login and old user
 * login run as child activities, and their RESULT_OK is passed on. Pages that return no result are
 * covered by onRestart, which closes this screen when UserSessionManager reports a login. Third
 * party login authorizes through ShareSDK, then checkThirdParty sends the account key to the
 * server and either opens phone binding or loads the profile with getUserInfoPost. Each authorize
 * call sets type, and checkThirdParty reads it later.
 */
package com.ixnemex.yanghuadaquan.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import io.reactivex.observers.DisposableObserver;

/**
 * 登录入口：手机号登录、老用户登录、第三方登录、用户协议和隐私政策。
 * 登录成功后以 RESULT_OK 关闭。
 */
public class LoginActivity extends MBaseAty {

    private LoginActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * 第三方账户类型 wx：微信；qq：qq；wb：微博
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        loadingDialog = DialogUtil.createDialog(activity);
        // One listener handles all eight views, and onClick switches on the view id.
        for (int id : new int[]{R.id.iv_login_back, R.id.tv_login_phone, R.id.tv_login_olduser, R.id.tv_login_wechat,
                R.id.tv_login_qq, R.id.tv_login_weibo, R.id.tv_login_agreement, R.id.tv_login_privacy}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.tv_login_phone://手机号登录
                // Request codes 1 and 2 are not told apart in onActivityResult, so any child that
                // returns RESULT_OK closes this screen.
                startActivityForResult(new Intent(activity, PhoneLoginActivity.class), 1);
                break;
            case R.id.tv_login_olduser://老用户登录
                startActivityForResult(new Intent(activity, OlduserLoginActivity.class), 2);
                break;
            case R.id.tv_login_wechat:
                authorize(ShareSDK.getPlatform(Wechat.NAME), "wx");
                break;
            case R.id.tv_login_qq:
                authorize(ShareSDK.getPlatform(QQ.NAME), "qq");
                break;
            case R.id.tv_login_weibo:
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME), "wb");
                break;
            case R.id.tv_login_agreement:
                // Both documents open in WebViewActivity, and the data extra says which one to
                // show.
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("data", "user_agreement"));
                break;
            case R.id.tv_login_privacy:
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("data", "privacy_policy"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a child closed without logging in, leaves this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 绑定手机号、找回密码后登录的页面不回传结果，回到这里时按登录状态关闭
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Checked on each return after the screen was stopped, not on its first start.
        if (UserSessionManager.isLoggedIn()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 第三方平台授权，取到用户信息后验证账号
     */
    private void authorize(Platform plat, String type) {
        this.type = type;
        //删除授权
        if (plat.isAuthValid())
            plat.removeAccount(true);
        plat.SSOSetting(false);
        // 回调可能不在主线程
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 8：获取用户信息
                if (i == 8) {
                    // The key, name and icon are read here and handed to the UI thread together.
                    PlatformDb db = platform.getDb();
                    runOnUiThread(() -> checkThirdParty(db.get("unionid"), db.getUserName(), db.getUserIcon()));
                }
            }

            // Error and cancel only show a toast and make no server call.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(() -> ToastUtil.showToast(activity, "授权失败"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(() -> ToastUtil.showToast(activity, "已取消授权"));
            }
        });
        //执行登录，获取用户信息
        plat.showUser(null);
    }

    /**
     * 第三方账号登录：已绑定手机号的取个人信息，未绑定的去绑定手机号
     */
    private void checkThirdParty(String key, String nickname, String avatar) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        // type is the value set by the latest authorize call, for example wb after a tap on the
        // Weibo button.
        params.put("type", type);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<UserInfo2>() {
            @Override
            public void onNext(UserInfo2 userInfo2) {
                DialogUtil.dismissDialog(loadingDialog);
                // Any status other than 1 only shows the server message.
                if (userInfo2.getStatus() != 1) {
                    ToastUtil.showToast(activity, userInfo2.getMsg());
                } else if (userInfo2.getPhonebind() == 0) {//未绑定手机号，跳转绑定
                    // The uid goes to the binding page, which returns no result here, so onRestart
                    // closes this screen once the login is done.
                    startActivity(new Intent(activity, OldUserBindPhoneActivity.class).putExtra("uid", userInfo2.getUid()));
                } else {
                    // An account with a bound phone goes straight to loading the profile for its
                    // uid.
                    getUserInfoPost(activity, userInfo2.getUid());
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // Network and parsing failures show the same general retry message.
                ToastUtil.showToast(activity, "登录失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().checkThirdParty(Global.getHeaders(json), json));
    }
}
