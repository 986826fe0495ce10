/*
 * Verifies the currently bound phone number with an SMS code before the user may bind a new one.
 * The number comes in the "data" extra and is shown masked. The get-code button starts a countdown
 * and requests a code, and the next button checks the typed code with the server. On success the
 * number is passed to ChangeBindTelActivity. Any result from that screen closes this one, and
 * RESULT_OK is forwarded only when the new number was bound.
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
import com.ixnemex.yanghuadaquan.utils.CountdownUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 检查绑定的手机号
 */
public class CheckChangeTelActivity extends MBaseAty {
    @BindView(R.id.tv_changeTelNum)
    TextView tvChangeTelNum;
    @BindView(R.id.et_changeTelCode)
    EditText etChangeTelCode;
    @BindView(R.id.btn_changeTelGetCode)
    Button btnChangeTelGetCode;
    @BindView(R.id.btn_changeTelNext)
    Button btnChangeTelNext;
    @BindView(R.id.tv_changeTelCode)
    TextViewFont tvChangeTelCode;
    @BindView(R.id.ll_changeTelCode)
    LinearLayout llChangeTelCode;
    /**
     * Used as the Context for toasts and intents inside the anonymous observers and listeners.
     */
    private CheckChangeTelActivity activity;
    /**
     * The bound number, unmasked. It is used in both requests and forwarded to
     * ChangeBindTelActivity.
     */
    private String phone;
    private String code;
    /**
     * A display-only copy of phone with the middle digits hidden.
     */
    private String maskedPhone;
    private CountdownUtil countdown;
    /**
     * Dialing prefix without the plus sign, default 86. It is sent only with the SMS request.
     */
    private String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate so that initWeight finds them non-null.
        setContentView(R.layout.activity_checkoldphone);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("更换手机号");
        countryCode = "86";
        // The extra must be non-null and at least 11 characters long, or the substring calls below
        // throw.
        phone = getIntent().getStringExtra("data");
        maskedPhone = phone;
        //获取验证码按钮的倒计时
        countdown = new CountdownUtil(btnChangeTelGetCode, 60 * 1000, 1000);
        //设置手机号的脱敏处理
        maskedPhone = maskedPhone.substring(0, 3) + "****" + maskedPhone.substring(7, 11);
        // The label keeps the first three characters and the characters at indices 7 to 10. For
        // example, 12345678901 is shown as 123****8901, and anything past the eleventh character
        // is dropped.
        tvChangeTelNum.setText("当前绑定的手机号：" + maskedPhone);
        setCodeTextWatcher();
    }

    /**
     * 验证码的输入框的监听事件，监听输入的长度，并改变提交按钮的背景颜色
     */
    private void setCodeTextWatcher() {
        etChangeTelCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Four or more characters switch the next button to the selected background, and
                // fewer restore the plain one. checkCodeInput still accepts any non-empty code.
                if (etChangeTelCode.getText().toString().length() > 3) {
                    btnChangeTelNext.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_next_selected));
                } else {
                    btnChangeTelNext.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_next));
                }
            }
        });
    }

    /**
     * 确认验证码是否正常
     */
    private void checkCodeAndProceed() {
        // Sends the bound number and the typed SMS code. requestCode uses the same code key for
        // the country prefix instead.
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("phone", phone);
        objectMap.put("code", code);
        String json = new Gson().toJson(objectMap);
        // onError and onComplete do nothing, so only a delivered result produces a toast.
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
                    // Status 1 opens ChangeBindTelActivity for a result under
                    // REQUESTCODE_CHANGE_BIND_TEL. Any other status only shows the message and
                    // leaves this screen open.
                    if (result.getStatus() == 1) {
                        Intent intent = new Intent(activity, ChangeBindTelActivity.class);
                        intent.putExtra("data", phone);
                        startActivityForResult(intent, Global.CODE.REQUESTCODE_CHANGE_BIND_TEL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mainApiService.getService().checkCode(Global.getHeaders(json), json));
    }

    @OnClick({R.id.btn_changeTelGetCode, R.id.btn_changeTelNext, R.id.ll_changeTelCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_changeTelGetCode:
                // If the number is empty, neither the countdown nor a request starts.
                if (!phone.isEmpty()) {
                    //启动计时器
                    countdown.start();
                    //发送验证码
                    requestCode();
                }
                break;
            case R.id.ll_changeTelCode:
                startActivityForResult(new Intent(activity, CountryActivity.class), Global.CODE.LOGIN_COUNTRY_CODE);
                break;
            case R.id.btn_changeTelNext:
                checkCodeInput();
                break;
        }
    }

    /**
     * 验证码输入正常后则点击提交后向服务器发送请求。
     */
    private void checkCodeInput() {
        code = etChangeTelCode.getText().toString();
        if (code.isEmpty()) {
            ToastUtil.showToast(activity, "请输入验证码");
        } else {
            checkCodeAndProceed();
        }
    }

    /**
     * 发送验证码
     */
    private void requestCode() {
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("phone", phone);
        // code carries the country prefix here, 86 unless CountryActivity returned another.
        objectMap.put("code", countryCode);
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mainApiService.getService().sendCode(Global.getHeaders(json), json));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Country picks return early, so this screen stays open. A cancelled pick leaves the
        // prefix unchanged.
        if (requestCode == Global.CODE.LOGIN_COUNTRY_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                countryCode = data.getStringExtra("data");
                // A missing or empty extra resets the prefix to 86 and the label shows +86.
                // Otherwise, for example, 852 shows +852.
                if (countryCode == null || countryCode.isEmpty()) {
                    countryCode = "86";
                    tvChangeTelCode.setText("+" + countryCode);
                } else {
                    tvChangeTelCode.setText("+" + countryCode);
                }
            }
            return;
        }else if (resultCode==RESULT_OK&&requestCode==Global.CODE.REQUESTCODE_CHANGE_BIND_TEL){
            setResult(RESULT_OK);
        }
        // Every result except a country pick finishes this screen. Backing out of
        // ChangeBindTelActivity therefore closes it too, without setting a result.
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops it from updating the button after the activity is gone.
        // The null check covers a destroy before initWeight.
        if (this.countdown != null) {
            this.countdown.cancel();
            this.countdown = null;
        }
    }
}
