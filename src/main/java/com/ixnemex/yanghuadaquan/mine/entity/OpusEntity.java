/*
 * Holds one item of a user's article list: id, title, cover image, review status and reason, edit
 * data and three counts, all read-only Strings.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * An article (opus) in the user's list.
 */
public class OpusEntity {

    private String cid;
    private String title;
    private String image;
    private String status;
    private String reason;
    private String editdata;
    /**
     * The read, like and comment counts are Strings here, while the article detail keeps likes and
     * comments as ints.
     */
    private String readcount;
    private String likecount;
    private String commentcount;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getEditdata() {
        return editdata;
    }

    public String getReadcount() {
        return readcount;
    }

    public String getLikecount() {
        return likecount;
    }

    public String getCommentcount() {
        return commentcount;
    }
}
