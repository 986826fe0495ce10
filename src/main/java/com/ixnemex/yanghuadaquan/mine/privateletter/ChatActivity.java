/*
 * Shows a one-to-one JMessage chat. initWeight reads the target from the intent, fetches or
 * creates the single conversation and hands it to ChatView. onResume rebuilds the message list
 * from that conversation every time the page comes back. The send button turns the input into a
 * text message that is sent and added to the list at once. The title bar's right button opens
 * ProfileActivity for a result, and a non-empty name that comes back replaces the title.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.ChatView;
import com.ixnemex.yanghuadaquan.jmessage.meslist.ChattingListAdapter;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.XhsEmoticonsKeyBoard;
import com.ixnemex.yanghuadaquan.jmessage.view.listview.DropDownListView;

/**
 * 单聊页：extras targetId、targetAppKey、conv_title；会话没有就新建，发文字消息，右上角进聊天设置（ProfileActivity）
 */
public class ChatActivity extends MBaseAty {

    /**
     * Request code that lets onActivityResult tell the ProfileActivity result apart from any
     * other.
     */
    private static final int REQUEST_PROFILE = 1;

    @BindView(R.id.jmui_return_btn)
    ImageView jmuiReturnBtn;
    @BindView(R.id.jmui_title)
    TextView jmuiTitle;
    @BindView(R.id.jmui_right_btn)
    TextView jmuiRightBtn;
    @BindView(R.id.jmui_menu_title_bar)
    RelativeLayout jmuiMenuTitleBar;
    @BindView(R.id.chat_view)
    ChatView chatView;
    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    private String targetId;
    private Conversation mConv;
    private ChattingListAdapter mChatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // already filled if the base class's onCreate goes on to call initWeight.
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetId");
        String targetAppKey = intent.getStringExtra("targetAppKey");
        jmuiTitle.setText(intent.getStringExtra("conv_title"));
        // Reuses the stored conversation with this user when there is one, and creates one
        // otherwise, so the rest of the page always works on a single conversation object.
        mConv = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (mConv == null) {
            mConv = Conversation.createSingleConversation(targetId, targetAppKey);
        }
        // Opening the chat marks its messages as read.
        mConv.resetUnreadCount();
        chatView.setConversation(mConv);
        jmuiReturnBtn.setOnClickListener(this);
        jmuiRightBtn.setOnClickListener(this);
        ekBar.getBtnSend().setOnClickListener(v -> sendText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 聊天设置里可能清空了记录，每次回来重新读取消息
        mChatAdapter = new ChattingListAdapter(this, mConv);
        lvChat.setAdapter(mChatAdapter);
        lvChat.setSelection(mChatAdapter.getCount() - 1);
    }

    private void sendText() {
        // The text is checked after trimming but sent as typed, so spaces around it are kept.
        // Input that is only whitespace sends nothing.
        String text = ekBar.getEtChat().getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message msg = mConv.createSendTextMessage(text);
        JMessageClient.sendMessage(msg);
        // The message goes into the list straight after sendMessage, without waiting for a send
        // result. Then the input is cleared and the list is scrolled to the last row.
        mChatAdapter.addMsgToList(msg);
        ekBar.getEtChat().setText("");
        lvChat.setSelection(mChatAdapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jmui_return_btn:
                finish();
                break;
            case R.id.jmui_right_btn:
                // The profile page receives only the target id, under the key data.
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("data", targetId);
                startActivityForResult(intent, REQUEST_PROFILE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 资料页带回备注名，作标题
        if (requestCode == REQUEST_PROFILE && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("data"))) {
            jmuiTitle.setText(data.getStringExtra("data"));
        }
    }
}
