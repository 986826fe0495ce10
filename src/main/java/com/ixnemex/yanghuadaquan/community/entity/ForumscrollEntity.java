/*
 * Holds ten String fields, with a plain getter and setter for each and no checks or conversions.
 * Values such as tid, forumid, isdel, isreward and type stay text even when they carry numbers or
 * flags, so callers must compare them as strings, for example with equals, or parse them
 * themselves. Unlike CommunityTabEntity this class does not implement Serializable, so it cannot
 * be written through Java serialization as it stands.
 */
package com.ixnemex.yanghuadaquan.community.entity;

public class ForumscrollEntity {


    /**
     * deteline is used exactly as named in both the field and its accessors.
     */
    private String deteline;
    private String imageurl;
    private String type;
    /**
     * isdel is a String, not a boolean; null means it was never set.
     */
    private String isdel;
    private String tid;
    private String adverttype;
    private String forumname;
    private String forumid;
    /**
     * url and imageurl are separate fields with no link between them in this class.
     */
    private String url;
    private String isreward;

    public String getDeteline() {
        return deteline;
    }

    public void setDeteline(String deteline) {
        this.deteline = deteline;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAdverttype() {
        return adverttype;
    }

    public void setAdverttype(String adverttype) {
        this.adverttype = adverttype;
    }

    public String getForumname() {
        return forumname;
    }

    public void setForumname(String forumname) {
        this.forumname = forumname;
    }

    public String getForumid() {
        return forumid;
    }

    public void setForumid(String forumid) {
        this.forumid = forumid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsreward() {
        return isreward;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }
}
