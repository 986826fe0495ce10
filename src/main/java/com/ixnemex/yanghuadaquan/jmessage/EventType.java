/*
 * Lists the kinds of conversation event that an Event can carry.
 */
package com.ixnemex.yanghuadaquan.jmessage;

/**
 * EventBus 会话事件的类型
 */
public enum EventType {
    createConversation
}
