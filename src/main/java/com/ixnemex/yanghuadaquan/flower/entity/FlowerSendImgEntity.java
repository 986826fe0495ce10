package com.ixnemex.yanghuadaquan.flower.entity;

/**
 * One uploaded image of a new post, sent to the backend as JSON.
 */
public class FlowerSendImgEntity {

    /**
     * This class has setters only. The values are written out for sending and never read back
     * here, and unset sizes stay 0.
     */
    private String url;
    private int imgWidth;
    private int imgHeight;
    private String imgType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }
}
