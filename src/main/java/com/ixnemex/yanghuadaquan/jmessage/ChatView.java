/*
 * Root layout of the chat screen, holding the title bar (back button, right button, title) and the
 * drop-down message list, with helpers that scroll that list. initModule must run after the
 * children are inflated and before any other method, because every other method uses the views it
 * looks up. setToBottom posts its jump, so the selection happens on a later pass of the UI thread,
 * after work already queued there.
 */
package com.ixnemex.yanghuadaquan.jmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.model.Conversation;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.meslist.ChattingListAdapter;
import com.ixnemex.yanghuadaquan.jmessage.view.listview.DropDownListView;
import com.ixnemex.yanghuadaquan.mine.privateletter.ChatActivity;

public class ChatView extends RelativeLayout {

    /**
     * Only the one-argument constructor sets this field; when the view is inflated from XML it
     * stays null.
     */
    Context mContext;
    private ImageView mReturnButton;
    private TextView mRightBtn, mChatTitle;

    private DropDownListView mChatListView;
    private Conversation mConv;

    /**
     * Returns the same list as getChatListView.
     */
    public DropDownListView getListView() {
        return mChatListView;
    }

    public DropDownListView getChatListView() {
        return mChatListView;
    }

    public ChatView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ChatView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ChatView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setConversation(Conversation conv) {
        mConv = conv;
    }

    public void initModule(float density, int densityDpi) {
        mReturnButton = (ImageView) findViewById(R.id.return_btn);
        mRightBtn = (TextView) findViewById(R.id.right_btn);
        mChatTitle = (TextView) findViewById(R.id.chat_title);

        // Picks the title's maximum width by density bucket and converts it to pixels with
        // rounding: up to 160 dpi gives 180, up to 240 gives 190, and anything higher gives 200.
        // For example, density 2.0 at 320 dpi gives (int)(200*2+0.5) = 400 px.
        if (densityDpi <= 160) {
            mChatTitle.setMaxWidth((int) (180 * density + 0.5f));
        } else if (densityDpi <= 240) {
            mChatTitle.setMaxWidth((int) (190 * density + 0.5f));
        } else {
            mChatTitle.setMaxWidth((int) (200 * density + 0.5f));
        }
        mChatListView = (DropDownListView) findViewById(R.id.chat_listview);
    }

    /**
     * Routes both buttons' clicks to the ChatActivity; initModule must have run first, or the
     * buttons are still null.
     */
    public void setListeners(ChatActivity listener) {
        mReturnButton.setOnClickListener(listener);
        mRightBtn.setOnClickListener(listener);
    }

    public void setToBottom() {
        mChatListView.clearFocus();
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                // Selects the last row, count − 1; for example, 25 messages selects index 24.
                mChatListView.setSelection(
                        mChatListView.getAdapter().getCount() - 1);
            }
        });
    }

    public void setToPosition(int position) {
        // Animates the scroll, unlike setToBottom, which jumps.
        mChatListView.smoothScrollToPosition(position);
    }

    public void setChatTitle(String title) {
        mChatTitle.setText(title);
    }

    public void setChatListAdapter(ChattingListAdapter adapter) {
        mChatListView.setAdapter(adapter);
    }

}
