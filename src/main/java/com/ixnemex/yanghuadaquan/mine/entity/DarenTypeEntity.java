package com.ixnemex.yanghuadaquan.mine.entity;

import java.util.List;

/**
 * Fields and types to choose when applying as expert.
 */
public class DarenTypeEntity {

    /**
     * Each list is null, not empty, when its key is absent.
     */
    private List<String> fields;
    private List<String> type;

    public List<String> getFields() {
        return fields;
    }

    public List<String> getType() {
        return type;
    }
}
