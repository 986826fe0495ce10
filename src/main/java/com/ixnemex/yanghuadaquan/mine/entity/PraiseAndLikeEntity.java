/*
 * Holds one record of eighteen values, each kept in its own private field and read or written only
 * through a matching getter and setter. No method validates, converts or derives anything. A
 * setter stores its argument as given and the getter returns it unchanged. Any parsing of these
 * values is left to the code that uses them.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class PraiseAndLikeEntity {

    private String tid;
    private String title;
    private String authorid;
    /**
     * Kept as a String rather than a number or date type. Any ordering or arithmetic on it needs
     * the caller to parse it first, and the caller must also handle null when the value was never
     * set.
     */
    private String dateline;
    private String username;
    /**
     * isadmin, isnew and isreward are all Strings. No method here interprets them, so callers
     * compare their text themselves and must allow for null.
     */
    private String isadmin;
    /**
     * levelindex is the only primitive field. An instance that never had it set reports 0 rather
     * than null, and a caller cannot tell an unset value from a stored 0.
     */
    private int levelindex;
    private String groupid;
    private String grouptitle;
    private String isnew;
    private String isreward;
    private String adminname;
    private String litpic;
    private String avatar;
    private String darenname;
    private String daren;
    /**
     * Unlike levelindex, medalindex is a String. It starts out null, and any numeric use needs
     * parsing.
     */
    private String medalindex;
    private String attachment;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getDateline() {
        return dateline;
    }

    public String getUsername() {
        return username;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public int getLevelindex() {
        return levelindex;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getIsnew() {
        return isnew;
    }

    public String getIsreward() {
        return isreward;
    }

    public String getAdminname() {
        return adminname;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDarenname() {
        return darenname;
    }

    public String getDaren() {
        return daren;
    }

    public String getMedalindex() {
        return medalindex;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setLevelindex(int levelindex) {
        this.levelindex = levelindex;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDarenname(String darenname) {
        this.darenname = darenname;
    }

    public void setDaren(String daren) {
        this.daren = daren;
    }

    public void setMedalindex(String medalindex) {
        this.medalindex = medalindex;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
