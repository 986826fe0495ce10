package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * Label tips for a garden moment.
 */
public class GardenLableEntity {

    /**
     * tips is null, not empty, when the key is absent.
     */
    private List<String> tips;

    public List<String> getTips() {
        return tips;
    }
}
