/*
 * Lets the logged-in user see and change the phone number and the Weibo, WeChat and QQ accounts
 * linked to their uid. loadAccountInfo fetches the binding state into entity, and refreshBindViews
 * draws it. Clicks then either open a phone-number screen or toggle one platform's binding.
 * Binding runs ShareSDK authorization, whose callback fills nickname and avatar and then calls
 * bindThirdAccount; BindAccountCallback handles the reply. Unbinding reads thirdType, so
 * onViewClicked sets that field before calling unbindThirdAccount.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.BindAccountEntity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class BindAccountActivity extends MBaseAty {

    /**
     * Package-visible so BindAccountCallback can use it as the Context for its toast and dialog.
     */
    BindAccountActivity self;
    @BindView(R.id.tv_bind_account_tel)
    TextView tvBindAccountTel;//手机号
    @BindView(R.id.ll_bind_account_tel)
    LinearLayout llBindAccountTel;//绑定手机号
    @BindView(R.id.iv_bind_account_wechat)
    ImageView ivBindAccountWechat;
    @BindView(R.id.iv_bind_account_weibo)
    ImageView ivBindAccountWeibo;
    @BindView(R.id.iv_bind_account_qq)
    ImageView ivBindAccountQq;
    /**
     * Latest binding state; null until the first loadAccountInfo reply arrives. A successful
     * unbind edits its flags locally instead of reloading.
     */
    private BindAccountEntity entity;
    /**
     * Platform code sent as thirdtype when unbinding: 0 QQ, 1 Weibo, 2 WeChat. This differs from
     * authorizeThirdPlatform's position codes, which are 1 Weibo, 2 WeChat and 3 QQ.
     */
    private int thirdType;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 绑定第三方账户
     * wx：微信；qq：qq；wb：微博
     */
    private String type;
    /**
     * 第三方用户昵称
     */
    private String nickname;
    /**
     * 第三方用户头像
     */
    private String avatar;

    /**
     * 绑定第三方账户
     *
     * @param key 第三方账户的unionid
     * @param f   为1时强制绑定已绑定其他账户的第三方账户
     */
    final void bindThirdAccount(String key, int f) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("key", key);
        params.put("type", type);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        // With f of 0 the key is left out of the JSON entirely rather than sent as 0.
        if (f == 1)
            params.put("f", f);
        String json = new Gson().toJson(params);
        // The callback keeps key so the force-bind dialog can resend the same unionid with f=1.
        mainApiService.subscribeAndTrack(new BindAccountCallback(this, key),
                mainApiService.getService().bindThirdParty(Global.getHeaders(json), json));
    }

    /**
     * 获取绑定信息
     */
    final void loadAccountInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(params);
        // Each reply replaces entity and redraws the icons. An error leaves the previous entity
        // and views as they were.
        mainApiService.subscribeAndTrack(new DisposableObserver<BindAccountEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BindAccountEntity bindAccountEntity) {
                entity = bindAccountEntity;
                refreshBindViews();
            }
        }, mainApiService.getService().getThirdBindStatus(Global.getHeaders(json), json));
    }

    /**
     * 第三方平台授权
     *
     * @param position 授权账户  1--新浪微博,2--微信，3--QQ
     */
    private void authorizeThirdPlatform(int position) {
        Platform plat;
        // Besides choosing the platform, position sets the type field ("wb", "wx" or "qq") that
        // bindThirdAccount later sends.
        switch (position) {
            case 1:
                plat = ShareSDK.getPlatform(SinaWeibo.NAME);
                type = "wb";
                break;
            case 2:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                type = "wx";
                break;
            case 3:
                plat = ShareSDK.getPlatform(QQ.NAME);
                type = "qq";
                break;
            default:
                plat = null;
        }
        //删除授权
        if (plat.isAuthValid())
            plat.removeAccount(true);
        // 设置SSO授权方式
        plat.SSOSetting(false);
        //设置平台回调
        plat.setPlatformActionListener(new PlatformActionListener() {
            // Only action 8, fetching user info, leads to a bind; every result map is logged
            // first. The bind call is posted with runOnUiThread so the request and its UI
            // follow-up start on the main thread.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getDb().exportData();
                CeShiShuChu.dayin(hashMap.toString());
                // 8：获取用户信息
                if (i == 8) {
                    PlatformDb platDB = platform.getDb();//获取平台数据DB
                    // The unionid becomes the bind key. Avatar and nickname go into fields that
                    // bindThirdAccount reads when it builds the request.
                    final String unionId = platDB.get("unionid");
                    avatar = platDB.getUserIcon();
                    nickname = platDB.getUserName();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindThirdAccount(unionId, 0);
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        //执行登录，获取用户信息
        plat.showUser(null);
    }

    /**
     * 刷新绑定状态
     */
    private void refreshBindViews() {
        if (entity == null)
            return;
        //绑定手机
        if (entity.getPhone() == null || entity.getPhone().isEmpty()) {
            tvBindAccountTel.setText("未绑定手机号");
        } else {
            phone = entity.getPhone();
            // Keeps the first three and the last four of eleven digits, so 12345678901 is shown as
            // 123****8901.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            tvBindAccountTel.setText(phone);
        }
        // A flag of 1 means bound and shows the select icon; any other value shows the deny icon.
        // The same rule applies to all three platforms.
        if (entity.getId_qq() == 1)
            ivBindAccountQq.setImageResource(R.drawable.bind_account_select);
        else
            ivBindAccountQq.setImageResource(R.drawable.bind_account_deny);

        if (entity.getId_sina_weibo() == 1)
            ivBindAccountWeibo.setImageResource(R.drawable.bind_account_select);
        else
            ivBindAccountWeibo.setImageResource(R.drawable.bind_account_deny);
        if (entity.getId_wechat() == 1)
            ivBindAccountWechat.setImageResource(R.drawable.bind_account_select);
        else
            ivBindAccountWechat.setImageResource(R.drawable.bind_account_deny);
    }

    /**
     * 解绑定第三方账户
     */
    private void unbindThirdAccount() {
        // thirdtype comes from thirdType, which onViewClicked sets right before this call.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("thirdtype", thirdType);
        String json = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // Any exception while handling the reply is printed rather than passed to the
                // observer.
                try {
                    ToastUtil.showToast(self, resultEntity.getMsg());
                    // The server message is toasted either way. On status 1, only the matching
                    // flag in entity is cleared and the views are redrawn, with no reload from the
                    // server.
                    if (resultEntity.getStatus() == 1) {
                        switch (thirdType) {
                            case 0:
                                entity.setId_qq(0);
                                break;
                            case 1:
                                entity.setId_sina_weibo(0);
                                break;
                            case 2:
                                entity.setId_wechat(0);
                                break;
                        }
                        refreshBindViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mainApiService.getService().unbindThirdParty(Global.getHeaders(json), json));
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("账号绑定");
        // Starts the first load of the binding state; the click handler ignores every tap until
        // this answers.
        loadAccountInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the change-phone screen reloads the binding state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Global.CODE.REQUESTCODE_CHANGE_TEL://修改绑定手机号
                    loadAccountInfo();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout, bindings and self are set up before super.onCreate, so the base class setup
        // can already use them.
        setContentView(R.layout.bind_account_activity);
        ButterKnife.bind(this);
        self = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_bind_account_tel, R.id.iv_bind_account_wechat, R.id.iv_bind_account_weibo, R.id.iv_bind_account_qq})
    public void onViewClicked(View view) {
        Intent intent;
        if (entity == null)
            return;
        switch (view.getId()) {
            // With a phone bound, CheckChangeTelActivity gets the current number. Without one,
            // ChangeBindTelActivity gets an empty "data" extra. Each screen uses its own request
            // code.
            case R.id.ll_bind_account_tel://手机号
                // Returns before the binding state has loaded.
                if (entity == null)
                    return;
                //已绑定手机号
                if (entity.getPhone() != null && !entity.getPhone().trim().isEmpty()) {
                    intent = new Intent(this, CheckChangeTelActivity.class);
                    intent.putExtra("data", entity.getPhone());
                    startActivityForResult(intent, Global.CODE.REQUESTCODE_CHANGE_TEL);
                } else {
                    intent = new Intent(self, ChangeBindTelActivity.class);
                    intent.putExtra("data", "");
                    startActivityForResult(intent, Global.CODE.REQUESTCODE_CHANGE_BIND_TEL);
                }
                break;
            // WeChat uses thirdType 2 for unbinding and position 2 for authorization.
            case R.id.iv_bind_account_wechat://微信
                thirdType = 2;
                // A tap toggles: a bound account is unbound, an unbound one starts authorization.
                // Taps before loadAccountInfo returns are ignored.
                if (entity.getId_wechat() == 1)
                    unbindThirdAccount();
                else
                    authorizeThirdPlatform(2);
                break;
            case R.id.iv_bind_account_weibo://微博
                // Weibo uses thirdType 1 for unbinding and position 1 for authorization.
                thirdType = 1;
                if (entity.getId_sina_weibo() == 1)
                    unbindThirdAccount();
                else
                    authorizeThirdPlatform(1);
                break;
            case R.id.iv_bind_account_qq://QQ
                // QQ uses thirdType 0 for unbinding but position 3 for authorization.
                thirdType = 0;
                if (entity.getId_qq() == 1)
                    unbindThirdAccount();
                else
                    authorizeThirdPlatform(3);
                break;
        }
    }
}
