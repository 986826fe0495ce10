package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JMessage's Conversation: a single chat with one user, its messages and its extra
 * kept in memory for the run. App keys are not told apart: every user is of this app.
 */
public class Conversation {

    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private String extra = "";
    long lastMsgDate = System.currentTimeMillis();

    private Conversation(String targetId) {
        this.targetId = targetId;
    }

    /** Returns the conversation with this user, made and listed first if there is none yet. */
    public static Conversation createSingleConversation(String targetId, String appKey) {
        Conversation conv = JMessageClient.getSingleConversation(targetId);
        if (conv == null) {
            conv = new Conversation(targetId);
            JMessageClient.CONVERSATIONS.add(conv);
        }
        return conv;
    }

    public String getId() {
        return "single_" + targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    /** As the SDK: the user's note name, else nickname, else user name; only users met in this run are known. */
    public String getTitle() {
        final String[] title = {targetId};
        JMessageClient.getUserInfo(targetId, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                if (info != null && info.getNotename() != null && !info.getNotename().isEmpty()) {
                    title[0] = info.getNotename();
                } else if (info != null && info.getNickname() != null && !info.getNickname().isEmpty()) {
                    title[0] = info.getNickname();
                }
            }
        });
        return title[0];
    }

    public String getExtra() {
        return extra;
    }

    public void updateConversationExtra(String extra) {
        this.extra = extra;
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    /** Nothing is ever received, so nothing is unread. */
    public int getUnReadMsgCnt() {
        return 0;
    }

    public void resetUnreadCount() {
    }

    /** The new message is kept here at once; JMessageClient.sendMessage sends it. */
    public Message createSendMessage(MessageContent content) {
        Message msg = new Message(this, content);
        messages.add(msg);
        return msg;
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** Up to limit messages, skipping the offset newest, oldest first. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        int end = Math.max(messages.size() - offset, 0);
        return new ArrayList<>(messages.subList(Math.max(end - limit, 0), end));
    }

    public void deleteAllMessage() {
        messages.clear();
    }
}
