/*
 * Bottom-sheet dialog with a look option and an album option, where the album option shows only
 * when canChange is true. Clicks go through onClick to the registered PopMybkClickListener, which
 * tells the options apart by view id.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.yanghuadaquan.R;

/**
 * 个人主页背景的底部弹窗：查看；canChange 时还可从相册更换。点击交给 PopMybkClickListener
 */
public class DialogMybk extends Dialog implements View.OnClickListener {

    private PopMybkClickListener listener;

    public DialogMybk(Context context, int themeResId, boolean canChange) {
        super(context, themeResId);
        setContentView(R.layout.dialog_mybk);
        View album = findViewById(R.id.tv_pop_mybk_album);
        // A GONE view takes no space and gets no taps, so hiding it is enough to turn off the
        // album option.
        album.setVisibility(canChange ? View.VISIBLE : View.GONE);
        // The listener is set even when the view is hidden, so making it visible again later needs
        // no extra setup.
        album.setOnClickListener(this);
        findViewById(R.id.tv_pop_mybk_look).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPopMybkClickListener(PopMybkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing. The dialog never dismisses itself.
        if (listener != null) {
            listener.setOnPopMybkItemClick(v);
        }
    }

    public interface PopMybkClickListener {
        void setOnPopMybkItemClick(View view);
    }
}
