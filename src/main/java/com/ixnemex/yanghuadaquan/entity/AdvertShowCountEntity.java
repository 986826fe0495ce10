/*
 * Mutable holder for two int counts, ckickcount and showcount, each with a plain getter and
 * setter; both start at 0.
 */
package com.ixnemex.yanghuadaquan.entity;

public class AdvertShowCountEntity {

    private int ckickcount;
    private int showcount;

    public int getCkickcount() {
        return ckickcount;
    }

    public int getShowcount() {
        return showcount;
    }

    public void setCkickcount(int ckickcount) {
        this.ckickcount = ckickcount;
    }

    public void setShowcount(int showcount) {
        this.showcount = showcount;
    }
}
