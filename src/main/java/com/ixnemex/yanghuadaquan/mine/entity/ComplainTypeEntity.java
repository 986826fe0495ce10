/*
 * Holds one reason text; txt is set by parsing and only read.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A complaint reason.
 */
public class ComplainTypeEntity {

    private String txt;

    public String getTxt() {
        return txt;
    }
}
