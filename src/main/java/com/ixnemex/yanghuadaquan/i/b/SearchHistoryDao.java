/*
 * Contract for storing, listing and deleting search-history entries; HistoryDaoImpl implements it
 * over history_table.
 */
package com.ixnemex.yanghuadaquan.i.b;

import com.ixnemex.yanghuadaquan.i.SearchHistoryEntity;

import java.util.List;

public interface SearchHistoryDao {

    void insert(SearchHistoryEntity historyEntity);

    List<SearchHistoryEntity> getAll();

    void deleteById(Long id);

    void deleteAll();

}
