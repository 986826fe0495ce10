/*
 * Orders conversations by the date of their last message, with the newest first.
 */
package com.ixnemex.yanghuadaquan.jmessage;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

/**
 * 会话按最后一条消息时间排序，新的在前
 */
public class SortConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        // o2 is compared with o1, which reverses the natural order, so a date of 200 sorts before
        // a date of 100.
        return Long.compare(o2.getLastMsgDate(), o1.getLastMsgDate());
    }
}
