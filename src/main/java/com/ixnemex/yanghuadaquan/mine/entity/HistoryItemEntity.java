/*
 * Holds one history item: id, title, picture name, paths, category fields, a content type, domain
 * and htmlurl. It has plain accessors plus a toString that builds readable text.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * 浏览历史数据模型
 */

public class HistoryItemEntity {

    private String id;
    private String title;
    private String picname;
    private String url_path;
    private String clicksum;
    private String cat_name;
    private String cat_id;
    private String daodu;
    /**
     * cont_type is the only int field, so it reads 0 when never set, while every String field
     * reads null. Its setter is listed before its getter but behaves like the other setters.
     */
    private int cont_type;
    private String domain;
    private String htmlurl;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getClicksum() {
        return clicksum;
    }

    public void setCont_type(int cont_type) {
        this.cont_type = cont_type;
    }

    public int getCont_type() {
        return cont_type;
    }

    public String getDaodu() {
        return daodu;
    }

    public String getDomain() {
        return domain;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getId() {
        return id;
    }

    public String getPicname() {
        return picname;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl_path() {
        return url_path;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setClicksum(String clicksum) {
        this.clicksum = clicksum;
    }

    public void setDaodu(String daodu) {
        this.daodu = daodu;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHtmlurl(String htmlurl) {
        this.htmlurl = htmlurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    /**
     * Builds the text by concatenation, wrapping each string value in single quotes. A null string
     * prints as 'null' because concatenation turns null into "null". For id "7", title null and
     * cont_type 2, the output starts HistoryItemEntity{id='7', title='null' and ends cont_type=2}.
     * domain and htmlurl are not included, so two items that differ only in those fields print the
     * same text.
     */
    @Override
    public String toString() {
        return "HistoryItemEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", picname='" + picname + '\'' +
                ", url_path='" + url_path + '\'' +
                ", clicksum='" + clicksum + '\'' +
                ", cat_name='" + cat_name + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", daodu='" + daodu + '\'' +
                ", cont_type=" + cont_type +
                '}';
    }
}
