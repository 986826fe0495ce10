package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Whether the integral page shows an advert, and its image.
 */
public class OpenAdvertEntity {

    /**
     * There are no setters, so app code can only read these values.
     */
    private int isopen;
    private String url;

    public int getIsopen() {
        return isopen;
    }

    public String getUrl() {
        return url;
    }
}
