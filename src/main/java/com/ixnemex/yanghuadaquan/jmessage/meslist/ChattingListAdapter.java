/*
 * Backs a chat ListView with one conversation's messages. The constructor keeps the message list
 * that the conversation returns, and addMsgToList appends to that same field and then refreshes.
 * getView shows each message as a sender line above a text line and reuses recycled rows.
 */
package com.ixnemex.yanghuadaquan.jmessage.meslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import java.util.List;

/**
 * 聊天消息列表：每条一行发送人、一行文字，旧的在上
 */
public class ChattingListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<Message> mMsgList;

    public ChattingListAdapter(Context context, Conversation conv) {
        mInflater = LayoutInflater.from(context);
        // This field is the one list that counts, indexes and rows read, and that addMsgToList
        // appends to.
        mMsgList = conv.getAllMessage();
    }

    /**
     * 刚发出的消息加到末尾
     */
    public void addMsgToList(Message msg) {
        mMsgList.add(msg);
        // Without this call the ListView would not redraw to show the new last row.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Message getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row id is the message's own id.
        return mMsgList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing row is inflated from the platform
        // two-line layout.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // A sent message shows 我 as its sender and any other shows the sender's user name; content
        // that is not text shows an empty second line.
        Message msg = mMsgList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                msg.getDirect() == MessageDirect.send ? "我" : msg.getFromUser().getUserName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(msg.getContent() instanceof TextContent
                ? ((TextContent) msg.getContent()).getText() : "");
        return convertView;
    }
}
