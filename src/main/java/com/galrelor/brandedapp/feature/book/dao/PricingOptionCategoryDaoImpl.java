/*
 * Runs the SQL behind PricingOptionCategoryDao on the pricing_option_category table through Room.
 * Inserts and the update share bindCategory, which fills the five column slots in one fixed order.
 * Each write runs in its own transaction, which commits only when the statement finishes without
 * an exception. countCategories returns a Flowable that Room queries again whenever the table is
 * written, so an insert, update or deleteAll here pushes a fresh count to subscribers.
 */
package com.galrelor.brandedapp.feature.book.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOptionCategory;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `pricing_option_category` table, keyed on (`category_id`, `location_id`).
 */
@SuppressWarnings("unchecked")
public final class PricingOptionCategoryDaoImpl extends PricingOptionCategoryDao {
    /**
     * Every statement and transaction goes through this one database.
     */
    private final RoomDatabase __db;

    /**
     * Backs insert: IGNORE leaves an existing row with the same key untouched, and
     * insertAndReturnId then yields -1 instead of a row id.
     */
    private final EntityInsertionAdapter<CachedPricingOptionCategory> __insertionAdapterOfCachedPricingOptionCategory;

    private final EntityInsertionAdapter<CachedPricingOptionCategory> __insertionAdapterOfCachedPricingOptionCategory_1;

    /**
     * Backs update: slots 1 to 5 take the new values and slots 6 and 7 the key of the row to
     * change; IGNORE skips the row on a constraint conflict, which then counts as 0.
     */
    private final EntityDeletionOrUpdateAdapter<CachedPricingOptionCategory> __updateAdapterOfCachedPricingOptionCategory;

    /**
     * One compiled DELETE reused across calls; acquire and release must pair up, as in deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PricingOptionCategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedPricingOptionCategory = new EntityInsertionAdapter<CachedPricingOptionCategory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `pricing_option_category` (`category_id`,`location_id`,`category_name`,`category_position`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedPricingOptionCategory value) {
                bindCategory(stmt, value);
            }
        };
        // Backs insertAll: REPLACE drops a conflicting row before inserting.
        this.__insertionAdapterOfCachedPricingOptionCategory_1 = new EntityInsertionAdapter<CachedPricingOptionCategory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pricing_option_category` (`category_id`,`location_id`,`category_name`,`category_position`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedPricingOptionCategory value) {
                bindCategory(stmt, value);
            }
        };
        this.__updateAdapterOfCachedPricingOptionCategory = new EntityDeletionOrUpdateAdapter<CachedPricingOptionCategory>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `pricing_option_category` SET `category_id` = ?,`location_id` = ?,`category_name` = ?,`category_position` = ?,`timestamp` = ? WHERE `category_id` = ? AND `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedPricingOptionCategory value) {
                bindCategory(stmt, value);
                stmt.bindLong(6, value.getId());
                stmt.bindLong(7, value.getLocationId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM pricing_option_category";
            }
        };
    }

    /**
     * Slots 1 to 5 follow the column list of all three queries, so a change to one query's columns
     * must change this order too; a null name is stored as SQL NULL.
     */
    private static void bindCategory(SupportSQLiteStatement stmt, CachedPricingOptionCategory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocationId());
        if (value.getName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getPosition());
        stmt.bindLong(5, value.getTimestamp());
    }

    /**
     * Whatever the base class does for upsertAll runs in one transaction here, so a failure part
     * way rolls the whole batch back.
     */
    @Override
    public void upsertAll(final List<? extends CachedPricingOptionCategory> t) {
        __db.beginTransaction();
        try {
            super.upsertAll(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final CachedPricingOptionCategory category) {
        // Room's guard against a blocking call while a suspending transaction is open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCachedPricingOptionCategory.insertAndReturnId(category);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends CachedPricingOptionCategory> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Ids come back one per entity, in list order.
            List<Long> _result = __insertionAdapterOfCachedPricingOptionCategory_1.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final CachedPricingOptionCategory category) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the rows changed: 1 when the key matched, and 0 when it was missing
            // or the change was ignored.
            _total += __updateAdapterOfCachedPricingOptionCategory.handle(category);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement returns
        // to Room even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Flowable<Integer> countCategories(final long locationId) {
        // COUNT(*) always yields exactly one non-null row, so the emitted value is the count, 0
        // for a location with no categories.
        final String _sql = "SELECT COUNT(*) FROM pricing_option_category WHERE location_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, locationId);
        // false means the query is not run inside a transaction; the table name is what Room
        // watches for changes.
        return RxRoom.createFlowable(__db, false, new String[]{"pricing_option_category"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is handed back to Room only when the callable is finalized,
                // since every re-query reuses it.
                _statement.release();
            }
        });
    }
}
