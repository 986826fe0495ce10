package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Stand-in for JMessage's MessageContent: the body of a message.
 */
public abstract class MessageContent {

    public abstract ContentType getContentType();
}
