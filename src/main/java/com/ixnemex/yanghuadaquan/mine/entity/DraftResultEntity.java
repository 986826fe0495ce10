/*
 * Read-only reply to a draft save, carrying status and msg strings plus creationid, all set by
 * parsing.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * Result of saving a draft.
 */
public class DraftResultEntity {

    private String status;
    private String msg;
    private String creationid;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreationid() {
        return creationid;
    }
}
