/*
 * User record set by parsing. Only isfollow and state have setters, so follow actions can change
 * them in place while the other fields stay as received.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A nearby or recommended user.
 */
public class NearEntity {

    private String uid;
    private String username;
    private String avatar;
    /**
     * levelindex is an int, while fans and distance are strings that are read as received.
     */
    private int levelindex;
    private String fans;
    private String distance;
    private String isfollow;
    private String state;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevelindex() {
        return levelindex;
    }

    public String getFans() {
        return fans;
    }

    public String getDistance() {
        return distance;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
