package com.ixnemex.yanghuadaquan.community.entity;

/**
 * A recommended block or advert shown at the top of the community list.
 */
public class RecommendEntity {

    /**
     * Every field is read-only text with no setters. Even count is a string, so parse it before
     * comparing or doing arithmetic.
     */
    private String fid;
    private String name;
    private String count;
    private String type;
    private String url;

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
