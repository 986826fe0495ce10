/*
 * Read-only holder for a list of search word strings.
 */
package com.ixnemex.yanghuadaquan.sousuo;

import java.util.List;

/**
 * Hot search words.
 */
public class SouSuoItemFu {

    private List<String> name;

    public List<String> getName() {
        return name;
    }
}
