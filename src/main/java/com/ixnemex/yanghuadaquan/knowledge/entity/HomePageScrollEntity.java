/*
 * Describes one home page banner as nine String fields that the class itself never assigns, so
 * each stays null unless something fills it from outside, and callers read it only through
 * getters.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

/**
 * A home page banner: an article, post or advert.
 */
public class HomePageScrollEntity {

    /**
     * Kinds and flags such as type, adverttype and isreward are strings too, so compare them as
     * text.
     */
    private String type;
    private String tid;
    private String title;
    private String img;
    private String url;
    private String adverttype;
    private String isreward;
    private String domain;
    private String htmlurl;

    public String getType() {
        return type;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getAdverttype() {
        return adverttype;
    }

    public String getIsreward() {
        return isreward;
    }

    public String getDomain() {
        return domain;
    }

    public String getHtmlurl() {
        return htmlurl;
    }
}
