package cn.jpush.im.android.api.enums;

/**
 * Stand-in for JMessage's MessageStatus: a sent message is created, then sent.
 */
public enum MessageStatus {
    created, send_success
}
