/*
 * Opens, builds and checks the SQLite schema behind WorkDatabase, a single works table. Room calls
 * the delegate's callbacks while opening a connection. createAllTables builds the table and stores
 * the identity hash in room_master_table. onOpen starts invalidation tracking, and
 * onValidateSchema compares the live table with the expected columns. getWorkDao builds one
 * WorkDaoImpl on first use, and all later callers share that same instance.
 */
package com.ralbenex.core.data.work.internal;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.WorkDao;
import unnamed.WorkDaoImpl;

/**
 * The database implementation Room's annotation processor would generate for [WorkDatabase]
 * (Room 2.8 shape; Room.databaseBuilder finds it by the "_Impl" name): creates and checks the
 * works table and hands out the DAO.
 */
public final class WorkDatabase_Impl extends WorkDatabase {
    /**
     * Volatile so that a DAO published under the lock is seen by the unlocked read in getWorkDao.
     */
    private volatile WorkDao _workDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The first argument is schema version 1. The two equal strings are the identity and
        // legacy hashes that Room compares with the row stored in room_master_table.
        return new RoomOpenDelegate(1, "d8edaedbf2ee56d507da18397f63dee1", "d8edaedbf2ee56d507da18397f63dee1") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                // id is a TEXT primary key. extra_json is the only column allowed to be null.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `works` (`id` TEXT NOT NULL, `source_type` TEXT NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `preview_bitmap_path` TEXT NOT NULL, `steps_path` TEXT NOT NULL, `schema_version` INTEGER NOT NULL, `extra_json` TEXT, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under this key, so running creation again
                // overwrites the stored hash instead of adding rows.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8edaedbf2ee56d507da18397f63dee1')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only works is dropped, and room_master_table is left in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `works`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Tracking must start on each opened connection so that queries observing works
                // are told about writes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Runs before any migration step.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // The primary-key position is 1 for id and 0 for every other column.
                final Map<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(8);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("source_type", new TableInfo.Column("source_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("preview_bitmap_path", new TableInfo.Column("preview_bitmap_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("steps_path", new TableInfo.Column("steps_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("schema_version", new TableInfo.Column("schema_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull is false only here, matching the one column created without NOT NULL.
                columns.put("extra_json", new TableInfo.Column("extra_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expected = new TableInfo("works", columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo found = TableInfo.read(connection, "works");
                // TableInfo equality compares columns, foreign keys and indices. Any difference,
                // for example a missing column, fails validation with both descriptions.
                if (!expected.equals(found)) {
                    return new RoomOpenDelegate.ValidationResult(false,
                            "works(unnamed.WorkEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables are tracked, only works.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "works");
    }

    @Override
    public void clearAllTables() {
        // false tells Room there are no foreign keys to switch off before clearing works.
        performClear(false, "works");
    }

    @Override
    public WorkDao getWorkDao() {
        // Double-checked locking: the common path reads the volatile field without taking the
        // lock.
        if (_workDao != null) {
            return _workDao;
        }
        synchronized (this) {
            if (_workDao == null) {
                // Checked again under the lock so that two racing threads still create only one
                // WorkDaoImpl.
                _workDao = new WorkDaoImpl(this);
            }
            return _workDao;
        }
    }
}
