/*
 * Groups several counters and a list of ForumscrollEntity items in one object with plain
 * accessors. draff, like, read, creation and reward are Strings while message is an int, so an
 * unset message reads 0 but an unset string counter reads null.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

import com.ixnemex.yanghuadaquan.community.entity.ForumscrollEntity;

import java.util.List;

/**
 * 草稿 点赞, 回复，，通知等字段
 */

public class DraftNumEntity {

    private String draff;
    private String like;
    private String read;
    private int message;
    private String creation;
    private String reward;
    /**
     * getList returns this same list reference and setList stores the caller's list without
     * copying, so a change made to the list through either side is visible to both.
     */
    private List<ForumscrollEntity> list;


    public String getCreation() {
        return creation;
    }

    public String getDraff() {
        return draff;
    }

    public String getLike() {
        return like;
    }

    public List<ForumscrollEntity> getList() {
        return list;
    }

    public int getMessage() {
        return message;
    }

    public String getRead() {
        return read;
    }

    public String getReward() {
        return reward;
    }

    public void setCreation(String creation) {
        this.creation = creation;
    }

    public void setDraff(String draff) {
        this.draff = draff;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setList(List<ForumscrollEntity> list) {
        this.list = list;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
