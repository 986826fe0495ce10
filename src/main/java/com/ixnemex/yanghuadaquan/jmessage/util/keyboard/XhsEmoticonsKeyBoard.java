/*
 * Builds a horizontal chat input bar in code, with an edit box that stretches and a send button
 * after it. Callers get both views through the getters and wire up their own behaviour.
 */
package com.ixnemex.yanghuadaquan.jmessage.util.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 聊天输入栏：输入框和发送键
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    private final EditText mEtChat;
    private final Button mBtnSend;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEtChat = new EditText(context);
        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        // A width of 0 with weight 1 lets the edit box fill all the width the button leaves free.
        addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mBtnSend);
    }

    public EditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }
}
