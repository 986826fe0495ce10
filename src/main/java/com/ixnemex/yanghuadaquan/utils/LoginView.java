/*
 * TextView that centres a fixed prompt and forwards taps to a LoginListener.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未登录提示，点击去登录
 */
public class LoginView extends TextView {

    public interface LoginListener {
        void onLoginListener();
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("登录后查看更多内容，点击登录");
    }

    public void setOnLoginListener(LoginListener listener) {
        // The lambda calls the listener at tap time, so a null listener fails only when the view
        // is tapped. This replaces any earlier click listener.
        setOnClickListener(v -> listener.onLoginListener());
    }
}
