/*
 * Holds three strings, pubtime, pubmsg and img, with plain accessors and no checks.
 */
package com.ixnemex.yanghuadaquan.community.entity;

public class CommunityReplyEntity {

    private String pubtime;
    private String pubmsg;
    private String img;

    public String getPubtime() {
        return pubtime;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public String getPubmsg() {
        return pubmsg;
    }

    public void setPubmsg(String pubmsg) {
        this.pubmsg = pubmsg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes; a null field is printed as 'null' because string
        // concatenation turns null into that text.
        return "CommunityReplyEntity{" +
                "pubtime='" + pubtime + '\'' +
                ", pubmsg='" + pubmsg + '\'' +
                ", img='" + img + '\'' +
                '}';
    }


}
