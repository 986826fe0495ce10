/*
 * Stores one subscription pair, cont and sid, as strings with plain getters and setters and no
 * checks.
 */
package com.ixnemex.yanghuadaquan.knowledge.entity;

public class SubscribeEntity{
    private String cont;
    private String sid;

    public String getCont() {
        return cont;
    }

    public String getSid() {
        return sid;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
