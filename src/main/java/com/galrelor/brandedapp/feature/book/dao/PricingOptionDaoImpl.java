/*
 * Stores and reads pricing options in the `pricing_option` table and streams them back joined with
 * their categories from `pricing_option_category`. The constructor builds four reusable
 * statements: an insert that ignores conflicts, an insert that replaces on conflict, an update
 * keyed on option id plus location id, and a delete of every row. Each write runs in its own
 * database transaction. Reads take a caller-built `SqlQuery` and return Flowables that re-run the
 * query whenever either table changes. `executeQuery` gathers each row's category id, loads all
 * matching categories in one batch through `loadCategories`, then pairs every row with its
 * category.
 */
package com.galrelor.brandedapp.feature.book.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.core.cache.SqlQuery;
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOption;
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOptionCategory;
import com.galrelor.brandedapp.feature.book.pricing.cache.JoinPricingOption;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and the shared delete statement are created once in the constructor against the
 * same database and reused on every call, so statements are compiled once rather than per call.
 */
@SuppressWarnings("unchecked")
public final class PricingOptionDaoImpl extends PricingOptionDao {
    /**
     * Database that owns the transactions, statement caching and table-change tracking used by
     * every method here.
     */
    private final RoomDatabase __db;

    /**
     * Used by `insert`. Its `INSERT OR IGNORE` leaves an existing conflicting row untouched, and
     * in that case `insertAndReturnId` yields -1 instead of a new row id.
     */
    private final EntityInsertionAdapter<CachedPricingOption> __insertionAdapterOfCachedPricingOption;

    /**
     * Uses the same column order and binding as the ignore adapter above. Only the conflict clause
     * in its SQL differs.
     */
    private final EntityInsertionAdapter<CachedPricingOption> __insertionAdapterOfCachedPricingOption_1;

    /**
     * Used by `update`. A row is matched on both `pricing_option_id` and `location_id`, so the
     * same option id under another location is never touched.
     */
    private final EntityDeletionOrUpdateAdapter<CachedPricingOption> __updateAdapterOfCachedPricingOption;

    /**
     * A single delete statement handed out by `acquire` and returned by `release`, so repeated
     * `deleteAll` calls reuse one compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PricingOptionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedPricingOption = new EntityInsertionAdapter<CachedPricingOption>(__db) {
            @Override
            public String createQuery() {
                // The sixteen placeholders follow the column list in this order, and `bind` fills
                // them by position 1 to 16. Adding or reordering a column means changing both
                // lists together.
                return "INSERT OR IGNORE INTO `pricing_option` (`pricing_option_id`,`location_id`,`name`,`description`,`price`,`min_price`,`max_price`,`currency`,`duration`,`min_duration`,`max_duration`,`f_category_id`,`bookable_online`,`pricing_option_position`,`menu_action_type`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedPricingOption value) {
                // Bind indexes are 1-based and match the column list: id is 1, location is 2, and
                // so on up to timestamp at 16.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLocationId());
                // Nullable text columns need an explicit `bindNull`, because Android's
                // `bindString` rejects a null argument.
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPrice());
                }
                if (value.getMinimumPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMinimumPrice());
                }
                if (value.getMaximumPrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMaximumPrice());
                }
                if (value.getCurrencyCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCurrencyCode());
                }
                stmt.bindLong(9, value.getDuration());
                stmt.bindLong(10, value.getMinimumDuration());
                stmt.bindLong(11, value.getMaximumDuration());
                stmt.bindLong(12, value.getCategoryId());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0. `executeQuery`
                // reads any nonzero value back as true.
                _tmp = value.getBookableOnline() ? 1 : 0;
                stmt.bindLong(13, _tmp);
                stmt.bindLong(14, value.getPosition());
                if (value.getMenuActionType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMenuActionType());
                }
                stmt.bindLong(16, value.getTimestamp());
            }
        };
        // Backs insertAll: REPLACE drops a conflicting row before inserting.
        this.__insertionAdapterOfCachedPricingOption_1 = new EntityInsertionAdapter<CachedPricingOption>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pricing_option` (`pricing_option_id`,`location_id`,`name`,`description`,`price`,`min_price`,`max_price`,`currency`,`duration`,`min_duration`,`max_duration`,`f_category_id`,`bookable_online`,`pricing_option_position`,`menu_action_type`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedPricingOption value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLocationId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPrice());
                }
                if (value.getMinimumPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMinimumPrice());
                }
                if (value.getMaximumPrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMaximumPrice());
                }
                if (value.getCurrencyCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCurrencyCode());
                }
                stmt.bindLong(9, value.getDuration());
                stmt.bindLong(10, value.getMinimumDuration());
                stmt.bindLong(11, value.getMaximumDuration());
                stmt.bindLong(12, value.getCategoryId());
                final int _tmp;
                _tmp = value.getBookableOnline() ? 1 : 0;
                stmt.bindLong(13, _tmp);
                stmt.bindLong(14, value.getPosition());
                if (value.getMenuActionType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMenuActionType());
                }
                stmt.bindLong(16, value.getTimestamp());
            }
        };
        this.__updateAdapterOfCachedPricingOption = new EntityDeletionOrUpdateAdapter<CachedPricingOption>(__db) {
            @Override
            public String createQuery() {
                // Every column, including both key columns, is in the SET list. The two extra
                // placeholders, 17 and 18, belong to the WHERE clause.
                return "UPDATE OR IGNORE `pricing_option` SET `pricing_option_id` = ?,`location_id` = ?,`name` = ?,`description` = ?,`price` = ?,`min_price` = ?,`max_price` = ?,`currency` = ?,`duration` = ?,`min_duration` = ?,`max_duration` = ?,`f_category_id` = ?,`bookable_online` = ?,`pricing_option_position` = ?,`menu_action_type` = ?,`timestamp` = ? WHERE `pricing_option_id` = ? AND `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedPricingOption value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLocationId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPrice());
                }
                if (value.getMinimumPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMinimumPrice());
                }
                if (value.getMaximumPrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMaximumPrice());
                }
                if (value.getCurrencyCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCurrencyCode());
                }
                stmt.bindLong(9, value.getDuration());
                stmt.bindLong(10, value.getMinimumDuration());
                stmt.bindLong(11, value.getMaximumDuration());
                stmt.bindLong(12, value.getCategoryId());
                final int _tmp;
                _tmp = value.getBookableOnline() ? 1 : 0;
                stmt.bindLong(13, _tmp);
                stmt.bindLong(14, value.getPosition());
                if (value.getMenuActionType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMenuActionType());
                }
                stmt.bindLong(16, value.getTimestamp());
                // Slots 17 and 18 receive the same id and location as slots 1 and 2, so the key
                // columns are rewritten to their current values. For example, an option with id 7
                // at location 3 changes only the row (7, 3).
                stmt.bindLong(17, value.getId());
                stmt.bindLong(18, value.getLocationId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this clears the table for all locations at once.
                final String _query = "DELETE FROM pricing_option";
                return _query;
            }
        };
    }

    @Override
    public void upsertAll(final List<? extends CachedPricingOption> t) {
        // Runs the parent's `upsertAll` inside one transaction, so all of its writes commit
        // together. If it throws, none of them are kept.
        __db.beginTransaction();
        try {
            super.upsertAll(t);
            // Reached only when `super.upsertAll` returns normally. An exception skips this line,
            // and `endTransaction` then rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Room's guard that fails fast if this blocking call is made inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. The `finally` block releases it
        // even when the delete throws, so the shared statement is never left checked out.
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
    public long insert(final CachedPricingOption pricingOption) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when the `OR IGNORE` clause skipped the row because of
            // a conflict.
            long _result = __insertionAdapterOfCachedPricingOption.insertAndReturnId(pricingOption);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final CachedPricingOption pricingOption) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // `handle` returns the number of rows changed. That is 1 when a row with the same id
            // and location exists, and 0 when none matches or the `OR IGNORE` clause skipped the
            // row.
            _total += __updateAdapterOfCachedPricingOption.handle(pricingOption);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected Flowable<Integer> executeCount(final SqlQuery query) {
        final SupportSQLiteQuery _statement = query;
        return RxRoom.createFlowable(__db, false, new String[]{"pricing_option",
            "pricing_option_category"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Only column 0 of the first row is read. An empty result or a NULL value in
                    // that column makes the result null.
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
        });
    }

    /**
     * Fills the values of `_map` in place. The caller supplies category ids as keys with null
     * values. Afterwards, a key whose id exists in `pricing_option_category` holds its category,
     * and any other key stays null.
     */
    private void loadCategories(final LongSparseArray<CachedPricingOptionCategory> _map) {
        // An empty key set has nothing to look up, and it would otherwise produce an empty `IN ()`
        // list.
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are loaded in chunks of 999
        if (_map.size() > 999) {
            // Worked example: 2000 keys are split into chunks of 999, 999 and 2. Each chunk is
            // loaded recursively, and its results are copied back into `_map` under the same keys.
            LongSparseArray<CachedPricingOptionCategory> _tmpInnerMap = new LongSparseArray<CachedPricingOptionCategory>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadCategories(_tmpInnerMap);
                    // Copies the loaded categories, or the remaining nulls, from the chunk back
                    // over the matching keys in `_map`.
                    _map.putAll(_tmpInnerMap);
                    // A fresh chunk map is started after each full chunk, so the next recursive
                    // call sees only its own 999 keys.
                    _tmpInnerMap = new LongSparseArray<CachedPricingOptionCategory>(999);
                    _tmpIndex = 0;
                }
            }
            // Handles the final partial chunk, such as the last 2 keys in the 2000-key example.
            if (_tmpIndex > 0) {
                loadCategories(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // Adds one placeholder per key to the IN list. For 3 keys the SQL ends in `IN (?,?,?)`.
        _stringBuilder.append("SELECT `category_id`,`location_id`,`category_name`,`category_position`,`timestamp` FROM `pricing_option_category` WHERE `category_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The query has exactly one bound argument per key and no others.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds each key in the order `LongSparseArray` stores them, which fills slots 1 to n.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "category_id");
            // Without a `category_id` column, rows cannot be matched back to keys, so every value
            // in `_map` stays null.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfCategoryId_1 = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "category_id");
            final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "location_id");
            final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "category_name");
            final int _cursorIndexOfCategoryPosition = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "category_position");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "timestamp");
            while(_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Skips any returned row whose id was not requested.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpCategoryId;
                    // A column missing from the cursor falls back to 0 for numbers and null for
                    // text instead of failing.
                    if (_cursorIndexOfCategoryId_1 == -1) {
                        _tmpCategoryId = 0;
                    } else {
                        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId_1);
                    }
                    final long _tmpLocationId;
                    if (_cursorIndexOfLocationId == -1) {
                        _tmpLocationId = 0;
                    } else {
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                    }
                    final String _tmpCategoryName;
                    if (_cursorIndexOfCategoryName == -1) {
                        _tmpCategoryName = null;
                    } else {
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                    }
                    final long _tmpPositionInParent;
                    if (_cursorIndexOfCategoryPosition == -1) {
                        _tmpPositionInParent = 0;
                    } else {
                        _tmpPositionInParent = _cursor.getLong(_cursorIndexOfCategoryPosition);
                    }
                    final CachedPricingOptionCategory _item_1 = new CachedPricingOptionCategory(_tmpCategoryId,_tmpLocationId,_tmpCategoryName,_tmpPositionInParent);
                    // The timestamp is not a constructor argument, so it is set afterwards, and
                    // only when the column is present.
                    if (_cursorIndexOfTimestamp != -1) {
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item_1.setTimestamp(_tmpTimestamp);
                    }
                    // Replaces the null placeholder for this key. The query filters only on
                    // `category_id`, so if several rows share that id, the last one read wins.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected Flowable<List<JoinPricingOption>> executeQuery(final SqlQuery query) {
        final SupportSQLiteQuery _statement = query;
        return RxRoom.createFlowable(__db, false, new String[]{"pricing_option_category",
            "pricing_option"}, new Callable<List<JoinPricingOption>>() {
            @Override
            public List<JoinPricingOption> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
                try {
                    // `getColumnIndex` returns -1 for a column the query did not select. Each
                    // field read below checks for this and uses a default instead.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pricing_option_id");
                    final int _cursorIndexOfLocationId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "location_id");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfDescription_1 = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "description");
                    final int _cursorIndexOfPriceLong = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "price");
                    final int _cursorIndexOfPriceMinLong = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "min_price");
                    final int _cursorIndexOfPriceMaxLong = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "max_price");
                    final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "currency");
                    final int _cursorIndexOfDurationTotalSeconds = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "duration");
                    final int _cursorIndexOfDurationMinTotalSeconds = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "min_duration");
                    final int _cursorIndexOfDurationMaxTotalSeconds = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "max_duration");
                    final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "f_category_id");
                    final int _cursorIndexOfBookableOnline = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "bookable_online");
                    final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "pricing_option_position");
                    final int _cursorIndexOfMenuActionType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "menu_action_type");
                    final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "timestamp");
                    // Collects each distinct category id with a null value for `loadCategories` to
                    // fill. For example, five options spread across two categories produce two
                    // keys.
                    final LongSparseArray<CachedPricingOptionCategory> _collectionCategory = new LongSparseArray<CachedPricingOptionCategory>();
                    while(_cursor.moveToNext()) {
                        final long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
                        _collectionCategory.put(_tmpKey, null);
                    }
                    // The cursor is read twice: once for category ids and once to build results.
                    // Moving it back before the first row lets the second loop start from row 0.
                    _cursor.moveToPosition(-1);
                    // Resolves all categories in one batched lookup rather than one query per row.
                    loadCategories(_collectionCategory);
                    // Pre-sized to the row count, because each row adds exactly one result.
                    final List<JoinPricingOption> _result = new ArrayList<JoinPricingOption>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CachedPricingOption _tmpPricingOption;
                        // a row whose pricing option columns are all missing or null yields no pricing option
                        if (!(_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) || !(_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) || !(_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) || !(_cursorIndexOfDescription_1 == -1 || _cursor.isNull(_cursorIndexOfDescription_1)) || !(_cursorIndexOfPriceLong == -1 || _cursor.isNull(_cursorIndexOfPriceLong)) || !(_cursorIndexOfPriceMinLong == -1 || _cursor.isNull(_cursorIndexOfPriceMinLong)) || !(_cursorIndexOfPriceMaxLong == -1 || _cursor.isNull(_cursorIndexOfPriceMaxLong)) || !(_cursorIndexOfCurrency == -1 || _cursor.isNull(_cursorIndexOfCurrency)) || !(_cursorIndexOfDurationTotalSeconds == -1 || _cursor.isNull(_cursorIndexOfDurationTotalSeconds)) || !(_cursorIndexOfDurationMinTotalSeconds == -1 || _cursor.isNull(_cursorIndexOfDurationMinTotalSeconds)) || !(_cursorIndexOfDurationMaxTotalSeconds == -1 || _cursor.isNull(_cursorIndexOfDurationMaxTotalSeconds)) || !(_cursorIndexOfCategoryId == -1 || _cursor.isNull(_cursorIndexOfCategoryId)) || !(_cursorIndexOfBookableOnline == -1 || _cursor.isNull(_cursorIndexOfBookableOnline)) || !(_cursorIndexOfPosition == -1 || _cursor.isNull(_cursorIndexOfPosition)) || !(_cursorIndexOfMenuActionType == -1 || _cursor.isNull(_cursorIndexOfMenuActionType)) || !(_cursorIndexOfTimestamp == -1 || _cursor.isNull(_cursorIndexOfTimestamp))) {
                            final long _tmpId;
                            if (_cursorIndexOfId == -1) {
                                _tmpId = 0;
                            } else {
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                            }
                            final long _tmpLocationId;
                            if (_cursorIndexOfLocationId == -1) {
                                _tmpLocationId = 0;
                            } else {
                                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                            }
                            final String _tmpName;
                            if (_cursorIndexOfName == -1) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDescription;
                            if (_cursorIndexOfDescription_1 == -1) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription_1);
                            }
                            final String _tmpPrice;
                            if (_cursorIndexOfPriceLong == -1) {
                                _tmpPrice = null;
                            } else {
                                _tmpPrice = _cursor.getString(_cursorIndexOfPriceLong);
                            }
                            final String _tmpPriceMin;
                            if (_cursorIndexOfPriceMinLong == -1) {
                                _tmpPriceMin = null;
                            } else {
                                _tmpPriceMin = _cursor.getString(_cursorIndexOfPriceMinLong);
                            }
                            final String _tmpPriceMax;
                            if (_cursorIndexOfPriceMaxLong == -1) {
                                _tmpPriceMax = null;
                            } else {
                                _tmpPriceMax = _cursor.getString(_cursorIndexOfPriceMaxLong);
                            }
                            final String _tmpCurrency;
                            if (_cursorIndexOfCurrency == -1) {
                                _tmpCurrency = null;
                            } else {
                                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                            }
                            // Durations are read as ints. A missing column gives 0.
                            final int _tmpDurationTotalSeconds;
                            if (_cursorIndexOfDurationTotalSeconds == -1) {
                                _tmpDurationTotalSeconds = 0;
                            } else {
                                _tmpDurationTotalSeconds = _cursor.getInt(_cursorIndexOfDurationTotalSeconds);
                            }
                            final int _tmpDurationMinTotalSeconds;
                            if (_cursorIndexOfDurationMinTotalSeconds == -1) {
                                _tmpDurationMinTotalSeconds = 0;
                            } else {
                                _tmpDurationMinTotalSeconds = _cursor.getInt(_cursorIndexOfDurationMinTotalSeconds);
                            }
                            final int _tmpDurationMaxTotalSeconds;
                            if (_cursorIndexOfDurationMaxTotalSeconds == -1) {
                                _tmpDurationMaxTotalSeconds = 0;
                            } else {
                                _tmpDurationMaxTotalSeconds = _cursor.getInt(_cursorIndexOfDurationMaxTotalSeconds);
                            }
                            final long _tmpCategoryId;
                            if (_cursorIndexOfCategoryId == -1) {
                                _tmpCategoryId = 0;
                            } else {
                                _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
                            }
                            final boolean _tmpBookableOnline;
                            final int _tmp;
                            if (_cursorIndexOfBookableOnline == -1) {
                                _tmp = 0;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfBookableOnline);
                            }
                            // Any nonzero stored value counts as bookable, matching the 1/0
                            // written by the insert and update adapters.
                            _tmpBookableOnline = _tmp != 0;
                            final long _tmpPosition;
                            if (_cursorIndexOfPosition == -1) {
                                _tmpPosition = 0;
                            } else {
                                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                            }
                            final String _tmpMenuActionType;
                            if (_cursorIndexOfMenuActionType == -1) {
                                _tmpMenuActionType = null;
                            } else {
                                _tmpMenuActionType = _cursor.getString(_cursorIndexOfMenuActionType);
                            }
                            // The constructor takes fifteen values. The timestamp is applied
                            // separately just below.
                            _tmpPricingOption = new CachedPricingOption(_tmpId,_tmpLocationId,_tmpName,_tmpDescription,_tmpPrice,_tmpPriceMin,_tmpPriceMax,_tmpCurrency,_tmpDurationTotalSeconds,_tmpDurationMinTotalSeconds,_tmpDurationMaxTotalSeconds,_tmpCategoryId,_tmpBookableOnline,_tmpPosition,_tmpMenuActionType);
                            if (_cursorIndexOfTimestamp != -1) {
                                final long _tmpTimestamp;
                                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                _tmpPricingOption.setTimestamp(_tmpTimestamp);
                            }
                        } else {
                            // A row whose option columns are all missing or null still produces a
                            // `JoinPricingOption`, holding a null option next to its category.
                            _tmpPricingOption = null;
                        }
                        final CachedPricingOptionCategory _tmpCategoryCollection;
                        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfCategoryId);
                        // Null when no category row matched this id, because the placeholder from
                        // the first pass was never replaced.
                        _tmpCategoryCollection = _collectionCategory.get(_tmpKey_1);
                        final JoinPricingOption _item = new JoinPricingOption(_tmpPricingOption,_tmpCategoryCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<Long> insertAll(final List<? extends CachedPricingOption> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The replacing insert deletes any conflicting row first, so each entity gets the id
            // of the row it just wrote rather than -1.
            List<Long> _result = __insertionAdapterOfCachedPricingOption_1.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
