/*
 * Holds one process-wide Room database and exposes the search history DAO. The database is built
 * lazily on the first getInstance call, with an empty 1-to-2 migration and a destructive fallback.
 */
package com.ixnemex.yanghuadaquan.db.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixnemex.yanghuadaquan.i.b.SearchHistoryDao;

public abstract class AppDatabase extends RoomDatabase {

    //单例
    private static AppDatabase instance;
    //获取数据库示例
    public static AppDatabase getInstance(Context context) {
        // The outer check skips locking once the database is built; the inner one stops a thread
        // that waited on the lock from building a second instance.
        if (instance==null) {
            synchronized (AppDatabase.class){
                if (instance==null) {
                    // The application context is used so the singleton keeps no reference to a
                    // short-lived context passed in.
                    Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "huahuayouxuan");
                    builder.addMigrations(MIGRATION_1_2);
                    // If no registered migration covers the stored version, Room drops and
                    // recreates the tables instead of throwing, and stored rows are lost.
                    builder.fallbackToDestructiveMigration();
                    instance= builder.build();
                }
            }
        }
        return instance;
    }


    /**
     * Runs no SQL, so tables and rows stay as they are; the resulting tables must still match the
     * expected layout checked in validateMigration.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //1到2版本无需改动表结构
        }
    };


    //相关表
    public abstract SearchHistoryDao searchHistoryDao();

}
