/*
 * Holds one comment of a discover post: its ids, author, text, and the author it replies to. Only
 * type and recommend_add can be written through this class, and recommend_add has a setter but no
 * getter here. repid is an int while rid and pid are strings.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

/**
 * A comment of a discover post.
 */
public class FaXianPingLunItem {

    private String rid;
    private String pid;
    private int repid;
    private int type;
    private String authorid;
    private String author;
    private String username;
    private String avatar;
    private String dateline;
    private String message;
    /**
     * repauthor and repauthorid are separate fields, and nothing here checks that they are set
     * together.
     */
    private String repauthor;
    private String repauthorid;
    private int isdel;
    private String recommend_add;

    public String getRid() {
        return rid;
    }

    public String getPid() {
        return pid;
    }

    public int getRepid() {
        return repid;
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

    public String getAuthor() {
        return author;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    public String getRepauthor() {
        return repauthor;
    }

    public String getRepauthorid() {
        return repauthorid;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setRecommend_add(String recommend_add) {
        this.recommend_add = recommend_add;
    }
}
