/*
 * Mutable holder for a set of counts and related values. cartcount, newfans, newlikecount,
 * ordercount and replaymecount are Strings, while zancount and sysmsgcount are ints. Alongside
 * them sit ffg and bbs text with their avatar values, plus int ffg_self and bbs_self. Each field
 * has a plain getter and setter and nothing is derived or checked.
 */
package com.ixnemex.yanghuadaquan.entity;

/**
 * 未读通知实体
 */

public class UnreadEntity {
    /**
     * Unlike the int counts, these String counts start null rather than 0, so reading an unset one
     * gives null; a caller must handle that before treating it as a number.
     */
    private String cartcount;
    private String ffg;
    private String hbk;
    private String ffg_avatar;
    private String bbs_avatar;
    private String newfans;
    private String newlikecount;
    private String ordercount;
    private String replaymecount;

    /**
     * Reads zancount before its declaration further down; Java allows this inside methods, and the
     * field starts at 0 like the other ints.
     */
    public int getZancount() {
        return zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    private int zancount;
    private String bbs;
    private int sysmsgcount;
    /**
     * ffg_self and bbs_self are ints starting at 0, matched by name with the String ffg and bbs
     * fields.
     */
    private int ffg_self;
    private int bbs_self;

    public String getBbs() {
        return bbs;
    }

    public String getBbs_avatar() {
        return bbs_avatar;
    }

    public int getBbs_self() {
        return bbs_self;
    }

    public String getCartcount() {
        return cartcount;
    }

    public String getFfg() {
        return ffg;
    }

    public String getFfg_avatar() {
        return ffg_avatar;
    }

    public int getFfg_self() {
        return ffg_self;
    }

    public String getHbk() {
        return hbk;
    }

    public String getNewfans() {
        return newfans;
    }

    public String getNewlikecount() {
        return newlikecount;
    }

    public String getOrdercount() {
        return ordercount;
    }

    public String getReplaymecount() {
        return replaymecount;
    }

    public int getSysmsgcount() {
        return sysmsgcount;
    }

    public void setBbs(String bbs) {
        this.bbs = bbs;
    }

    public void setBbs_avatar(String bbs_avatar) {
        this.bbs_avatar = bbs_avatar;
    }

    public void setBbs_self(int bbs_self) {
        this.bbs_self = bbs_self;
    }

    public void setCartcount(String cartcount) {
        this.cartcount = cartcount;
    }

    public void setFfg(String ffg) {
        this.ffg = ffg;
    }

    public void setFfg_avatar(String ffg_avatar) {
        this.ffg_avatar = ffg_avatar;
    }

    public void setFfg_self(int ffg_self) {
        this.ffg_self = ffg_self;
    }

    public void setHbk(String hbk) {
        this.hbk = hbk;
    }

    public void setNewfans(String newfans) {
        this.newfans = newfans;
    }

    public void setNewlikecount(String newlikecount) {
        this.newlikecount = newlikecount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }

    public void setReplaymecount(String replaymecount) {
        this.replaymecount = replaymecount;
    }

    public void setSysmsgcount(int sysmsgcount) {
        this.sysmsgcount = sysmsgcount;
    }
}
