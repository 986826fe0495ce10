/*
 * Carries the hot search word list. SearchActivity skips it when it is null.
 */
package com.ixnemex.yanghuadaquan.search.entity;

import java.util.List;

/**
 * Hot search words.
 */
public class SearchHotEntity {

    private List<String> name;

    public List<String> getName() {
        return name;
    }
}
