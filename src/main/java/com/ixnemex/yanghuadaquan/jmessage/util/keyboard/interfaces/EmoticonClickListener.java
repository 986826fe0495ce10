/*
 * A callback invoked when an emoticon is tapped, with isDelBtn marking a tap on the delete key.
 */
package com.ixnemex.yanghuadaquan.jmessage.util.keyboard.interfaces;

/**
 * 表情点击回调，actionType 见 Global.EMOTICON_CLICK_*
 */
public interface EmoticonClickListener {

    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
