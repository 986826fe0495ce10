/*
 * Read-only draft record. cid identifies it, while title, body, image and editdata carry its saved
 * content as strings set by parsing.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A saved article draft.
 */
public class DraftEntity {

    private String cid;
    private String title;
    private String body;
    private String image;
    private String editdata;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImage() {
        return image;
    }

    public String getEditdata() {
        return editdata;
    }
}
