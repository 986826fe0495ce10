/*
 * Pairs a mentioned user's uid with a username and implements Serializable, so it can be written
 * with Java serialization, for example into a Bundle.
 */
package com.ixnemex.yanghuadaquan.flower.entity;

import java.io.Serializable;

/**
 * A user mentioned (@) in a post or comment.
 */
public class MentionEntity implements Serializable {

    private String uid;
    private String username;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
