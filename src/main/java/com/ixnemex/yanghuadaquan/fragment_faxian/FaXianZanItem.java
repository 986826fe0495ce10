package com.ixnemex.yanghuadaquan.fragment_faxian;

/**
 * A user who liked a discover post.
 */
public class FaXianZanItem {

    /**
     * Both fields stay null until filled from outside.
     */
    private String authorid;
    private String username;

    public String getAuthorid() {
        return authorid;
    }

    public String getUsername() {
        return username;
    }
}
