/*
 * Holds one reply: its rid, author and authorid, avatar, dateline, message, a metion list of
 * MentionEntity, int counters, and a second group of rep fields (repid, repauthor, repauthorid).
 * The class is Serializable, with plain getters and setters and no validation. Int fields read 0
 * and object fields read null until set.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, the serialized form's identifier is computed from the class
 * shape, so changing the fields breaks deserialization of instances written earlier.
 */
public class KnowledgeReplyEntity implements Serializable {

    private String rid;
    private String author;
    private String authorid;
    private String avatar;
    private String dateline;
    private String message;
    /**
     * replies, likestatus and recommend_add are ints, so an unset value and a 0 that was set look
     * the same.
     */
    private int replies;
    private int likestatus;
    private int recommend_add;
    private String username;
    private String repauthor;
    private String repauthorid;
    private String repid;
    /**
     * Serialization includes this list and its MentionEntity elements; both must be Serializable
     * for writeObject to succeed.
     */
    private List<MentionEntity> metion;

    public String getAuthor() {
        return author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDateline() {
        return dateline;
    }

    public int getLikestatus() {
        return likestatus;
    }

    public String getMessage() {
        return message;
    }

    public List<MentionEntity> getMetion() {
        return metion;
    }

    public int getRecommend_add() {
        return recommend_add;
    }

    public String getRepauthor() {
        return repauthor;
    }

    public String getRepauthorid() {
        return repauthorid;
    }

    public String getRepid() {
        return repid;
    }

    public int getReplies() {
        return replies;
    }

    public String getRid() {
        return rid;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setLikestatus(int likestatus) {
        this.likestatus = likestatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMetion(List<MentionEntity> metion) {
        this.metion = metion;
    }

    public void setRecommend_add(int recommend_add) {
        this.recommend_add = recommend_add;
    }

    public void setRepauthor(String repauthor) {
        this.repauthor = repauthor;
    }

    public void setRepauthorid(String repauthorid) {
        this.repauthorid = repauthorid;
    }

    public void setRepid(String repid) {
        this.repid = repid;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
