/*
 * Carries fifteen String values, each behind its own getter and setter, with no parsing, defaults
 * or checks. Every field is a String, including id, tid and addtime, so callers do any numeric or
 * date handling themselves. Every getter returns null until its setter has run.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class SystemInfoEntity {

    private String id;
    private String type;
    private String flag;
    private String message;
    private String domain;
    /**
     * domain, weburl and htmlurl are three separate values. No method joins or checks them, so
     * combining them is left to callers.
     */
    private String weburl;
    private String tname;
    private String tid;
    private String isnew;
    private String addtime;
    /**
     * shareuserid and shareusername are set independently, and nothing keeps them consistent with
     * each other.
     */
    private String shareuserid;
    private String shareusername;
    /**
     * isnew, isshare and isreward are plain Strings. Code reading them compares text and must
     * allow for null.
     */
    private String isshare;
    private String isreward;
    private String htmlurl;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public String getWeburl() {
        return weburl;
    }

    public String getTname() {
        return tname;
    }

    public String getTid() {
        return tid;
    }

    public String getIsnew() {
        return isnew;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getShareuserid() {
        return shareuserid;
    }

    public String getShareusername() {
        return shareusername;
    }

    public String getIsshare() {
        return isshare;
    }

    public String getIsreward() {
        return isreward;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setShareuserid(String shareuserid) {
        this.shareuserid = shareuserid;
    }

    public void setShareusername(String shareusername) {
        this.shareusername = shareusername;
    }

    public void setIsshare(String isshare) {
        this.isshare = isshare;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }
}
