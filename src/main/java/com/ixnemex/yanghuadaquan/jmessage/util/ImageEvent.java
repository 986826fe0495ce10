/*
 * Wraps one fixed int flag for a tool bar image choice.
 */
package com.ixnemex.yanghuadaquan.jmessage.util;

/**
 * 聊天工具栏选图事件：1 图片，2 拍摄
 */
public class ImageEvent {

    private final int flag;

    public ImageEvent(int flag) {
        this.flag = flag;
    }
}
