/*
 * Bottom-sheet dialog with two options from R.layout.dialog_avatar. Both option views send clicks
 * to onClick, which passes the tapped view on to the registered PopAvatarClickListener. The
 * listener tells the options apart by view id.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.yanghuadaquan.R;

/**
 * 更换头像（拍照/相册）的底部弹窗，点击交给 PopAvatarClickListener
 */
public class DialogAvatar extends Dialog implements View.OnClickListener {

    private PopAvatarClickListener listener;

    public DialogAvatar(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_avatar);
        findViewById(R.id.tv_pop_avatar_take).setOnClickListener(this);
        findViewById(R.id.tv_pop_avatar_album).setOnClickListener(this);
        // getWindow is changed after setContentView, so the window sits at the bottom and spans
        // the full width with height fitted to its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The listener can be set at any time. Clicks made before it is set are ignored.
     */
    public void setPopAvatarClickListener(PopAvatarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog does not dismiss itself, so the listener decides whether to close it.
        if (listener != null) {
            listener.setOnPopAvatarItemClick(v);
        }
    }

    public interface PopAvatarClickListener {
        void setOnPopAvatarItemClick(View v);
    }
}
