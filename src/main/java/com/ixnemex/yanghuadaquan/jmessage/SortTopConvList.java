/*
 * Orders pinned conversations by the integer kept in their extra, with the smallest first.
 */
package com.ixnemex.yanghuadaquan.jmessage;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

/**
 * 置顶会话按置顶序号（会话 extra）排序，先置顶的在前；只用于 extra 非空的会话
 */
public class SortTopConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        // Each extra must parse as an int, or parseInt throws a NumberFormatException; for
        // example, extras 3 and 1 put the second conversation first.
        return Integer.compare(Integer.parseInt(o1.getExtra()), Integer.parseInt(o2.getExtra()));
    }
}
