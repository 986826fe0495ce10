/*
 * Holds one knowledge subscription as an id and its text; neither can be changed through this
 * class.
 */
package com.ixnemex.yanghuadaquan.fragment_zhishi_dingyue;

/**
 * A knowledge subscription.
 */
public class DingYueItemZi {

    private String sid;
    private String cont;

    public String getSid() {
        return sid;
    }

    public String getCont() {
        return cont;
    }
}
