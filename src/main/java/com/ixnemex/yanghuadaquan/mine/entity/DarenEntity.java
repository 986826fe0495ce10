package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * An expert (daren) category.
 */
public class DarenEntity {

    private String id;
    private String name;
    private String img;
    private String more;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getMore() {
        return more;
    }
}
