/*
 * Stores and reads cached menu groups in the SQLite table menu_groups through Room, keyed by
 * menu_group_id and grouped by the menu_group_location_acount column. The constructor prepares
 * statements against the one RoomDatabase: an ignoring insert, a replacing insert, an ignoring
 * update, a delete by location and a delete of all rows. Each write method asserts it is off the
 * main thread and wraps its statement in a transaction. observeMenuGroups instead defers its query
 * into an RxJava Single that runs it when subscribed. The three entity statements bind the same
 * ten columns in the same order, so a column change must be made in each of them and in the cursor
 * mapping.
 */
package com.galrelor.brandedapp.menu.cache.dao;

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

import com.galrelor.brandedapp.menu.cache.entity.MenuGroupCacheEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract MenuGroupDao queries; it keeps no state of its own beyond the database
 * and the statement wrappers set once in the constructor.
 */
public final class MenuGroupDaoImpl extends MenuGroupDao {
    /**
     * Database every statement runs against; its transactions make each write method
     * all-or-nothing.
     */
    private final RoomDatabase database;

    /**
     * Insert that leaves an existing row untouched when its menu_group_id is already present; used
     * by insert.
     */
    private final EntityInsertionAdapter<MenuGroupCacheEntity> insertionAdapter;

    private final EntityInsertionAdapter<MenuGroupCacheEntity> replaceAdapter;

    /**
     * Update matched by menu_group_id; OR IGNORE makes a constraint conflict skip the row instead
     * of failing the call.
     */
    private final EntityDeletionOrUpdateAdapter<MenuGroupCacheEntity> updateAdapter;

    /**
     * Reusable DELETE filtered by location account; deleteMenuGroups acquires it and releases it
     * on each call.
     */
    private final SharedSQLiteStatement deleteByLocationAdapter;

    private final SharedSQLiteStatement deleteAllAdapter;

    public MenuGroupDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter =
                new EntityInsertionAdapter<MenuGroupCacheEntity>(database) {
                    @Override
                    public String createQuery() {
                        // The ten placeholders are filled by position in bind below, so this
                        // column list and the bind order must stay in step.
                        return "INSERT OR IGNORE INTO `menu_groups` (`menu_group_id`,`menu_group_name`,`menu_group_title`,`menu_group_position`,`menu_group_description`,`menu_group_icon_type`,`menu_group_section_id`,`menu_group_path_segments`,`menu_group_location_acount`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, MenuGroupCacheEntity entity) {
                        // Id, position and timestamp are primitives and are bound directly; each
                        // String field binds SQL NULL when it is null rather than being passed to
                        // bindString.
                        stmt.bindLong(1, entity.getId());
                        if (entity.getName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, entity.getName());
                        }
                        if (entity.getTitle() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, entity.getTitle());
                        }
                        stmt.bindLong(4, entity.getPosition());
                        if (entity.getDescription() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, entity.getDescription());
                        }
                        if (entity.getIconType() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, entity.getIconType());
                        }
                        if (entity.getSectionId() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, entity.getSectionId());
                        }
                        if (entity.getPathSegments() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, entity.getPathSegments());
                        }
                        if (entity.getLocationAccount() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, entity.getLocationAccount());
                        }
                        stmt.bindLong(10, entity.getTimestamp());
                    }
                };
        // Backs insertAll: REPLACE drops a conflicting row before inserting.
        this.replaceAdapter =
                new EntityInsertionAdapter<MenuGroupCacheEntity>(database) {
                    @Override
                    public String createQuery() {
                        return "INSERT OR REPLACE INTO `menu_groups` (`menu_group_id`,`menu_group_name`,`menu_group_title`,`menu_group_position`,`menu_group_description`,`menu_group_icon_type`,`menu_group_section_id`,`menu_group_path_segments`,`menu_group_location_acount`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, MenuGroupCacheEntity entity) {
                        // Same binding as the ignoring insert; only the conflict clause in the
                        // query differs.
                        stmt.bindLong(1, entity.getId());
                        if (entity.getName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, entity.getName());
                        }
                        if (entity.getTitle() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, entity.getTitle());
                        }
                        stmt.bindLong(4, entity.getPosition());
                        if (entity.getDescription() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, entity.getDescription());
                        }
                        if (entity.getIconType() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, entity.getIconType());
                        }
                        if (entity.getSectionId() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, entity.getSectionId());
                        }
                        if (entity.getPathSegments() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, entity.getPathSegments());
                        }
                        if (entity.getLocationAccount() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, entity.getLocationAccount());
                        }
                        stmt.bindLong(10, entity.getTimestamp());
                    }
                };
        this.updateAdapter =
                new EntityDeletionOrUpdateAdapter<MenuGroupCacheEntity>(database) {
                    @Override
                    public String createQuery() {
                        // Eleven placeholders: the first ten set every column, the id included,
                        // and the eleventh is the WHERE key.
                        return "UPDATE OR IGNORE `menu_groups` SET `menu_group_id` = ?,`menu_group_name` = ?,`menu_group_title` = ?,`menu_group_position` = ?,`menu_group_description` = ?,`menu_group_icon_type` = ?,`menu_group_section_id` = ?,`menu_group_path_segments` = ?,`menu_group_location_acount` = ?,`timestamp` = ? WHERE `menu_group_id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, MenuGroupCacheEntity entity) {
                        stmt.bindLong(1, entity.getId());
                        if (entity.getName() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, entity.getName());
                        }
                        if (entity.getTitle() == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, entity.getTitle());
                        }
                        stmt.bindLong(4, entity.getPosition());
                        if (entity.getDescription() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, entity.getDescription());
                        }
                        if (entity.getIconType() == null) {
                            stmt.bindNull(6);
                        } else {
                            stmt.bindString(6, entity.getIconType());
                        }
                        if (entity.getSectionId() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, entity.getSectionId());
                        }
                        if (entity.getPathSegments() == null) {
                            stmt.bindNull(8);
                        } else {
                            stmt.bindString(8, entity.getPathSegments());
                        }
                        if (entity.getLocationAccount() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, entity.getLocationAccount());
                        }
                        stmt.bindLong(10, entity.getTimestamp());
                        // Slot 11 repeats the id from slot 1, so the row is found by the entity's
                        // own id and its id column is rewritten with the same value.
                        stmt.bindLong(11, entity.getId());
                    }
                };
        this.deleteByLocationAdapter =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Rows whose location is NULL are never matched here, because a comparison
                        // with NULL is not true in SQL.
                        return "DELETE FROM menu_groups WHERE menu_group_location_acount = ?";
                    }
                };
        this.deleteAllAdapter =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        return "DELETE FROM menu_groups";
                    }
                };
    }

    @Override
    public Single<List<MenuGroupCacheEntity>> observeMenuGroups(String locationAccount) {
        final String sql = "SELECT * FROM menu_groups WHERE menu_group_location_acount = ?";
        // Takes a pooled query object with one argument slot; it goes back to the pool only
        // through release in finalize below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null location binds NULL, and since = NULL matches nothing in SQL, the Single then
        // emits an empty list.
        if (locationAccount == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, locationAccount);
        }

        // The query runs on subscription, not here; each subscription reruns it with the same
        // bound argument and gets a fresh snapshot, not a stream of later changes.
        return RxRoom.createSingle(new Callable<List<MenuGroupCacheEntity>>() {
            @Override
            public List<MenuGroupCacheEntity> call() throws Exception {
                // The cursor is closed in the finally block even when a column lookup or a row
                // conversion throws.
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws if a column is absent, so a renamed column
                    // fails here instead of yielding wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_title");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_position");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_description");
                    final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_icon_type");
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_section_id");
                    final int _cursorIndexOfPathSegments = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_path_segments");
                    final int _cursorIndexOfLocationAccount = CursorUtil.getColumnIndexOrThrow(cursor, "menu_group_location_acount");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Sized from the row count; no rows gives an empty list, not an error.
                    final List<MenuGroupCacheEntity> _result = new ArrayList<MenuGroupCacheEntity>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final MenuGroupCacheEntity _item;
                        final int _tmpId;
                        _tmpId = cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final String _tmpTitle;
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        final long _tmpPosition;
                        _tmpPosition = cursor.getLong(_cursorIndexOfPosition);
                        final String _tmpDescription;
                        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                        final String _tmpIconType;
                        _tmpIconType = cursor.getString(_cursorIndexOfIconType);
                        final String _tmpSectionId;
                        _tmpSectionId = cursor.getString(_cursorIndexOfSectionId);
                        final String _tmpPathSegments;
                        _tmpPathSegments = cursor.getString(_cursorIndexOfPathSegments);
                        final String _tmpLocationAccount;
                        _tmpLocationAccount = cursor.getString(_cursorIndexOfLocationAccount);
                        // The constructor takes nine fields without the timestamp, so the
                        // timestamp is read and set separately before the item is added.
                        _item = new MenuGroupCacheEntity(_tmpId, _tmpName, _tmpTitle, _tmpPosition, _tmpDescription, _tmpIconType, _tmpSectionId, _tmpPathSegments, _tmpLocationAccount);
                        final long _tmpTimestamp;
                        _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void deleteMenuGroups(String locationAccount) {
        // Throws on the main thread unless the database allows main-thread queries, so callers
        // must run this on a background thread.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteByLocationAdapter.acquire();
        if (locationAccount == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, locationAccount);
        }

        // Binding happens before the transaction begins; the finally block ends the transaction
        // and releases the shared statement even if the delete throws, so a failure rolls back and
        // the statement is still released.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByLocationAdapter.release(_stmt);
        }
    }

    @Override
    public long insert(MenuGroupCacheEntity menuGroup) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Returns the new rowid, or -1 when OR IGNORE skipped the row; for example, inserting
            // id 7 twice gives a rowid the first time and -1 the second.
            long result = insertionAdapter.insertAndReturnId(menuGroup);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(com.galrelor.brandedapp.menu.cache.entity.MenuGroupCacheEntity menuGroup) {
        int total = 0;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // handle returns the number of rows changed: 1 when a row with this id exists and the
            // update applies, 0 when no row matches or the conflict was ignored.
            total += updateAdapter.handle(menuGroup);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends MenuGroupCacheEntity> menuGroups) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Returns one id per entity in list order, and the whole batch commits or none of it
            // does; for example, two entities with id 3 in one list leave a single row holding the
            // second entity's values.
            List<Long> result = replaceAdapter.insertAndReturnIdsList(menuGroups);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
