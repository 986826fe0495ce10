/*
 * Logs in by phone number and SMS code: the user picks a country code (86 by default) on another
 * screen, requests a code, then submits phone and code. Sending checks the number format, starts a
 * 60-second countdown on the send button and posts phone plus country code; login posts phone plus
 * verification code and, on status 1 with a uid, hands that uid to getUserInfoPost. Both requests
 * are JSON bodies sent through mainApiService.subscribeAndTrack, with headers built from that same
 * JSON by Global.getHeaders. Phone and code are re-read from the inputs on each click.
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

public class PhoneLoginActivity extends MBaseAty {


    @BindView(R.id.et_phoneLogin_phoneNum)
    EditText etPhoneLoginPhoneNum;
    @BindView(R.id.et_phoneLogin_code)
    EditText etPhoneLoginCode;
    @BindView(R.id.tv_phoneLogin_sendCode)
    TextView tvPhoneLoginSendCode;
    @BindView(R.id.btn_phoneLogin_login)
    TextView btnPhoneLoginLogin;
    @BindView(R.id.iv_phoneLogin_back)
    ImageView ivPhoneLoginBack;
    @BindView(R.id.tv_phoneLogin_code)
    TextViewFont tvPhoneLoginCode;
    @BindView(R.id.ll_phoneLogin_code)
    LinearLayout llPhoneLoginCode;

    private PhoneLoginActivity activity;

    private String phoneNum;
    private String verifyCode;

    private String countryCode;

    private CountdownUtil countdown;

    @Override
    protected void onCreate(Bundle bundle) {
        // initWeight dereferences the bound views, so the layout must be set and bound before that
        // setup runs.
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(bundle);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        countryCode = "86";
        // 60000 ms in 1000 ms steps gives 60 ticks shown on the send-code view.
        countdown = new CountdownUtil(tvPhoneLoginSendCode, 60000, 1000);
        etPhoneLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code of 4 or more characters gives the login button its enabled look: "123"
                // keeps the disabled shape and "1234" switches it. Only the background changes;
                // attemptLogin still runs for any non-empty code.
                if (etPhoneLoginCode.getText().toString().length() > 3) {
                    btnPhoneLoginLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_enable));
                } else {
                    btnPhoneLoginLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_unable));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the country picker, returned with RESULT_OK and carrying data, is
        // applied; any other result leaves countryCode as it was.
        if (requestCode == Global.CODE.LOGIN_COUNTRY_CODE && resultCode == RESULT_OK && data != null) {
            countryCode = data.getStringExtra("data");
            if (countryCode != null && !countryCode.isEmpty()) {
                tvPhoneLoginCode.setText("+" + countryCode);
            } else {
                // A missing or empty "data" extra falls back to 86, so requestSmsCode never posts
                // a null country code.
                countryCode = "86";
                tvPhoneLoginCode.setText("+" + countryCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks on this screen's view; the null check covers
        // destruction before initWeight ran.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    @OnClick({R.id.tv_phoneLogin_sendCode, R.id.btn_phoneLogin_login, R.id.iv_phoneLogin_back, R.id.ll_phoneLogin_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phoneLogin_sendCode:
                sendSmsCode();
                break;
            case R.id.btn_phoneLogin_login:
                attemptLogin();
                break;
            case R.id.iv_phoneLogin_back:
                activity.finish();
                break;
            case R.id.ll_phoneLogin_code:
                // The chosen code comes back in onActivityResult under this same request code.
                startActivityForResult(new Intent(activity, CountryActivity.class), Global.CODE.LOGIN_COUNTRY_CODE);
                break;
        }
    }

    private void sendSmsCode() {
        phoneNum = etPhoneLoginPhoneNum.getText().toString();
        if (phoneNum.isEmpty()) {
            ToastUtil.showToast(activity, "请输入手机号");
        } else if (CheckPhoneNumUtil.isMobileNO(phoneNum)) {
            // The countdown starts before the request is sent and is not reset if the request
            // fails.
            countdown.start();
            requestSmsCode();
        } else {
            ToastUtil.showToast(activity, "请输入正确的电话号码");
        }
    }

    private void requestSmsCode() {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phoneNum);//手机号码
        map.put("code",countryCode);//国家代码
        // The same JSON string is both the request body and the input to Global.getHeaders, so
        // both come from identical text.
        String params = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                try {
                    // The server's message is shown whatever the outcome; an exception while
                    // showing it is only printed.
                    ToastUtil.showToast(activity, resultEntity.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        }, mainApiService.getService().sendCode(Global.getHeaders(params), params));
    }

    private void attemptLogin() {
        phoneNum = etPhoneLoginPhoneNum.getText().toString();
        verifyCode = etPhoneLoginCode.getText().toString();
        // 检查手机号码和验证码是否为空
        if (phoneNum.isEmpty()) {
            ToastUtil.showToast(activity, "请输入手机号");
        } else if (verifyCode.isEmpty()) {
            ToastUtil.showToast(activity, "请输入验证码");
        } else {
            loginWithCode();
        }
    }

    private void loginWithCode() {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phoneNum);//手机号码
        // Here "code" carries the SMS verification code, while in requestSmsCode the same key
        // carries the country code.
        map.put("code",verifyCode);//验证码
        String params = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<UserInfo2>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(UserInfo2 user) {
                ToastUtil.showToast(activity, user.getMsg());
                // Login continues only for status 1 with a non-null uid; every other reply ends
                // after the toast.
                if (user.getStatus() == 1 && user.getUid() != null) {
                    getUserInfoPost(activity, user.getUid());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, mainApiService.getService().login(Global.getHeaders(params), params));
    }


}
