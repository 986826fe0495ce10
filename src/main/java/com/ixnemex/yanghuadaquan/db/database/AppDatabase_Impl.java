/*
 * Gives AppDatabase a concrete Room implementation over two tables, history_table and
 * readtie_table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates those tables and records a schema hash, then builds the helper through the factory
 * from the builder's configuration. The same two table names appear in the invalidation tracker
 * and in clearAllTables, so a schema change has to touch every one of these places together. The
 * search history DAO is created once per database object and then reused.
 */
package com.ixnemex.yanghuadaquan.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixnemex.yanghuadaquan.i.b.HistoryDaoImpl;
import com.ixnemex.yanghuadaquan.i.b.SearchHistoryDao;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so a thread reading it without the lock sees a fully built DAO; it stays null until
   * the first searchHistoryDao call.
   */
  private volatile SearchHistoryDao searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate reports schema version 1. The two strings passed after it are the identity hash
    // and the legacy hash, which RoomOpenHelper compares with the stored value on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `readtie_table` (`id` INTEGER, `uid` TEXT, `tid` TEXT, PRIMARY KEY(`id`))");
        // The master table and the row written next store the same identity hash as the first
        // string given to RoomOpenHelper, so a later open can confirm the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b7b3b79b0777587b494deadbdb1f3b47\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `readtie_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The invalidation tracker is initialised on this connection before any registered
        // callback receives it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }



      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Every expected column is nullable (notNull false). id has primary key position 1 as the
        // single key column, and the other columns use 0, meaning they are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(2);
        _columnsHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsHistoryTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // Empty foreign key and index sets mean the table on disk must have none of either for
        // equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        final TableInfo _existingHistoryTable = TableInfo.read(_db, "history_table");
        // Any difference in columns, types, nullability, keys or indices throws an exception. The
        // message names the entity class and prints both the expected and the found layouts.
        if (! _infoHistoryTable.equals(_existingHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle history_table(com.ixnemex.yanghuadaquan.db.History).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
        // The same check for readtie_table, with id as the key and uid and tid as nullable TEXT
        // columns.
        final HashMap<String, TableInfo.Column> _columnsReadtieTable = new HashMap<String, TableInfo.Column>(3);
        _columnsReadtieTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsReadtieTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
        _columnsReadtieTable.put("tid", new TableInfo.Column("tid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadtieTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadtieTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadtieTable = new TableInfo("readtie_table", _columnsReadtieTable, _foreignKeysReadtieTable, _indicesReadtieTable);
        final TableInfo _existingReadtieTable = TableInfo.read(_db, "readtie_table");
        if (! _infoReadtieTable.equals(_existingReadtieTable)) {
          throw new IllegalStateException("Migration didn't properly handle readtie_table(com.ixnemex.yanghuadaquan.db.ReadTie).\n"
                  + " Expected:\n" + _infoReadtieTable + "\n"
                  + " Found:\n" + _existingReadtieTable);
        }
      }




    }, "b7b3b79b0777587b494deadbdb1f3b47", "6b7ea23c465a239e6f12baa046316a52");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are told only about changes to these two tables.
    return new InvalidationTracker(this, "history_table","readtie_table");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed on the builder, since the
    // deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either throws, setTransactionSuccessful is skipped
      // and endTransaction in finally rolls back, so both tables keep their rows.
      super.beginTransaction();
      // Only rows are removed; the tables themselves and room_master_table stay.
      _db.execSQL("DELETE FROM `history_table`");
      _db.execSQL("DELETE FROM `readtie_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path without locking once the DAO exists; the check inside the lock stops two racing
    // threads from each creating one.
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new HistoryDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }


}
