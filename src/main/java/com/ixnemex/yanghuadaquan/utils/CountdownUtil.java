/*
 * CountDownTimer that turns a TextView into a countdown label. Each tick disables the view and
 * shows the whole seconds left. onFinish enables the view again and resets its text. The caller
 * must call start.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中不可点，显示剩余秒数，结束后恢复
 */
public class CountdownUtil extends CountDownTimer {

    private final TextView view;

    public CountdownUtil(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is disabled on every tick, so it stays unclickable through the countdown even
        // if other code enables it in between.
        view.setEnabled(false);
        // Integer division rounds down: 59,999 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText("重新获取");
    }
}
