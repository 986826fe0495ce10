/*
 * Implements the phone-binding screen for an account that has no phone number yet: the user enters
 * a phone, requests a verification code, types the code, and submits it together with the uid
 * received in the launch intent. Clicks go through onViewClicked to sendVerifyCode,
 * validateAndSubmit or the country picker. sendVerifyCode and validateAndSubmit store the input in
 * fields that requestVerifyCode and submitBind then put into JSON bodies. The country code picked
 * in CountryActivity comes back through onActivityResult. A text watcher on the code field swaps
 * the next button's background, and onDestroy cancels the send-button countdown.
 */
package com.ixnemex.yanghuadaquan.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.utils.CheckPhoneNumUtil;
import com.ixnemex.yanghuadaquan.utils.CountdownUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 旧用户绑定手机号（补填手机号码）
 */

public class OldUserBindPhoneActivity extends MBaseAty {

    @BindView(R.id.et_old_bind_phone)
    EditText etOldBindPhone;
    @BindView(R.id.et_old_bind_code)
    EditText etOldBindCode;
    @BindView(R.id.tv_old_bind_send)
    TextView tvOldBindSend;
    @BindView(R.id.btn_old_bind_next)
    TextView btnOldBindNext;
    @BindView(R.id.tv_old_bind_code)
    TextViewFont tvOldBindCode;
    @BindView(R.id.ll_old_bind_code)
    LinearLayout llOldBindCode;
    @BindView(R.id.iv_old_bind_back)
    ImageView ivOldBindBack;
    /**
     * Holds this activity so the anonymous observers and click code can pass it as the Context.
     */
    private OldUserBindPhoneActivity activity;
    private CountdownUtil countdown;
    /**
     * Shared request state: phone is set by sendVerifyCode and validateAndSubmit, code only by
     * validateAndSubmit, countryCode by initWeight and onActivityResult, uid once from the intent;
     * submitBind sends phone, code and uid, requestVerifyCode sends phone and countryCode.
     */
    private String phone, code, countryCode, uid;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // Default prefix until the country picker returns a different one.
        countryCode = "86";
        countdown = new CountdownUtil(tvOldBindSend, 60000, 1000);
        // Filled by OlduserLoginActivity when its login reply has phonebind 0; stays null if the
        // activity is started without the extra.
        uid = getIntent().getStringExtra("uid");
        listenCodeInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Global.CODE.LOGIN_COUNTRY_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // An empty or missing result falls back to "86", so the label always shows a
                // prefix: a result of "852" shows "+852", an empty one shows "+86".
                String code = data.getStringExtra("data");
                countryCode = code;
                if (countryCode == null || countryCode.isEmpty()) {
                    countryCode = "86";
                    tvOldBindCode.setText("+" + countryCode);
                } else {
                    tvOldBindCode.setText("+" + countryCode);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the view fields and
        // activity are already set when the base class's onCreate runs; initWeight needs
        // tvOldBindSend and etOldBindCode to be bound.
        setContentView(R.layout.aty_old_bind_phone);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdown is only created in initWeight, hence the null check; the reference is dropped
        // after cancelling.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    @OnClick({R.id.iv_old_bind_back, R.id.tv_old_bind_send, R.id.btn_old_bind_next, R.id.ll_old_bind_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_old_bind_back:
                finish();
                break;
            case R.id.tv_old_bind_send:
                sendVerifyCode();
                break;
            case R.id.btn_old_bind_next:
                validateAndSubmit();
                break;
            case R.id.ll_old_bind_code://选择国家/地区区号
                // The picked code comes back in onActivityResult under the same request code.
                startActivityForResult(new Intent(activity, CountryActivity.class), Global.CODE.LOGIN_COUNTRY_CODE);
                break;
        }
    }

    /**
     * 提交绑定请求
     */
    private void submitBind() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        hashMap.put("uid", uid);
        String json = new Gson().toJson(hashMap);
        // The same JSON string is used as the request body and as input to Global.getHeaders.
        mainApiService.subscribeAndTrack(new DisposableObserver<UserInfo2>() {
            @Override
            public void onNext(UserInfo2 userInfo2) {
                try {
                    ToastUtil.showToast(activity, userInfo2.getMsg());
                    // The server message is shown for every reply; only status 1 marks the login
                    // flag and, when a uid is returned, loads the user profile through
                    // getUserInfoPost.
                    if (userInfo2.getStatus() == 1) {
                        PreferenceUtil.putBoolean(activity, "login_suc", true);
                        if (userInfo2.getUid() != null) {
                            getUserInfoPost(activity, userInfo2.getUid());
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
        }, mainApiService.getService().bindOldUserPhone(Global.getHeaders(json), json));
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        phone = etOldBindPhone.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.showToast(activity, "请输入手机号");
        } else if (CheckPhoneNumUtil.isMobileNO(phone)) {
            countdown.start();
            requestVerifyCode();
        } else {
            ToastUtil.showToast(activity, "请输入正确的电话号码");
        }
    }

    /**
     * 请求服务器发送验证码
     */
    private void requestVerifyCode() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        // Here the "code" key carries the country code, whereas in submitBind the same key carries
        // the verification code.
        hashMap.put("code", countryCode);
        String json = new Gson().toJson(hashMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                try {
                    ToastUtil.showToast(activity, resultEntity.getMsg());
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
        }, mainApiService.getService().sendBindPhoneCode(Global.getHeaders(json), json));
    }

    /**
     * 验证输入的信息是否合法，合法则请求绑定
     */
    private void validateAndSubmit() {
        // Both fields are read fresh and untrimmed; only emptiness is checked, with no
        // phone-format check like the one in sendVerifyCode.
        phone = etOldBindPhone.getText().toString();
        code = etOldBindCode.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.showToast(activity, "请输入手机号");
        } else if (code.isEmpty()) {
            ToastUtil.showToast(activity, "请输入验证码");
        } else {
            submitBind();
        }
    }

    /**
     * 监听验证码的输入以更改下一步按钮的背景
     */
    private void listenCodeInput() {
        etOldBindCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = etOldBindCode.getText().toString();
                // Four or more characters enable the filled style: "123" keeps bg_app_fff, "1234"
                // switches to bg_app. Deleting back to three switches it back.
                if (code.length() > 3) {
                    btnOldBindNext.setBackground(getResources().getDrawable(R.drawable.bg_app));
                } else {
                    btnOldBindNext.setBackground(getResources().getDrawable(R.drawable.bg_app_fff));
                }
            }
        });
    }
}
