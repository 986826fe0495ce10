/*
 * Implements SearchHistoryDao over a Room database with hand-written SQL against history_table,
 * whose columns are id and name. The constructor prepares an insert adapter and two shared delete
 * statements once. Each write method borrows one of them, runs it inside its own transaction and
 * gives it back in a finally block, so a failure rolls back and the statement stays reusable.
 * getAll runs a plain select and maps each cursor row into a new entity.
 */
package com.ixnemex.yanghuadaquan.i.b;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.ixnemex.yanghuadaquan.i.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryDaoImpl implements SearchHistoryDao {

    /**
     * Owns the connection and transactions, and every statement below is bound to it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<SearchHistoryEntity> insertionAdapter;


    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(database) {
            @Override
            public String createQuery() {
                // On any constraint conflict the insert aborts with an exception instead of
                // replacing the existing row.
                return "INSERT OR ABORT INTO `history_table`(`id`,`name`) VALUES (?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
                // Parameter indexes are 1-based and follow the column order in the query. A null
                // id or name is bound as SQL NULL rather than skipped, because every placeholder
                // must be bound.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `history_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }

        };


        // Shared statements are compiled once and handed out by acquire. Release returns them for
        // reuse, so each acquire must be paired with a release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "delete from history_table";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "delete from history_table where id=?";
                return query;
            }
        };
    }

    @Override
    public void insert(SearchHistoryEntity historyEntity) {
        // The explicit transaction makes the insert atomic. Without setTransactionSuccessful, the
        // endTransaction in finally rolls the insert back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(historyEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<SearchHistoryEntity> getAll() {
        final String sql = "select * from history_table";
        // The query has no placeholders, hence the argument count of 0. The acquired query object
        // is pooled and must be released once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are looked up by name once, so the column order of select * does not
            // matter. A missing column throws IllegalArgumentException.
            final int _columnIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _columnIndexOfName = _cursor.getColumnIndexOrThrow("name");
            // The list is presized to the row count, and an empty table yields an empty list, not
            // null.
            final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _tmpId;
                // The isNull check keeps a NULL id as null rather than whatever getLong returns
                // for NULL.
                if (_cursor.isNull(_columnIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_columnIndexOfId);
                }
                final String _tmpName;
                _tmpName = _cursor.getString(_columnIndexOfName);
                final SearchHistoryEntity _item = new SearchHistoryEntity(_tmpId, _tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, both on normal return
            // and on an exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(Long id) {
        // Binding index 1 below overwrites any value left from a previous use of this shared
        // statement.
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        this.database.beginTransaction();
        try {
            // A null id binds NULL, and id = NULL matches no row in SQL, so deleteById(null)
            // deletes nothing.
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindLong(1, id);
            }

            // The count of removed rows is discarded, so deleting an absent id is not an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after endTransaction, so it returns to the shared slot
            // even when execution throws.
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // There is no WHERE clause, so every row is removed. On an empty table the statement
        // simply affects zero rows.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }
}
