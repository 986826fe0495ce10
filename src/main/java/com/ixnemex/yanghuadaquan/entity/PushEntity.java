/*
 * Carries what a push or launch message asks the app to open: an id, content type, domain, page
 * url, type and xiaochengxu. All six can be read, but only type and xiaochengxu have setters, so
 * only those two can be changed once the object is filled.
 */
package com.ixnemex.yanghuadaquan.entity;

/**
 * Content of a push or WeChat launch message: which article or post to open.
 */
public class PushEntity {

    private String id;
    private String contype;
    private String domain;
    private String htmlurl;
    private String type;
    private String xiaochengxu;

    public String getId() {
        return id;
    }

    public String getContype() {
        return contype;
    }

    public String getDomain() {
        return domain;
    }

    public String getHtmlurl() {
        return htmlurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getXiaochengxu() {
        return xiaochengxu;
    }

    public void setXiaochengxu(String xiaochengxu) {
        this.xiaochengxu = xiaochengxu;
    }
}
