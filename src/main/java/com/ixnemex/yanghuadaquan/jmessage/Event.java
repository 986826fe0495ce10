/*
 * Carries one conversation event for EventBus, holding a type and the conversation it concerns. A
 * Builder collects both values and build copies them into a fixed Event, so any value left unset
 * stays null.
 */
package com.ixnemex.yanghuadaquan.jmessage;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 通过 EventBus 发出的会话事件，如新建会话
 */
public class Event {

    private final EventType type;
    private final Conversation conversation;

    /**
     * Only the Builder can create an Event.
     */
    private Event(Builder builder) {
        type = builder.type;
        conversation = builder.conversation;
    }

    public static class Builder {

        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }
}
