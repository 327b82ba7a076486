/*
 * Caches staff pricing options in SQLite through Room and returns each one joined to the pricing
 * option categories it points at. All three write adapters bind the fourteen entity columns
 * through bindOption, so their column order must match. The single insert skips conflicting rows,
 * the batch insert replaces them, and update matches rows on menu group item and location. Reads
 * take a caller-built SqlQuery and return a count Flowable, a list Flowable or a paging factory.
 * List and page rows pass through readJoins, which collects category ids and calls loadCategories
 * to fill them before building the joins.
 */
package com.galrelor.brandedapp.feature.staff.data.cache.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.core.cache.SqlQuery;
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOptionCategory;
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption;
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption;
import com.galrelor.brandedapp.feature.staff.database.dao.StaffPricingOptionDataSource;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `staff_pricing_option` table, keyed on (`menu_group_item_id`, `location_id`).
 * Reads attach the `pricing_option_category` rows whose `category_id` equals `f_category_id`.
 */
@SuppressWarnings("unchecked")
public final class StaffPricingOptionDaoImpl extends StaffPricingOptionDataSource {
    /**
     * Every method here opens its transactions and runs its queries on this database, and the
     * adapters below are created against it as well.
     */
    private final RoomDatabase __db;

    /**
     * Used by insert: its OR IGNORE query leaves an existing row in place when the new row would
     * conflict with it.
     */
    private final EntityInsertionAdapter<CachedStaffPricingOption> __insertionAdapterOfCachedStaffPricingOption;

    private final EntityInsertionAdapter<CachedStaffPricingOption> __insertionAdapterOfCachedStaffPricingOption_1;

    /**
     * Used by update: binds the fourteen columns, then the entity's menu group item id and
     * location id for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<CachedStaffPricingOption> __updateAdapterOfCachedStaffPricingOption;

    /**
     * One delete statement shared across calls; deleteAllPricingOptions acquires it and must
     * release it after every use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllPricingOptions;

    public StaffPricingOptionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedStaffPricingOption = new EntityInsertionAdapter<CachedStaffPricingOption>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `staff_pricing_option` (`pricing_option_id`,`menu_group_item_id`,`staff_id`,`location_id`,`name`,`description`,`price`,`currency`,`duration`,`f_category_id`,`bookable_online`,`pricing_option_position`,`menu_action_type`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedStaffPricingOption value) {
                // This is the same binding the REPLACE and UPDATE adapters use, so a change to the
                // column list must be made in bindOption and in all three queries together.
                bindOption(stmt, value);
            }
        };
        // Backs insertAll: REPLACE drops a conflicting row before inserting.
        this.__insertionAdapterOfCachedStaffPricingOption_1 = new EntityInsertionAdapter<CachedStaffPricingOption>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `staff_pricing_option` (`pricing_option_id`,`menu_group_item_id`,`staff_id`,`location_id`,`name`,`description`,`price`,`currency`,`duration`,`f_category_id`,`bookable_online`,`pricing_option_position`,`menu_action_type`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedStaffPricingOption value) {
                bindOption(stmt, value);
            }
        };
        this.__updateAdapterOfCachedStaffPricingOption = new EntityDeletionOrUpdateAdapter<CachedStaffPricingOption>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause matches on menu_group_item_id and location_id only, so
                // pricing_option_id is rewritten along with every other column. OR IGNORE skips
                // the row instead of failing when the new values break a constraint.
                return "UPDATE OR IGNORE `staff_pricing_option` SET `pricing_option_id` = ?,`menu_group_item_id` = ?,`staff_id` = ?,`location_id` = ?,`name` = ?,`description` = ?,`price` = ?,`currency` = ?,`duration` = ?,`f_category_id` = ?,`bookable_online` = ?,`pricing_option_position` = ?,`menu_action_type` = ?,`timestamp` = ? WHERE `menu_group_item_id` = ? AND `location_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedStaffPricingOption value) {
                bindOption(stmt, value);
                // Parameters 15 and 16 follow the fourteen SET values and carry the same key
                // values already bound to 2 and 4, so the row is found by the entity's current
                // keys.
                stmt.bindLong(15, value.getMenuGroupItemId());
                stmt.bindLong(16, value.getLocationId());
            }
        };
        this.__preparedStmtOfDeleteAllPricingOptions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears the whole table in one statement; pricing_option_category keeps its rows.
                return "DELETE FROM staff_pricing_option";
            }
        };
    }

    /**
     * Binds parameters 1 to 14 in the column order of the insert queries and of the update query's
     * SET list. Null strings are bound as SQL NULL. The boolean is stored as an integer: true
     * binds 1 and false binds 0, and readJoins turns it back into a boolean by testing for
     * non-zero.
     */
    private static void bindOption(SupportSQLiteStatement stmt, CachedStaffPricingOption value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMenuGroupItemId());
        stmt.bindLong(3, value.getStaffId());
        stmt.bindLong(4, value.getLocationId());
        if (value.getName() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getDescription());
        }
        if (value.getPrice() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getPrice());
        }
        if (value.getCurrencyCode() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getCurrencyCode());
        }
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getCategoryId());
        stmt.bindLong(11, value.getBookableOnline() ? 1 : 0);
        stmt.bindLong(12, value.getPosition());
        if (value.getMenuActionType() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getMenuActionType());
        }
        stmt.bindLong(14, value.getTimestamp());
    }

    @Override
    public void upsertAll(final List<? extends CachedStaffPricingOption> t) {
        // Runs the inherited upsertAll inside one transaction, which commits only when that call
        // returns normally. A thrown exception skips setTransactionSuccessful, so endTransaction
        // rolls everything back.
        __db.beginTransaction();
        try {
            super.upsertAll(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final CachedStaffPricingOption pricingOption) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfCachedStaffPricingOption.insertAndReturnId(pricingOption);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends CachedStaffPricingOption> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Ids come back in the same order as the entities. All inserts share this one
            // transaction, so a failure part-way leaves none of the list written.
            List<Long> _result = __insertionAdapterOfCachedStaffPricingOption_1.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final CachedStaffPricingOption pricingOption) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handle returns the number of rows changed. The result is 0 when no row has this menu
            // group item and location, and also when OR IGNORE skipped the row.
            _total += __updateAdapterOfCachedStaffPricingOption.handle(pricingOption);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllPricingOptions() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPricingOptions.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllPricingOptions.release(_stmt);
        }
    }

    @Override
    protected Flowable<Integer> runCountQuery(final SqlQuery query) {
        // SqlQuery is used directly as a SupportSQLiteQuery, so its SQL and bound arguments run
        // exactly as the caller built them.
        final SupportSQLiteQuery _statement = query;
        // The callable reruns whenever Room reports a change to either table, so a count that
        // joins categories also refreshes when categories change.
        return RxRoom.createFlowable(__db, false, new String[]{"staff_pricing_option",
            "pricing_option_category"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An empty result and a NULL first column both give null rather than 0, and
                    // only the first column of the first row is read.
                    if(_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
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

    @Override
    protected Flowable<List<JoinStaffPricingOption>> runListQuery(final SqlQuery query) {
        final SupportSQLiteQuery _statement = query;
        return RxRoom.createFlowable(__db, true, new String[]{"pricing_option_category",
            "staff_pricing_option"}, new Callable<List<JoinStaffPricingOption>>() {
            @Override
            public List<JoinStaffPricingOption> call() throws Exception {
                // The transaction covers both the main query and the category queries that
                // readJoins makes, so both read the same state of the two tables.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final List<JoinStaffPricingOption> _result = readJoins(_cursor);
                        // The transaction is marked successful only after every join is built. An
                        // exception while reading leaves it unmarked, and the finally blocks still
                        // close the cursor and end the transaction.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    protected DataSource.Factory<Integer, JoinStaffPricingOption> runFactoryQuery(final SqlQuery query) {
        final SupportSQLiteQuery _statement = query;
        // Each create call returns a new LimitOffsetDataSource for the same statement, and the
        // paging library asks for one again after the old one is invalidated by a change to either
        // table.
        return new DataSource.Factory<Integer, JoinStaffPricingOption>() {
            @Override
            public LimitOffsetDataSource<JoinStaffPricingOption> create() {
                // LimitOffsetDataSource pages the statement with LIMIT and OFFSET, and each page's
                // rows go through readJoins, so categories are loaded per page and only for that
                // page's rows.
                return new LimitOffsetDataSource<JoinStaffPricingOption>(__db, _statement, true,
                        "pricing_option_category", "staff_pricing_option") {
                    @Override
                    protected List<JoinStaffPricingOption> convertRows(Cursor _cursor) {
                        return readJoins(_cursor);
                    }
                };
            }
        };
    }

    /**
     * Two passes over the cursor: the first gathers the category ids, the second builds one join
     * per row with the categories loaded for its f_category_id (an empty list when none match).
     */
    private List<JoinStaffPricingOption> readJoins(final Cursor _cursor) {
        // CursorUtil.getColumnIndex gives -1 for a column the query did not select. Each field
        // then takes its default (0, null or false) instead of failing.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "pricing_option_id");
        final int _cursorIndexOfMenuGroupItemId = CursorUtil.getColumnIndex(_cursor, "menu_group_item_id");
        final int _cursorIndexOfStaffId = CursorUtil.getColumnIndex(_cursor, "staff_id");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "f_category_id");
        final int _cursorIndexOfBookableOnline = CursorUtil.getColumnIndex(_cursor, "bookable_online");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "pricing_option_position");
        final int _cursorIndexOfMenuActionType = CursorUtil.getColumnIndex(_cursor, "menu_action_type");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
        // Keyed by category id, and each list goes to every row with that id, so rows sharing a
        // category share one list object. For f_category_id values 7, 7 and 9 there are two keys,
        // one query with two placeholders, and both 7 rows get the same list.
        final LongSparseArray<ArrayList<CachedPricingOptionCategory>> _collectionParentCategory = new LongSparseArray<ArrayList<CachedPricingOptionCategory>>();
        while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfCategoryId);
            if (_collectionParentCategory.get(_tmpKey) == null) {
                _collectionParentCategory.put(_tmpKey, new ArrayList<CachedPricingOptionCategory>());
            }
        }
        // Rewinds to before the first row so the second loop starts from the top; without it the
        // next moveToNext would return false and the result would be empty.
        _cursor.moveToPosition(-1);
        loadCategories(_collectionParentCategory);
        final List<JoinStaffPricingOption> _result = new ArrayList<JoinStaffPricingOption>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final CachedStaffPricingOption _tmpOption = new CachedStaffPricingOption(
                    _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId),
                    _cursorIndexOfMenuGroupItemId == -1 ? 0 : _cursor.getLong(_cursorIndexOfMenuGroupItemId),
                    _cursorIndexOfStaffId == -1 ? 0 : _cursor.getLong(_cursorIndexOfStaffId),
                    _cursorIndexOfLocationId == -1 ? 0 : _cursor.getLong(_cursorIndexOfLocationId),
                    _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName),
                    _cursorIndexOfDescription == -1 ? null : _cursor.getString(_cursorIndexOfDescription),
                    _cursorIndexOfPrice == -1 ? null : _cursor.getString(_cursorIndexOfPrice),
                    _cursorIndexOfCurrency == -1 ? null : _cursor.getString(_cursorIndexOfCurrency),
                    _cursorIndexOfDuration == -1 ? 0 : _cursor.getInt(_cursorIndexOfDuration),
                    _cursorIndexOfCategoryId == -1 ? 0 : _cursor.getLong(_cursorIndexOfCategoryId),
                    _cursorIndexOfBookableOnline != -1 && _cursor.getInt(_cursorIndexOfBookableOnline) != 0,
                    _cursorIndexOfPosition == -1 ? 0 : _cursor.getLong(_cursorIndexOfPosition),
                    _cursorIndexOfMenuActionType == -1 ? null : _cursor.getString(_cursorIndexOfMenuActionType));
            // The constructor takes no timestamp, so it is set afterwards, and it keeps the
            // entity's own default when the column is absent.
            if (_cursorIndexOfTimestamp != -1) {
                _tmpOption.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            }
            // Looks up the list by the row's f_category_id; the null check keeps the parent
            // category non-null, falling back to an empty list.
            ArrayList<CachedPricingOptionCategory> _tmpParentCategory = _collectionParentCategory.get(_cursor.getLong(_cursorIndexOfCategoryId));
            if (_tmpParentCategory == null) {
                _tmpParentCategory = new ArrayList<CachedPricingOptionCategory>();
            }
            final JoinStaffPricingOption _item = new JoinStaffPricingOption();
            _item.setStaffPricingOption(_tmpOption);
            _item.setParentCategory(_tmpParentCategory);
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Keys of the map are category ids; each list is filled with the matching category rows.
     * Large key sets are loaded in chunks of 999 bound variables.
     */
    private void loadCategories(final LongSparseArray<ArrayList<CachedPricingOptionCategory>> _map) {
        // An empty key set runs no query and leaves nothing to fill.
        if (_map.isEmpty()) {
            return;
        }
        // Splits larger sets into chunks and recurses on each. Every chunk holds the same list
        // objects as _map, so filling a chunk fills the caller's map. For 2,100 keys the chunks
        // hold 999, 999 and 102 keys.
        if (_map.size() > 999) {
            LongSparseArray<ArrayList<CachedPricingOptionCategory>> _tmpInnerMap = new LongSparseArray<ArrayList<CachedPricingOptionCategory>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadCategories(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<CachedPricingOptionCategory>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partial chunk. When the size is an exact multiple of 999 the counter
            // is already 0 and nothing is left to send.
            if (_tmpIndex > 0) {
                loadCategories(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `category_id`,`location_id`,`category_name`,`category_position`,`timestamp` FROM `pricing_option_category` WHERE `category_id` IN (");
        final int _inputSize = _map.size();
        // One placeholder per key, matching the bind loop below, which fills parameters from 1
        // upward in key order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
            // Without the key column no row can be matched to a list, so the lists stay empty; the
            // finally block still closes the cursor and releases the statement.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndex(_cursor, "category_name");
            final int _cursorIndexOfCategoryPosition = CursorUtil.getColumnIndex(_cursor, "category_position");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            while (_cursor.moveToNext()) {
                // Rows with a NULL category_id, or with an id that is not among the keys, are
                // skipped, so each list only gets rows whose id equals its key.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<CachedPricingOptionCategory> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final CachedPricingOptionCategory _item = new CachedPricingOptionCategory(
                                _tmpKey,
                                _cursorIndexOfLocationId == -1 ? 0 : _cursor.getLong(_cursorIndexOfLocationId),
                                _cursorIndexOfCategoryName == -1 ? null : _cursor.getString(_cursorIndexOfCategoryName),
                                _cursorIndexOfCategoryPosition == -1 ? 0 : _cursor.getLong(_cursorIndexOfCategoryPosition));
                        if (_cursorIndexOfTimestamp != -1) {
                            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        }
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }
}
