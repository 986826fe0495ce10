/*
 * Holds a nullable numeric id and a name; HistoryDaoImpl writes and reads these as rows of
 * history_table.
 */
package com.ixnemex.yanghuadaquan.i;

public class SearchHistoryEntity {


    private Long id;

    private String name;

    public SearchHistoryEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }


    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
