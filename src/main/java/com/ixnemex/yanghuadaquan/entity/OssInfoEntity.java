/*
 * Mutable holder for BucketName and Endpoint strings; the capitalised field names are kept and
 * exposed through getBucketName and getEndpoint.
 */
package com.ixnemex.yanghuadaquan.entity;

/**
 * oss相关信息
 */

public class OssInfoEntity {

    private String BucketName;
    private String Endpoint;


    public String getBucketName() {
        return BucketName;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setBucketName(String BucketName) {
        this.BucketName = BucketName;
    }

    public void setEndpoint(String Endpoint) {
        this.Endpoint = Endpoint;
    }
}
