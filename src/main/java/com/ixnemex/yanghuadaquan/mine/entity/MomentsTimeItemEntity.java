/*
 * Read-only post record for the time line, except like_count and likestatus. Those two have
 * setters, so a like toggle can update the item in place.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * A post in the moments time line.
 */
public class MomentsTimeItemEntity {

    private String tid;
    private int type;
    private String subject;
    private String forum;
    private String attachment;
    /**
     * img is a list of strings and img_count is a separate string; this class does nothing to keep
     * the two consistent.
     */
    private List<String> img;
    private String img_count;
    private String isreward;
    private String rewardstatus;
    private String rewardpoint;
    private String replies;
    /**
     * like_count is an int and likestatus a string. A like toggle has to update both through their
     * setters to keep them consistent.
     */
    private int like_count;
    private String likestatus;

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public String getForum() {
        return forum;
    }

    public String getAttachment() {
        return attachment;
    }

    public List<String> getImg() {
        return img;
    }

    public String getImg_count() {
        return img_count;
    }

    public String getIsreward() {
        return isreward;
    }

    public String getRewardstatus() {
        return rewardstatus;
    }

    public String getRewardpoint() {
        return rewardpoint;
    }

    public String getReplies() {
        return replies;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getLikestatus() {
        return likestatus;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }
}
