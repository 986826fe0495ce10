/*
 * Holds a search word and its type. SearchActivity builds hot words with type 0 and history
 * entries with type 1.
 */
package com.ixnemex.yanghuadaquan.search.entity;

/**
 * A search history or hot word.
 */
public class SearchEntity {

    private String name;
    private int type;

    public SearchEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
