/*
 * Read-only medal record. groupid, type, name and status are all strings, so any check against a
 * code must be a string comparison.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A medal of the user.
 */
public class MedalEntity {

    private String groupid;
    private String type;
    private String name;
    private String status;

    public String getGroupid() {
        return groupid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
