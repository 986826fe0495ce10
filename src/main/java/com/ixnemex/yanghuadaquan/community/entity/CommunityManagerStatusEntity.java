/*
 * Carries four int flags (all_top, class_top, digest, ishot) plus a msg text and an int status,
 * all through plain getters and setters. The int flags default to 0 and no code limits them to 0
 * or 1.
 */
package com.ixnemex.yanghuadaquan.community.entity;

public class CommunityManagerStatusEntity {

    private int all_top;
    private int class_top;
    private int digest;
    private int ishot;

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    /**
     * These fields sit below the ishot accessors; field position has no effect on behaviour.
     */
    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAll_top() {
        return all_top;
    }

    public void setAll_top(int all_top) {
        this.all_top = all_top;
    }

    public int getClass_top() {
        return class_top;
    }

    public void setClass_top(int class_top) {
        this.class_top = class_top;
    }

    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    @Override
    public String toString() {
        // Prints only all_top, class_top and digest; ishot, msg and status never appear in this
        // text, so logging the object shows nothing of them.
        return "CommunityManagerStatusEntity{" +
                "all_top=" + all_top +
                ", class_top=" + class_top +
                ", digest=" + digest +
                '}';
    }
}
