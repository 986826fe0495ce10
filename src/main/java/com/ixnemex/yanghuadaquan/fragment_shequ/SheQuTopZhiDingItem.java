package com.ixnemex.yanghuadaquan.fragment_shequ;

/**
 * A sticky post of a community block.
 */
public class SheQuTopZhiDingItem {

    /**
     * Both fields stay null until filled from outside.
     */
    private String tid;
    private String subject;

    public String getTid() {
        return tid;
    }

    public String getSubject() {
        return subject;
    }
}
