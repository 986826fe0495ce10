package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for JMessage's Message: a message I sent, kept in its conversation for the run.
 */
public class Message {

    private static int lastId;

    private final int id = ++lastId;
    private final Conversation conversation;
    private final MessageContent content;
    private final UserInfo fromUser = JMessageClient.getMyInfo();
    private final long createTime = System.currentTimeMillis();
    private MessageStatus status = MessageStatus.created;
    private BasicCallback sendCallback;

    Message(Conversation conversation, MessageContent content) {
        this.conversation = conversation;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    /**
     * This is always send here, unlike JMessage, where a received message reports receive.
     */
    public MessageDirect getDirect() {
        return MessageDirect.send;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCallback = callback;
    }

    /** Stand-in's own, for JMessageClient.sendMessage: there is no server, so sending always succeeds. */
    public void send() {
        status = MessageStatus.send_success;
        conversation.lastMsgDate = createTime;
        // The callback runs synchronously on the sending thread, not later after a server reply as
        // in JMessage.
        if (sendCallback != null) {
            sendCallback.gotResult(0, "Success");
        }
    }
}
