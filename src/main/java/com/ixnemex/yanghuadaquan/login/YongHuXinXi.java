/*
 * Serializable, read-only holder of one user's profile values; nothing in the class assigns its
 * fields, so they are filled only by something that writes private fields directly, such as
 * deserialization.
 */
package com.ixnemex.yanghuadaquan.login;

import java.io.Serializable;

/**
 * Profile of a user.
 */
public class YongHuXinXi implements Serializable {

    private String uid;
    private String username;
    private String avatar;
    /**
     * Primitive, so an absent value reads as 0 rather than null; isfollow behaves the same way.
     */
    private int gender;
    private String grouptitle;
    private String resideprovince;
    private String residecity;
    /**
     * Kept and returned as text, like fs_count; callers parse it if they need a number.
     */
    private String fs_count;
    private String gz_count;
    private int isfollow;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getResideprovince() {
        return resideprovince;
    }

    public String getResidecity() {
        return residecity;
    }

    public String getFs_count() {
        return fs_count;
    }

    public String getGz_count() {
        return gz_count;
    }

    public int getIsfollow() {
        return isfollow;
    }
}
