/*
 * Holds one message record as sixteen String fields, each with a getter and a setter, and no other
 * logic. Every field is typed as String, including ones that look like flags, numbers or times
 * such as isadmin, status, dateline, levelindex and medalindex. A caller that needs a boolean,
 * number or time must convert the text itself and handle null or non-numeric values. No
 * constructor is declared, so a new instance starts with every field null until a setter runs.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * 草稿评论回复消息实体类
 */

public class DraftMsgEntity {

    /**
     * body and message are separate text fields. Setting one leaves the other untouched, so code
     * that shows text must pick which one it reads.
     */
    private String body;
    private String adminname;
    private String isadmin;
    private String tid;
    private String daren;
    private String dateline;
    private String status;
    private String groupid;
    private String grouptitle;
    private String message;
    private String avatar;
    private String username;
    private String image;
    private String levelindex;
    private String medalindex;
    private String authorid;

    /**
     * The accessors are listed in alphabetical order of property name rather than field order.
     * Each getter returns the stored reference, and each setter overwrites it with no validation,
     * so null and empty strings are accepted as given.
     */
    public String getAdminname() {
        return adminname;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBody() {
        return body;
    }

    public String getDaren() {
        return daren;
    }

    public String getDateline() {
        return dateline;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getImage() {
        return image;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public String getLevelindex() {
        return levelindex;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    public String getUsername() {
        return username;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setLevelindex(String levelindex) {
        this.levelindex = levelindex;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
