/*
 * Lets the user bind a new phone number: they enter it, request an SMS code, type the code and
 * submit. The number being replaced arrives in the "data" extra. The country prefix defaults to 86
 * and can be replaced by the result from CountryActivity. Both network calls go through
 * mainApiService, each with a JSON body whose headers come from Global.getHeaders. When the change
 * request returns status 1, the screen sets RESULT_OK and closes, and the calling screen uses that
 * result to close as well.
 */
package com.ixnemex.yanghuadaquan.mine.systemconfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixnemex.yanghuadaquan.login.CountryActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.CheckPhoneNumUtil;
import com.ixnemex.yanghuadaquan.utils.CountdownUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 绑定新手机号
 */
public class ChangeBindTelActivity extends MBaseAty {
    @BindView(R.id.et_changeBindPhoneNum)
    EditText etChangeBindPhoneNum;
    @BindView(R.id.et_changeBindCode)
    EditText etChangeBindCode;
    @BindView(R.id.tv_changeBindSendCode)
    TextView tvChangeBindSendCode;
    @BindView(R.id.btn_changeBindSubmit)
    Button btnChangeBindSubmit;
    @BindView(R.id.tv_changeBindCode)
    TextViewFont tvChangeBindCode;
    @BindView(R.id.ll_changeBindCode)
    LinearLayout llChangeBindCode;
    /**
     * Used as the Context for toasts and intents inside the anonymous observers and listeners,
     * where this would refer to the inner object.
     */
    private ChangeBindTelActivity activity;
    /**
     * The number being replaced, sent as oldphone in the change request.
     */
    private String oldPhone;
    /**
     * phone and code are re-read from the inputs on each send or submit, so every request uses
     * what is on screen at that moment.
     */
    private String phone;
    private String code;
    private CountdownUtil countdown;
    /**
     * Dialing prefix without the plus sign, for example 86. It is sent as the code field only when
     * an SMS is requested.
     */
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so they are ready for any
        // setup the base class starts; initWeight dereferences them.
        setContentView(R.layout.activity_changebindphone);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("绑定手机号");
        // The default prefix, kept until CountryActivity returns a different one.
        countryCode = "86";
        oldPhone = getIntent().getStringExtra("data");
        // The countdown is tied to the send-code text view. It is started on each valid send and
        // cancelled in onDestroy.
        countdown = new CountdownUtil(tvChangeBindSendCode, 60 * 1000, 1000);
        setCodeTextWatcher();
    }

    /**
     * 验证码的输入框的监听事件，监听输入的长度，并改变提交按钮的背景颜色
     */
    private void setCodeTextWatcher() {
        etChangeBindCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Four or more characters switch the submit button to the selected background:
                // "123" keeps the plain shape and "1234" switches. Only the look changes, because
                // submitting still requires only a non-empty code.
                if (etChangeBindCode.getText().toString().length() > 3) {
                    btnChangeBindSubmit.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_next_selected));
                } else {
                    btnChangeBindSubmit.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_next));
                }
            }
        });
    }

    /**
     * 判断输入的手机号并发送验证码
     */
    private void sendVerifyCode() {
        phone = etChangeBindPhoneNum.getText().toString();
        // An empty number shows one prompt and a number rejected by CheckPhoneNumUtil.isMobileNO
        // shows another. Neither case starts the countdown or a request.
        if (phone.isEmpty()) {
            ToastUtil.showToast(activity, "请输入手机号");
        } else if (CheckPhoneNumUtil.isMobileNO(phone)) {
            //启动计时器
            countdown.start();
            //发送验证码
            requestSmsCode();
        } else {
            ToastUtil.showToast(activity, "请输入正确的电话号码");
        }
    }

    /**
     * 发送验证码
     */
    private void requestSmsCode() {
        // Here the code key carries the country prefix, not a verification code. For example,
        // phone 12345678901 with prefix 852 becomes a JSON object with phone 12345678901 and code
        // 852.
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("phone", phone);
        objectMap.put("code", this.countryCode);
        // The headers are built from the exact JSON string that is sent as the body.
        String json = new Gson().toJson(objectMap);
        // onError and onComplete do nothing, so feedback appears only when a result is delivered.
        // That result's message is shown as a toast, and any exception while showing it is printed
        // and swallowed.
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity result) {
                try {
                    ToastUtil.showToast(activity, result.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mainApiService.getService().sendCode(Global.getHeaders(json), json));
    }

    /**
     * 验证码输入正常后则点击提交后向服务器发送请求。
     */
    private void submitPhoneChange() {
        // Both fields are read fresh. An empty phone is reported before an empty code, and only
        // emptiness is checked here.
        phone = etChangeBindPhoneNum.getText().toString();
        code = etChangeBindCode.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.showToast(activity, "请输入手机号");
        } else if (code.isEmpty()) {
            ToastUtil.showToast(activity, "请输入验证码");
        } else {
            requestPhoneChange();
        }
    }

    /**
     * 请求绑定新手机号
     */
    private void requestPhoneChange() {
        // uid comes from the current session. oldphone, newphone and the typed verification code
        // complete the editPhone body.
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("uid", UserSessionManager.getUid());
        objectMap.put("oldphone", oldPhone);
        objectMap.put("newphone", phone);
        objectMap.put("code", code);
        String json = new Gson().toJson(objectMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity result) {
                try {
                    ToastUtil.showToast(activity, result.getMsg());
                    // Only status 1 sets RESULT_OK and closes the screen. Any other status leaves
                    // it open with the server message shown.
                    if (result.getStatus() == 1) {
                        setResult(RESULT_OK);
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mainApiService.getService().editPhone(Global.getHeaders(json), json));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from touching the view after the activity is gone. The
        // null check covers a destroy that happens before initWeight has created the countdown.
        if (countdown != null) {
            countdown.cancel();
            countdown=null;
        }
    }

    @OnClick({R.id.tv_changeBindSendCode, R.id.btn_changeBindSubmit, R.id.ll_changeBindCode})
    public void onViewClicked(View view) {
        // One handler serves the three bound clickable views, chosen by view id.
        switch (view.getId()) {
            case R.id.ll_changeBindCode:
                // The chosen prefix comes back through onActivityResult under LOGIN_COUNTRY_CODE.
                startActivityForResult(new Intent(activity, CountryActivity.class), Global.CODE.LOGIN_COUNTRY_CODE);
                break;
            case R.id.tv_changeBindSendCode:
                sendVerifyCode();
                break;
            case R.id.btn_changeBindSubmit:
                submitPhoneChange();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves the prefix and label unchanged.
        if (requestCode == Global.CODE.LOGIN_COUNTRY_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                countryCode = data.getStringExtra("data");
                // A missing or empty extra falls back to 86 and shows +86. Otherwise, for example,
                // 852 shows +852 and is used by the next SMS request.
                if (countryCode == null || countryCode.isEmpty()){
                    countryCode = "86";
                    tvChangeBindCode.setText("+" + countryCode);
                }else {
                    tvChangeBindCode.setText("+" + countryCode);
                }
            }
        }
    }
}
