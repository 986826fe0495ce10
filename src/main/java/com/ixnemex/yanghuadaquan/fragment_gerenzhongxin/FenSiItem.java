/*
 * Holds one user of a fans or follows list: an id, a name, an avatar and an int state. state is
 * the only field that can be changed after the object is built.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

/**
 * A fan or followed user.
 */
public class FenSiItem {

    private String fid;
    private String username;
    private String avatar;
    private int state;

    public String getFid() {
        return fid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
