/*
 * Stores and reads booking settings in the booking_settings table through Room, keyed by
 * location_id. Reads return RxJava Maybe values that run their query on each subscription and
 * complete empty when no row matches. Writes are blocking, and each runs in its own transaction
 * after asserting that it is not inside a suspending Room transaction. Booleans are stored as 0 or
 * 1 integers and read back as true for any nonzero value.
 */
package com.galrelor.brandedapp.feature.splash.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.splash.data.cache.BookingSettings;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

/**
 * Implements the abstract cache by mapping BookingSettings fields to column positions; the
 * adapters and the delete statement are created once in the constructor.
 */
public final class BookingSettingsDaoImpl extends BookingSettingsCache {
    private final RoomDatabase __db;

    /**
     * Insert with OR IGNORE, used by insert.
     */
    private final EntityInsertionAdapter<BookingSettings> __insertionAdapterOfBookingSettings;

    /**
     * Update matching on location_id, used by update.
     */
    private final EntityDeletionOrUpdateAdapter<BookingSettings> __updateAdapterOfBookingSettings;

    /**
     * Shared compiled DELETE of all rows, reused through acquire and release in deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BookingSettingsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookingSettings = new EntityInsertionAdapter<BookingSettings>(__db) {
            @Override
            public String createQuery() {
                // IGNORE leaves an existing conflicting row untouched and makes insertAndReturnId
                // report -1.
                return "INSERT OR IGNORE INTO `booking_settings` (`location_id`,`select_staff`,`allow_cancel_appointments`,`external_ecommerce_link`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             BookingSettings value) {
                // locationId and timestamp are primitives bound directly; only the ecommerce link
                // can be null, and it goes through bindNull.
                stmt.bindLong(1, value.getLocationId());
                final int _tmp;
                // Booleans become 1 or 0. Example: selectStaff=true and
                // allowCancelAppointments=false bind as 1 and 0 in positions 2 and 3.
                _tmp = value.getSelectStaff() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getAllowCancelAppointments() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                if (value.getExternalEcommerceLink() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.getExternalEcommerceLink());
                }
                stmt.bindLong(5, value.getTimestamp());
            }
        };
        this.__updateAdapterOfBookingSettings = new EntityDeletionOrUpdateAdapter<BookingSettings>(__db) {
            @Override
            public String createQuery() {
                // Position 6 binds the same locationId as position 1, so the row is found by its
                // own id and location_id keeps its value while the other columns are overwritten.
                return "UPDATE OR IGNORE `booking_settings` SET `location_id` = ?,`select_staff` = ?,`allow_cancel_appointments` = ?,`external_ecommerce_link` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             BookingSettings value) {
                stmt.bindLong(1, value.getLocationId());
                final int _tmp;
                _tmp = value.getSelectStaff() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getAllowCancelAppointments() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                if (value.getExternalEcommerceLink() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.getExternalEcommerceLink());
                }
                stmt.bindLong(5, value.getTimestamp());
                stmt.bindLong(6, value.getLocationId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM booking_settings";
                return _query;
            }
        };
    }

    /**
     * Returns one stored settings row whatever its location. LIMIT 1 without ORDER BY leaves the
     * choice to SQLite when several rows exist.
     */
    @Override
    public Maybe<BookingSettings> getSettings() {
        final String _sql = "SELECT * FROM booking_settings LIMIT 1";
        // Acquired here but not released in call(): Maybe.fromCallable reruns call on each
        // subscription, so the bound statement must outlive any single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<BookingSettings>() {
            @Override
            public BookingSettings call() throws Exception {
                // Runs on whichever thread subscribes, since Maybe.fromCallable adds no scheduler;
                // callers choose one with subscribeOn.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfSelectStaff = CursorUtil.getColumnIndexOrThrow(_cursor, "select_staff");
                    final int _cursorIndexOfAllowCancelAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_cancel_appointments");
                    final int _cursorIndexOfExternalEcommerceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ecommerce_link");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final BookingSettings _result;
                    // When moveToFirst is false there are no rows, and returning null makes the
                    // Maybe complete without a value instead of signalling an error.
                    if(_cursor.moveToFirst()) {
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpSelectStaff;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelectStaff);
                        // Any nonzero integer reads as true. Example: a stored 2 gives true and a
                        // stored 0 gives false.
                        _tmpSelectStaff = _tmp != 0;
                        final boolean _tmpAllowCancelAppointments;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowCancelAppointments);
                        _tmpAllowCancelAppointments = _tmp_1 != 0;
                        final String _tmpExternalEcommerceLink;
                        _tmpExternalEcommerceLink = _cursor.getString(_cursorIndexOfExternalEcommerceLink);
                        // Timestamp is not a constructor argument, so it is applied after
                        // construction.
                        _result = new BookingSettings(_tmpLocationId, _tmpSelectStaff, _tmpAllowCancelAppointments, _tmpExternalEcommerceLink);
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
     * Same mapping as getSettings but filtered to one location; a location with no row yields an
     * empty Maybe.
     */
    @Override
    public Maybe<BookingSettings> getByLocationId(final long locationId) {
        final String _sql = "SELECT * FROM booking_settings WHERE location_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once at call time, so every later subscription to the returned Maybe queries this
        // same locationId.
        _statement.bindLong(_argIndex, locationId);
        return Maybe.fromCallable(new Callable<BookingSettings>() {
            @Override
            public BookingSettings call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    final int _cursorIndexOfSelectStaff = CursorUtil.getColumnIndexOrThrow(_cursor, "select_staff");
                    final int _cursorIndexOfAllowCancelAppointments = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_cancel_appointments");
                    final int _cursorIndexOfExternalEcommerceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "external_ecommerce_link");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final BookingSettings _result;
                    // Only the first matching row is read; any further rows with the same
                    // location_id are ignored.
                    if(_cursor.moveToFirst()) {
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final boolean _tmpSelectStaff;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelectStaff);
                        _tmpSelectStaff = _tmp != 0;
                        final boolean _tmpAllowCancelAppointments;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowCancelAppointments);
                        _tmpAllowCancelAppointments = _tmp_1 != 0;
                        final String _tmpExternalEcommerceLink;
                        _tmpExternalEcommerceLink = _cursor.getString(_cursorIndexOfExternalEcommerceLink);
                        _result = new BookingSettings(_tmpLocationId, _tmpSelectStaff, _tmpAllowCancelAppointments, _tmpExternalEcommerceLink);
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

            // Release is deferred to collection for the same reason as in getSettings, so repeated
            // subscriptions still find a bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Clears the table in a blocking transaction; the shared statement is released in finally even
     * if the delete throws.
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
     * Returns the new row id, or -1 when IGNORE skipped a conflicting row.
     */
    @Override
    public long insert(final BookingSettings settings) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfBookingSettings.insertAndReturnId(settings);
            this.__db.setTransactionSuccessful();
            return _result;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed for this locationId: 0 when none matched or a conflict
     * was ignored.
     */
    @Override
    public int update(final BookingSettings settings) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            _total += __updateAdapterOfBookingSettings.handle(settings);
            this.__db.setTransactionSuccessful();
            return _total;
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
