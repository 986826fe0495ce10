/*
 * Like DraftEntity, but with point in place of editdata. point is kept as a string, so any numeric
 * use requires the reader to parse it.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A saved reward question draft.
 */
public class DraftRewardEntity {

    private String cid;
    private String title;
    private String body;
    private String image;
    private String point;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getPoint() {
        return point;
    }
}
