/*
 * Describes one user who liked a post: id, avatar, username and profile fields. Only authorid and
 * avatar can be read back; username, daren, groupid and grouptitle have setters but no getters in
 * this class.
 */
package com.ixnemex.yanghuadaquan.flower.entity;

/**
 * A user who liked a flower post.
 */
public class PraiseEntity {

    private String authorid;
    private String avatar;
    private String username;
    private String daren;
    private String groupid;
    private String grouptitle;

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }
}
