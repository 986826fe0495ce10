package com.ixnemex.yanghuadaquan.DiQuGuanLi;

/**
 * A province, city or district.
 */
public class AddressItem {

    private int id;
    private String name;

    /**
     * This id is what the province and city lists store as the chosen value.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
