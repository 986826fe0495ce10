/*
 * A plain ListView subclass for the chat message list that adds no behaviour of its own.
 */
package com.ixnemex.yanghuadaquan.jmessage.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天消息列表
 */
public class DropDownListView extends ListView {

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
