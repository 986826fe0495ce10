/*
 * Holds one comment on a flower post: ids, author profile fields, time, text, mentioned users, the
 * user being replied to, a delete flag and a like count. Most values are Strings and only type is
 * an int. grouptitle and recommend_add have setters but no getters in this class.
 */
package com.ixnemex.yanghuadaquan.flower.entity;

import java.util.List;

/**
 * A comment (or like) of a flower post.
 */
public class FlowerCommentEntity {

    private String rid;
    private String pid;
    /**
     * The only numeric field. Every other scalar here is a String, so number-like values such as
     * recommend_add are held as text.
     */
    private int type;
    private String authorid;
    private String author;
    private String username;
    private String avatar;
    private String daren;
    private String groupid;
    private String grouptitle;
    private String isadmin;
    private String medalindex;
    private String dateline;
    private String message;
    /**
     * Users mentioned in the message, as MentionEntity uid and username pairs; null until set.
     */
    private List<MentionEntity> metion;
    /**
     * Name and id of the user this comment answers. They are separate fields, so setting one does
     * not set the other.
     */
    private String repauthor;
    private String repauthorid;
    /**
     * Kept as a String, so any check on it is a text comparison.
     */
    private String isdel;
    private String recommend_add;

    public String getRid() {
        return rid;
    }

    public String getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDaren() {
        return daren;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MentionEntity> getMetion() {
        return metion;
    }

    public void setMetion(List<MentionEntity> metion) {
        this.metion = metion;
    }

    public String getRepauthor() {
        return repauthor;
    }

    public void setRepauthor(String repauthor) {
        this.repauthor = repauthor;
    }

    public String getRepauthorid() {
        return repauthorid;
    }

    public void setRepauthorid(String repauthorid) {
        this.repauthorid = repauthorid;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setRecommend_add(String recommend_add) {
        this.recommend_add = recommend_add;
    }
}
