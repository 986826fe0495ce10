/*
 * Read-only category record with a numeric id, a display name, an image and an int field named
 * more, all set by parsing.
 */
package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * An expert (daren) category.
 */
public class DarenEntity {

    private int id;
    private String name;
    private String img;
    private int more;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getMore() {
        return more;
    }
}
