package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * Text lines of a product detail.
 */
public class InfosEntity {

    /**
     * lists is null, not empty, when the key is absent.
     */
    private List<String> lists;

    public List<String> getLists() {
        return lists;
    }
}
