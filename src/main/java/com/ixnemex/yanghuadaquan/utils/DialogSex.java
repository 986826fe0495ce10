/*
 * Bottom-sheet dialog with two options from R.layout.dialog_sex. Both option views send clicks to
 * onClick, which passes the tapped view on to the registered PopSexClickListener. The dialog never
 * closes itself.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixnemex.yanghuadaquan.R;

/**
 * 选择性别（男/女）的底部弹窗，点击交给 PopSexClickListener
 */
public class DialogSex extends Dialog implements View.OnClickListener {

    private PopSexClickListener listener;

    public DialogSex(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_sex);
        findViewById(R.id.tv_pop_sex_man).setOnClickListener(this);
        findViewById(R.id.tv_pop_sex_women).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The listener can be replaced at any time. Only the most recent one gets clicks.
     */
    public void setPopSexClickListener(PopSexClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is passed on unchanged, so the listener checks its id to tell the two
        // options apart.
        if (listener != null) {
            listener.setOnPopSexItemClick(v);
        }
    }

    public interface PopSexClickListener {
        void setOnPopSexItemClick(View v);
    }
}
