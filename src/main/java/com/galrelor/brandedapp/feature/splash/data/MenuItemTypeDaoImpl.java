/*
 * Stores and reads six boolean flags per location in the menu_item_type table through Room. A
 * single-location read comes back as an RxJava Maybe that is empty when the location has no row,
 * and the full table comes back as a Single list. Both re-run their bound query on each
 * subscription and release it only when the callable is garbage-collected. Writes are blocking:
 * each asserts it is not inside a suspending Room transaction and runs one adapter or statement in
 * its own transaction. Each flag is stored as 0 or 1 and read back as true for any nonzero value.
 */
package com.galrelor.brandedapp.feature.splash.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.splash.data.cache.MenuItemType;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract DAO. The eight-column layout (location_id, six flags, timestamp) is
 * repeated in both adapters and both readers, so a column change must touch all four.
 */
public final class MenuItemTypeDaoImpl extends MenuItemTypeDao {
    private final RoomDatabase __db;

    /**
     * Insert with OR IGNORE, used by insert.
     */
    private final EntityInsertionAdapter<MenuItemType> __insertionAdapterOfMenuItemType;

    /**
     * Update matching on location_id, used by update.
     */
    private final EntityDeletionOrUpdateAdapter<MenuItemType> __updateAdapterOfMenuItemType;

    /**
     * Shared compiled DELETE of all rows, reused through acquire and release in deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MenuItemTypeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMenuItemType = new EntityInsertionAdapter<MenuItemType>(__db) {
            @Override
            public String createQuery() {
                // IGNORE skips an insert that conflicts and leaves the stored flags as they were;
                // insertAndReturnId then returns -1.
                return "INSERT OR IGNORE INTO `menu_item_type` (`location_id`,`services`,`products`,`series`,`gift_certificates`,`contracts`,`packages`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             MenuItemType value) {
                // Positions follow the column list: 1 is the location, 2 to 7 are the flags in
                // order, and 8 is the timestamp.
                stmt.bindLong(1, value.getLocationId());
                final int _tmp;
                // Each flag becomes 1 or 0. Example: services=true and products=false bind 1 at
                // position 2 and 0 at position 3.
                _tmp = value.getServices() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getProducts() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getSeries() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getGiftCertificates() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getContracts() ? 1 : 0;
                stmt.bindLong(6, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getPackages() ? 1 : 0;
                stmt.bindLong(7, _tmp_5);
                stmt.bindLong(8, value.getTimestamp());
            }
        };
        this.__updateAdapterOfMenuItemType = new EntityDeletionOrUpdateAdapter<MenuItemType>(__db) {
            @Override
            public String createQuery() {
                // Position 9 repeats locationId for the WHERE clause, so the matched row keeps its
                // id and only the flags and timestamp change.
                return "UPDATE OR IGNORE `menu_item_type` SET `location_id` = ?,`services` = ?,`products` = ?,`series` = ?,`gift_certificates` = ?,`contracts` = ?,`packages` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             MenuItemType value) {
                stmt.bindLong(1, value.getLocationId());
                final int _tmp;
                _tmp = value.getServices() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getProducts() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getSeries() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getGiftCertificates() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.getContracts() ? 1 : 0;
                stmt.bindLong(6, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getPackages() ? 1 : 0;
                stmt.bindLong(7, _tmp_5);
                stmt.bindLong(8, value.getTimestamp());
                stmt.bindLong(9, value.getLocationId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM menu_item_type";
                return _query;
            }
        };
    }

    /**
     * Loads the flags for one location; an absent row yields an empty Maybe rather than an error.
     */
    @Override
    public Maybe<MenuItemType> getByLocationId(final long locationId) {
        final String _sql = "SELECT * FROM menu_item_type WHERE location_id = ?";
        // Not released in call(), because the Maybe may be subscribed again; the release is left
        // to finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once here, so every subscription to the returned Maybe reads the same location.
        _statement.bindLong(_argIndex, locationId);
        return Maybe.fromCallable(new Callable<MenuItemType>() {
            @Override
            public MenuItemType call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by name, so the column order of SELECT * does not
                    // matter; a renamed or missing column throws here.
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
                    final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfGiftCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_certificates");
                    final int _cursorIndexOfContracts = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts");
                    final int _cursorIndexOfPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final MenuItemType _result;
                    // With no row the callable returns null, which Maybe.fromCallable turns into
                    // completion without a value.
                    if(_cursor.moveToFirst()) {
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpServices;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfServices);
                        // Nonzero means true, so a stored 2 still reads as enabled and only 0
                        // reads as disabled.
                        _tmpServices = _tmp != 0;
                        final boolean _tmpProducts;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfProducts);
                        _tmpProducts = _tmp_1 != 0;
                        final boolean _tmpSeries;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSeries);
                        _tmpSeries = _tmp_2 != 0;
                        final boolean _tmpGiftCertificates;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfGiftCertificates);
                        _tmpGiftCertificates = _tmp_3 != 0;
                        final boolean _tmpContracts;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfContracts);
                        _tmpContracts = _tmp_4 != 0;
                        final boolean _tmpPackages;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPackages);
                        _tmpPackages = _tmp_5 != 0;
                        // The seven-argument constructor does not take the timestamp, so it is set
                        // from its own column afterwards.
                        _result = new MenuItemType(_tmpLocationId, _tmpServices, _tmpProducts, _tmpSeries, _tmpGiftCertificates, _tmpContracts, _tmpPackages);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.setTimestamp(_tmpTimestamp);
                    }
                    else {
                        _result = null;
                    }
                    return _result;
                }
                finally {
                    _cursor.close();
                }
            }

            // The query is released only once the callable is collected
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Loads every location's flags as a one-shot Single that does not emit again when the table
     * changes. The list is empty, not an error, when the table has no rows.
     */
    @Override
    public Single<List<MenuItemType>> getAll() {
        final String _sql = "SELECT * FROM menu_item_type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MenuItemType>>() {
            @Override
            public List<MenuItemType> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
                    final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
                    final int _cursorIndexOfGiftCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_certificates");
                    final int _cursorIndexOfContracts = CursorUtil.getColumnIndexOrThrow(_cursor, "contracts");
                    final int _cursorIndexOfPackages = CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Pre-sized to the row count, so zero rows give an empty list that is never
                    // null.
                    final List<MenuItemType> _result = new ArrayList<MenuItemType>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MenuItemType _item;
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpServices;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfServices);
                        _tmpServices = _tmp != 0;
                        final boolean _tmpProducts;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfProducts);
                        _tmpProducts = _tmp_1 != 0;
                        final boolean _tmpSeries;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSeries);
                        _tmpSeries = _tmp_2 != 0;
                        final boolean _tmpGiftCertificates;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfGiftCertificates);
                        _tmpGiftCertificates = _tmp_3 != 0;
                        final boolean _tmpContracts;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfContracts);
                        _tmpContracts = _tmp_4 != 0;
                        final boolean _tmpPackages;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPackages);
                        _tmpPackages = _tmp_5 != 0;
                        // Same field mapping and nonzero-is-true rule as getByLocationId, applied
                        // to each row in cursor order.
                        _item = new MenuItemType(_tmpLocationId, _tmpServices, _tmpProducts, _tmpSeries, _tmpGiftCertificates, _tmpContracts, _tmpPackages);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    _cursor.close();
                }
            }

            // Release is deferred to collection so that resubscribing runs the same acquired query
            // again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Clears all rows in one blocking transaction and releases the shared statement in finally,
     * even if the delete throws.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the row id, or -1 when a conflict made IGNORE skip the insert.
     */
    @Override
    public long insert(final MenuItemType menuItemType) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfMenuItemType.insertAndReturnId(menuItemType);
            this.__db.setTransactionSuccessful();
            return _result;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the count of rows changed for this locationId: 0 if none matched or a conflict was
     * ignored.
     */
    @Override
    public int update(final MenuItemType menuItemType) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            _total += __updateAdapterOfMenuItemType.handle(menuItemType);
            this.__db.setTransactionSuccessful();
            return _total;
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
