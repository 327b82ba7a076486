/*
 * Stores when each location was last accessed, one row per location_id in location_access. Each
 * public method opens its own transaction, runs one prepared statement through an adapter and
 * commits. endTransaction in finally rolls back when the statement throws before
 * setTransactionSuccessful. The two insert adapters differ only in conflict handling: insert
 * leaves an existing row alone, while insertAll and saveAccess replace it.
 */
package com.galrelor.brandedapp.feature.location.data.cache.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.location.cache.CachedLocationAccess;
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessCache;

import java.util.List;

/**
 * Room DAO for the `location_access` table, keyed by location_id.
 */
public final class LocationAccessCacheImpl extends LocationAccessCache {
    private final RoomDatabase __db;

    /**
     * Used only by insert: an existing row with the same location_id stays untouched.
     */
    private final EntityInsertionAdapter<CachedLocationAccess> __insertionAdapterOfCachedLocationAccess;

    /**
     * Used by insertAll and saveAccess: a row with the same location_id is replaced.
     */
    private final EntityInsertionAdapter<CachedLocationAccess> __insertionAdapterOfCachedLocationAccess_1;

    private final EntityDeletionOrUpdateAdapter<CachedLocationAccess> __updateAdapterOfCachedLocationAccess;

    public LocationAccessCacheImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedLocationAccess = new EntityInsertionAdapter<CachedLocationAccess>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `location_access` (`location_id`,`last_accessed`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocationAccess value) {
                // Binding positions follow the column list: 1 location_id, 2 last_accessed, 3
                // timestamp.
                stmt.bindLong(1, value.getLocationId());
                stmt.bindLong(2, value.getLastAccessed());
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__insertionAdapterOfCachedLocationAccess_1 = new EntityInsertionAdapter<CachedLocationAccess>(__db) {
            @Override
            public String createQuery() {
                // REPLACE overwrites the stored access of the same location.
                return "INSERT OR REPLACE INTO `location_access` (`location_id`,`last_accessed`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocationAccess value) {
                stmt.bindLong(1, value.getLocationId());
                stmt.bindLong(2, value.getLastAccessed());
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__updateAdapterOfCachedLocationAccess = new EntityDeletionOrUpdateAdapter<CachedLocationAccess>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `location_access` SET `location_id` = ?,`last_accessed` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocationAccess value) {
                stmt.bindLong(1, value.getLocationId());
                stmt.bindLong(2, value.getLastAccessed());
                stmt.bindLong(3, value.getTimestamp());
                // Position 4 feeds the WHERE clause with the same id as position 1, so an update
                // rewrites only the matching row and keeps its key.
                stmt.bindLong(4, value.getLocationId());
            }
        };
    }

    @Override
    public long insert(final CachedLocationAccess entity) {
        // Room throws here if this is called inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With OR IGNORE, an existing location_id inserts nothing and the returned row id is
            // -1; a new row returns its rowid.
            final long _result = this.__insertionAdapterOfCachedLocationAccess.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(final CachedLocationAccess entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            // Counts the rows changed: 0 when no row has the id or OR IGNORE skips a conflict,
            // otherwise 1.
            _total += this.__updateAdapterOfCachedLocationAccess.handle(entity);
            this.__db.setTransactionSuccessful();
            return _total;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends CachedLocationAccess> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Ids come back in input order. A list that repeats a location_id keeps the last one,
            // because REPLACE deletes the earlier row; for example, two entries for id 7 leave one
            // row holding the second entry's values.
            final List<Long> _result = this.__insertionAdapterOfCachedLocationAccess_1.insertAndReturnIdsList(entities);
            this.__db.setTransactionSuccessful();
            return _result;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void saveAccess(final CachedLocationAccess access) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same REPLACE statement as insertAll for a single row, with the row id discarded.
            this.__insertionAdapterOfCachedLocationAccess_1.insert(access);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
