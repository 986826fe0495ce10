/*
 * Carries ten String fields for one history record, each with a getter and a setter, and no logic.
 * Number-like values such as clicksum, imgcount, reward and cont_type, and the addtime value, are
 * plain strings. Sorting or arithmetic on them needs parsing first, and a null or non-numeric
 * value makes Integer.parseInt throw.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

public class HistoryEntity {

    private String tid;
    private String title;
    private String picname;
    private String domain;
    private String htmlurl;
    private String reward;
    private String clicksum;
    /**
     * cont_type is a String here, while HistoryItemEntity declares a field of the same name as an
     * int. Values cannot be copied between the two classes without conversion.
     */
    private String cont_type;
    private String imgcount;
    private String addtime;

    public String getAddtime() {
        return addtime;
    }

    public String getClicksum() {
        return clicksum;
    }

    public String getCont_type() {
        return cont_type;
    }

    public String getDomain() {
        return domain;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getImgcount() {
        return imgcount;
    }

    public String getPicname() {
        return picname;
    }

    public String getReward() {
        return reward;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setClicksum(String clicksum) {
        this.clicksum = clicksum;
    }

    public void setCont_type(String cont_type) {
        this.cont_type = cont_type;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public void setImgcount(String imgcount) {
        this.imgcount = imgcount;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
