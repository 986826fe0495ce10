/*
 * Read-only topic record with id, name, image url, content and counts. The counts are Strings, so
 * the topic list shows a topic with count "12" and views "340" as 12参与  340阅读 without parsing any
 * number.
 */
package com.ixnemex.yanghuadaquan.flower.entity;

/**
 * A flower topic with its counts.
 */
public class TopicEntity {

    private String id;
    private String name;
    private String imgurl;
    private String content;
    private String newcount;
    private String count;
    private String views;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public String getNewcount() {
        return newcount;
    }

    public String getCount() {
        return count;
    }

    public String getViews() {
        return views;
    }
}
