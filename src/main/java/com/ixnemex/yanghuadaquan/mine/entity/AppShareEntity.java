/*
 * Read-only holder for the share title, description, url, icon, SMS text and code. With no setters
 * or constructors, its fields can only be filled by reflection-based parsing.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Share and invite content of the app.
 */
public class AppShareEntity {

    private String title;
    private String des;
    private String url;
    private String appico;
    private String smscon;
    private String code;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }

    public String getAppico() {
        return appico;
    }

    public String getSmscon() {
        return smscon;
    }

    public String getCode() {
        return code;
    }
}
