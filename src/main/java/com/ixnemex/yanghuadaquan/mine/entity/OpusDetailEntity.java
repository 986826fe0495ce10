/*
 * Holds one article with its body, edit data, review status and reason, author profile, follow
 * flag, and like and comment figures. Only the like status, like count and comment count have
 * setters, so those are the fields that can change on an object once it has been loaded.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * An article (opus) with its author and counts.
 */
public class OpusDetailEntity {

    private String cid;
    private String title;
    private String body;
    private String editdata;
    private String status;
    private String reason;
    private String readcount;
    private String authorid;
    private String username;
    private String avatar;
    private String isfollow;
    /**
     * Like status is a String here, unlike the int likestatus on a comment row, so compare it as
     * text.
     */
    private String likestatus;
    /**
     * Both counts are ints with setters, unlike the String counts in the article list item.
     */
    private int likecount;
    private int commentcount;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getEditdata() {
        return editdata;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public String getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }
}
