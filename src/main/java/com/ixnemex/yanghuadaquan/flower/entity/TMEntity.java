package com.ixnemex.yanghuadaquan.flower.entity;

import java.io.Serializable;

/**
 * A topic or mention typed in the editor; type "0" is a mention.
 */
public class TMEntity implements Serializable {

    private String id;
    private String name;
    /**
     * type is text: MentionSpan writes "0" for a mention and TopicSpan writes "1" for a topic.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
