package com.ixnemex.yanghuadaquan.mine.entity;

/**
 * A province, city or district.
 */
public class AreaItemEntity {

    /**
     * An absent id reads as 0, the same as a real id of 0.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
