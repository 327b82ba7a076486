/*
 * Reads and writes cached locations, one row per location_id in the location table. All three
 * write adapters bind their 19 columns through bindLocation, and each write runs in its own
 * transaction. Queries passed in as SqlQuery run either as Rx Singles or as a paged data source.
 * Every result is mapped to objects by readLocations. upsertAll wraps the parent class's logic in
 * a transaction, and clearCache empties the table with a reusable statement.
 */
package com.galrelor.brandedapp.feature.location.data.cache.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.core.cache.SqlQuery;
import com.galrelor.brandedapp.feature.location.cache.CachedLocation;
import com.galrelor.brandedapp.feature.location.cache.dao.LocationCache;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `location` table, keyed by location_id. The raw queries are built by
 * LocationCache; rows are read by column name.
 */
public final class LocationCacheImpl extends LocationCache {
    private final RoomDatabase __db;

    /**
     * Used by insert: a conflicting location_id leaves the stored row unchanged.
     */
    private final EntityInsertionAdapter<CachedLocation> __insertionAdapterOfCachedLocation;

    /**
     * Used by insertAll: a conflicting row is replaced.
     */
    private final EntityInsertionAdapter<CachedLocation> __insertionAdapterOfCachedLocation_1;

    /**
     * Used by update, matching rows by location_id.
     */
    private final EntityDeletionOrUpdateAdapter<CachedLocation> __updateAdapterOfCachedLocation;

    /**
     * One reusable DELETE statement, taken with acquire and given back with release in clearCache.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCache;

    public LocationCacheImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedLocation = new EntityInsertionAdapter<CachedLocation>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `location` (`location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocation value) {
                bindLocation(stmt, value);
            }
        };
        this.__insertionAdapterOfCachedLocation_1 = new EntityInsertionAdapter<CachedLocation>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `location` (`location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocation value) {
                bindLocation(stmt, value);
            }
        };
        this.__updateAdapterOfCachedLocation = new EntityDeletionOrUpdateAdapter<CachedLocation>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `location` SET `location_id` = ?,`account_name` = ?,`street_1` = ?,`street_2` = ?,`state` = ?,`state_code` = ?,`city` = ?,`country_code` = ?,`country_name` = ?,`postal_code` = ?,`latitude` = ?,`longitude` = ?,`business_name` = ?,`locale` = ?,`description` = ?,`email` = ?,`phone` = ?,`website` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocation value) {
                bindLocation(stmt, value);
                // Position 20 is the WHERE key, the same id as position 1, so the row keeps its
                // key.
                stmt.bindLong(20, value.getId());
            }
        };
        this.__preparedStmtOfClearCache = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every cached location is removed.
                final String _query = "DELETE from location";
                return _query;
            }
        };
    }

    // Positions 1 to 19 follow the column order of the INSERT and UPDATE statements above.
    private static void bindLocation(SupportSQLiteStatement stmt, CachedLocation value) {
        // Shared by all three adapters so the 19 positions stay identical; changing a column here
        // changes insert and update alike.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getAccountName());
        stmt.bindString(3, value.getAddressStreet1());
        stmt.bindString(4, value.getAddressStreet2());
        stmt.bindString(5, value.getAddressStateProvince());
        stmt.bindString(6, value.getAddressStateProvinceCode());
        stmt.bindString(7, value.getAddressCity());
        stmt.bindString(8, value.getAddressCountryCode());
        stmt.bindString(9, value.getAddressCountryName());
        stmt.bindString(10, value.getAddressPostalCode());
        // Latitude and longitude may be absent and then bind SQL NULL; the other columns bind
        // their values directly.
        if (value.getLatitude() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindDouble(11, value.getLatitude());
        }
        if (value.getLongitude() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindDouble(12, value.getLongitude());
        }
        stmt.bindString(13, value.getBusinessName());
        stmt.bindString(14, value.getLocale());
        stmt.bindString(15, value.getDescription());
        stmt.bindString(16, value.getEmail());
        stmt.bindString(17, value.getPhone());
        stmt.bindString(18, value.getWebsite());
        stmt.bindLong(19, value.getTimestamp());
    }

    /**
     * Turns every remaining row of the cursor into a CachedLocation; an empty cursor gives an
     * empty list.
     */
    private static List<CachedLocation> readLocations(Cursor _cursor) {
        // Indices are looked up by name once per cursor, so the query's column order does not
        // matter. A column missing from the query throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
        final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
        final int _cursorIndexOfAddressStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_1");
        final int _cursorIndexOfAddressStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "street_2");
        final int _cursorIndexOfAddressStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfAddressStateProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "state_code");
        final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
        final int _cursorIndexOfAddressCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
        final int _cursorIndexOfAddressCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
        final int _cursorIndexOfAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "business_name");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
        final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        // Sized to the cursor's row count up front; for example, 25 rows reserve room for 25
        // items.
        final List<CachedLocation> _result = new ArrayList<CachedLocation>(_cursor.getCount());
        while(_cursor.moveToNext()) {
            final Double _tmpLatitude;
            // A NULL coordinate stays null instead of being read as a number by getDouble.
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
            } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
            } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final CachedLocation _item = new CachedLocation(
                    _cursor.getLong(_cursorIndexOfId),
                    _cursor.getString(_cursorIndexOfAccountName),
                    _cursor.getString(_cursorIndexOfAddressStreet1),
                    _cursor.getString(_cursorIndexOfAddressStreet2),
                    _cursor.getString(_cursorIndexOfAddressStateProvince),
                    _cursor.getString(_cursorIndexOfAddressStateProvinceCode),
                    _cursor.getString(_cursorIndexOfAddressCity),
                    _cursor.getString(_cursorIndexOfAddressCountryCode),
                    _cursor.getString(_cursorIndexOfAddressCountryName),
                    _cursor.getString(_cursorIndexOfAddressPostalCode),
                    _tmpLatitude,
                    _tmpLongitude,
                    _cursor.getString(_cursorIndexOfBusinessName),
                    _cursor.getString(_cursorIndexOfLocale),
                    _cursor.getString(_cursorIndexOfDescription),
                    _cursor.getString(_cursorIndexOfEmail),
                    _cursor.getString(_cursorIndexOfPhone),
                    _cursor.getString(_cursorIndexOfWebsite));
            // The timestamp is not a constructor argument, so it is set after the object is built.
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
        }
        return _result;
    }

    @Override
    public long insert(final CachedLocation entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With OR IGNORE, an existing location_id leaves the row as it is and returns -1.
            final long _result = this.__insertionAdapterOfCachedLocation.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(final CachedLocation entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            // 0 when no row matches the id, otherwise 1.
            _total += this.__updateAdapterOfCachedLocation.handle(entity);
            this.__db.setTransactionSuccessful();
            return _total;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends CachedLocation> entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each location overwrites any existing row with its id; ids return in input order.
            final List<Long> _result = this.__insertionAdapterOfCachedLocation_1.insertAndReturnIdsList(entities);
            this.__db.setTransactionSuccessful();
            return _result;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void upsertAll(final List<? extends CachedLocation> entities) {
        // The whole list is written in one transaction; a failure part way leaves none of it.
        this.__db.beginTransaction();
        try {
            super.upsertAll(entities);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearCache() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and released after it ends, even on
        // failure, so the next clearCache can reuse it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearCache.acquire();
        this.__db.beginTransaction();
        try {
            // The number of deleted rows is ignored.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearCache.release(_stmt);
        }
    }

    // Emits the first column of the first row; an empty result counts as 0.
    @Override
    public Single<Integer> executeCountQuery(final SqlQuery query) {
        // SqlQuery is itself a SupportSQLiteQuery, so it runs as given.
        final SupportSQLiteQuery _statement = query;
        // The query runs when the Single is subscribed, not when this method is called, and each
        // subscription runs it again.
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A NULL in that column also gives 0, as with SELECT MAX over no rows.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        return _cursor.getInt(0);
                    }
                    return 0;
                }
                finally {
                    // Closed on every path, including an exception from getInt.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    protected Single<List<CachedLocation>> executeListQuery(final SqlQuery query) {
        final SupportSQLiteQuery _statement = query;
        return RxRoom.createSingle(new Callable<List<CachedLocation>>() {
            @Override
            public List<CachedLocation> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty result gives an empty list, which the Single emits as a success
                    // rather than an error.
                    return readLocations(_cursor);
                }
                finally {
                    _cursor.close();
                }
            }
        });
    }

    // Only the location table is observed, so the data source is invalidated by its changes alone.
    @Override
    protected DataSource.Factory<Integer, CachedLocation> executePagedQuery(final SqlQuery query) {
        // Each create builds a new data source over the same query. Paging wraps it in LIMIT and
        // OFFSET per page; for example, a second page of 20 reads rows 20 to 39.
        final SupportSQLiteQuery _statement = query;
        return new DataSource.Factory<Integer, CachedLocation>() {
            @Override
            public LimitOffsetDataSource<CachedLocation> create() {
                // With false, the data source does not open a transaction around its count and
                // page reads.
                return new LimitOffsetDataSource<CachedLocation>(__db, _statement, false, "location") {
                    @Override
                    protected List<CachedLocation> convertRows(Cursor _cursor) {
                        // Each page's cursor is mapped by the same readLocations as the list
                        // query.
                        return readLocations(_cursor);
                    }
                };
            }
        };
    }
}
