/*
 * TextView that centres a fixed network error prompt and forwards taps to a ReloadListener.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 网络异常提示，点击重新加载
 */
public class NetworkAnomaly extends TextView {

    public interface ReloadListener {
        void onReloadListener();
    }

    public NetworkAnomaly(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("网络异常，点击重新加载");
    }

    public void setOnReloadListener(ReloadListener listener) {
        // The listener is called at tap time, so it must be non-null by then. This replaces any
        // earlier click listener.
        setOnClickListener(v -> listener.onReloadListener());
    }
}
