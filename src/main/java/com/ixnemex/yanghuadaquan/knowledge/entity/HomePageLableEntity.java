package com.ixnemex.yanghuadaquan.knowledge.entity;

/**
 * A recommended menu label on the home page.
 */
public class HomePageLableEntity {

    /**
     * No setter; name stays null unless filled from outside.
     */
    private String name;

    public String getName() {
        return name;
    }
}
