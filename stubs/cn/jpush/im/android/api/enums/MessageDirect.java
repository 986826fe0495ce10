package cn.jpush.im.android.api.enums;

/**
 * Stand-in for JMessage's MessageDirect: whether a message was sent or received.
 */
public enum MessageDirect {
    send, receive
}
