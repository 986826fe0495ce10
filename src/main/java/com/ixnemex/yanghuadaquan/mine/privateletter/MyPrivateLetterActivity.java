/*
 * Lists the user's JMessage conversations and reloads their order every time the page resumes,
 * moving those with a non-empty extra to the top. The adapter shares the conversations list, so
 * onResume refills it in place and notifies the adapter instead of building a new one. Tapping a
 * row opens ChatActivity with that conversation's target id and title. The two header buttons open
 * StartChatActivity and AddFriendsActivity.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.SortTopConvList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的私信：会话列表，置顶的在前，其余按最后消息时间；点会话进聊天，上方可发起聊天、添加好友
 */
public class MyPrivateLetterActivity extends MBaseAty {

    /**
     * Backing list of the adapter. Keep this same instance, because the adapter reads from it
     * directly.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<Conversation> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_private_letter);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("私信");
        findViewById(R.id.tv_private_letter_start_chat).setOnClickListener(this);
        findViewById(R.id.tv_private_letter_add_friends).setOnClickListener(this);
        ListView lvPrivateLetter = findViewById(R.id.lv_private_letter);
        lvPrivateLetter.setEmptyView(findViewById(R.id.tv_private_letter_empty));
        adapter = new ArrayAdapter<Conversation>(this, android.R.layout.simple_list_item_2, android.R.id.text1, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates simple_list_item_2 and fills text1 from toString. The
                // next lines overwrite text1 with the title.
                View view = super.getView(position, convertView, parent);
                Conversation conv = getItem(position);
                // The second line shows the latest message only when it is text. With no message,
                // or any other content type, it is left empty.
                Message latest = conv.getLatestMessage();
                ((TextView) view.findViewById(android.R.id.text1)).setText(conv.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(latest == null || !(latest.getContent() instanceof TextContent) ? "" : ((TextContent) latest.getContent()).getText());
                return view;
            }
        };
        lvPrivateLetter.setAdapter(adapter);
        lvPrivateLetter.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conv = conversations.get(position);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("targetId", conv.getTargetId());
            intent.putExtra("conv_title", conv.getTitle());
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 聊天、资料页（置顶、清空）回来后重新读取会话
        List<Conversation> list = JMessageClient.getConversationList();
        // A non-empty extra marks a conversation as pinned. Pinned ones are pulled out, sorted
        // with SortTopConvList and put back at the front, while the rest keep the order the client
        // returned. Example: A, B*, C, D* with B and D pinned becomes B and D in comparator order,
        // followed by A and C.
        List<Conversation> top = new ArrayList<>();
        for (Conversation conv : list) {
            if (!TextUtils.isEmpty(conv.getExtra())) {
                top.add(conv);
            }
        }
        list.removeAll(top);
        Collections.sort(top, new SortTopConvList());
        list.addAll(0, top);
        // Clear and refill rather than reassign, so the adapter keeps the same list.
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_private_letter_start_chat:
                startActivity(new Intent(this, StartChatActivity.class));
                break;
            case R.id.tv_private_letter_add_friends:
                startActivity(new Intent(this, AddFriendsActivity.class));
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
