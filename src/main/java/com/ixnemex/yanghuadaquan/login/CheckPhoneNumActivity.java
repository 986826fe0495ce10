/*
 * Resets a forgotten password by phone in three server steps. sendCode checks the number, starts
 * the countdown on the send view and asks the server to send a code for the chosen country code.
 * The confirm button checks all three fields and calls checkCode, and when that succeeds it moves
 * straight into setPassword under one loading dialog. After the password is set, an RxBus event
 * tagged with OlduserLoginActivity's simple name is posted and getUserInfoPost loads the profile.
 * phone, code and password are shared fields that later steps read.
 */
package com.ixnemex.yanghuadaquan.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.utils.CheckPhoneNumUtil;
import com.ixnemex.yanghuadaquan.utils.CountdownUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 忘记密码：验证手机号后设置新密码，成功即登录
 */
public class CheckPhoneNumActivity extends MBaseAty {

    private CheckPhoneNumActivity activity;
    private EditText etPhone, etCode, etPassword;
    private TextView tvCode, tvSend;
    private LoadingDialog loadingDialog;
    private CountdownUtil countdown;
    private String phone, code, password;
    /**
     * Defaults to 86 and is replaced only by a non-empty code from CountryActivity; only sendCode
     * sends it.
     */
    private String countryCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_phone_num);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("找回密码");
        etPhone = findViewById(R.id.et_check_phone_num);
        etCode = findViewById(R.id.et_check_phone_code);
        etPassword = findViewById(R.id.et_check_phone_password);
        tvCode = findViewById(R.id.tv_check_phone_code);
        tvSend = findViewById(R.id.tv_check_phone_send);
        tvCode.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        findViewById(R.id.btn_check_phone_ok).setOnClickListener(this);
        loadingDialog = DialogUtil.createDialog(activity);
        // Tied to the send view, started by each sendCode that passes its checks, and cancelled in
        // onDestroy.
        countdown = new CountdownUtil(tvSend, 60000, 1000);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_check_phone_code://选择国家/地区区号
                // The picked code comes back through onActivityResult under the same request code.
                startActivityForResult(new Intent(activity, CountryActivity.class), Global.CODE.LOGIN_COUNTRY_CODE);
                break;
            case R.id.tv_check_phone_send:
                sendCode();
                break;
            case R.id.btn_check_phone_ok:
                // The trimmed values go into fields that checkCode and setPassword read later.
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                // The fields are checked in the order phone, code, password, and only the first
                // empty one is reported; with the phone filled and the code blank, the code prompt
                // shows.
                if (phone.isEmpty()) {
                    ToastUtil.showToast(activity, "请输入手机号");
                } else if (code.isEmpty()) {
                    ToastUtil.showToast(activity, "请输入验证码");
                } else if (password.isEmpty()) {
                    ToastUtil.showToast(activity, "请输入新密码");
                } else {
                    checkCode();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires RESULT_OK and data, so a cancelled pick keeps the current code.
        if (requestCode == Global.CODE.LOGIN_COUNTRY_CODE && resultCode == RESULT_OK && data != null) {
            String picked = data.getStringExtra("data");
            // A null or empty extra falls back to 86, and the label adds a plus sign, so 44 shows
            // as +44.
            countryCode = picked == null || picked.isEmpty() ? "86" : picked;
            tvCode.setText("+" + countryCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Rereads the field, so the code goes to whatever number it holds now, and confirm rereads
        // it again later.
        phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast(activity, "请输入手机号");
            return;
        }
        // An empty number gets its own message before the format check runs.
        if (!CheckPhoneNumUtil.isMobileNO(phone)) {
            ToastUtil.showToast(activity, "请输入正确的电话号码");
            return;
        }
        // The countdown starts before the request, so it keeps running even if the request then
        // fails.
        countdown.start();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", countryCode);//国家代码
        // The headers are built from the same JSON string that is sent as the body.
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                // The server message is shown whatever the status.
                ToastUtil.showToast(activity, resultEntity.getMsg());
            }

            // Failures make no sound or message, and the countdown goes on.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().sendCodeByPhone(Global.getHeaders(json), json));
    }

    /**
     * 验证验证码，通过后设置密码
     */
    private void checkCode() {
        // The dialog opened here stays up through setPassword on success and is closed by
        // whichever step ends the chain.
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity resultEntity) {
                // Status 1 means the code was accepted; any other status closes the dialog and
                // shows the server message.
                if (resultEntity.getStatus() == 1) {
                    // The dialog is left open for setPassword to close.
                    setPassword();
                } else {
                    DialogUtil.dismissDialog(loadingDialog);
                    ToastUtil.showToast(activity, resultEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().setPasswordCheckCode(Global.getHeaders(json), json));
    }

    /**
     * 设置新密码，成功后关闭老用户登录页并取个人信息
     */
    private void setPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<UserInfo2>() {
            @Override
            public void onNext(UserInfo2 userInfo2) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, userInfo2.getMsg());
                // Only status 1 together with a non-null uid counts as success, while the message
                // is shown in every case.
                if (userInfo2.getStatus() == 1 && userInfo2.getUid() != null) {
                    // The item carries RXBUS_OLD_USER_LOGIN to whatever subscribes under that tag.
                    RxBus.getInstance().post(OlduserLoginActivity.class.getSimpleName(), new ItemInfo(Global.CODE.RXBUS_OLD_USER_LOGIN));
                    // getUserInfoPost is inherited and receives the uid that was just returned.
                    getUserInfoPost(activity, userInfo2.getUid());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the dialog that checkCode left open.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().setPassword(Global.getHeaders(json), json));
    }
}
