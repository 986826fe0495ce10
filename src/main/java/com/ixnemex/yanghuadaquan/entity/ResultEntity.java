/*
 * Mutable holder for the values an action's reply can carry: a status code and message, counts,
 * ids, HTML, a nested points result, and lists of praise and comment entries. Every field has a
 * plain getter and setter. No method checks or combines values, so each caller reads only the
 * fields that matter to it.
 */
package com.ixnemex.yanghuadaquan.entity;

import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.flower.entity.PraiseEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;

import java.util.List;

/**
 * 一些操作返回实体
 */

public class ResultEntity {
    private int status;
    private String cid;
    private String html;
    private int replies;
    /**
     * like_count is an int while likestatus is a String, so a count and a status are read with
     * different types.
     */
    private int like_count;
    private String likestatus;
    /**
     * isuserclose is kept as a String, the same type SpeakingStatusEntity uses for its field of
     * that name.
     */
    private String isuserclose;
    private int quantity;
    private String msg;
    /**
     * Holds a nested IntegralEntity, null until setJf_res is called.
     */
    private IntegralEntity jf_res;
    /**
     * Both lists start null. Getters return the held list itself and setters store the caller's
     * reference, so changes to the list on either side show up in this object.
     */
    private List<PraiseEntity> likelist;
    private List<FlowerCommentEntity> comment;
    private String uid;
    private String text;
    private int recommend_add;
    /**
     * Starts at -1 rather than 0, so an unset value can be told from a set zero: a fresh object
     * returns -1 from getNewmsg until setNewmsg is called.
     */
    private int newmsg = -1;


    public String getCid() {
        return cid;
    }

    public List<FlowerCommentEntity> getComment() {
        return comment;
    }

    public String getHtml() {
        return html;
    }

    public String getIsuserclose() {
        return isuserclose;
    }

    public IntegralEntity getJf_res() {
        return jf_res;
    }

    public int getLike_count() {
        return like_count;
    }

    public List<PraiseEntity> getLikelist() {
        return likelist;
    }

    public String getLikestatus() {
        return likestatus;
    }

    public String getMsg() {
        return msg;
    }

    public int getNewmsg() {
        return newmsg;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRecommend_add() {
        return recommend_add;
    }

    public int getReplies() {
        return replies;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getUid() {
        return uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setComment(List<FlowerCommentEntity> comment) {
        this.comment = comment;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setIsuserclose(String isuserclose) {
        this.isuserclose = isuserclose;
    }

    public void setJf_res(IntegralEntity jf_res) {
        this.jf_res = jf_res;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLikelist(List<PraiseEntity> likelist) {
        this.likelist = likelist;
    }

    public void setLikestatus(String likestatus) {
        this.likestatus = likestatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNewmsg(int newmsg) {
        this.newmsg = newmsg;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRecommend_add(int recommend_add) {
        this.recommend_add = recommend_add;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
