/*
 * Stores and reads cached social media accounts in the social_media table through a Room database,
 * with both blocking and coroutine entry points. Blocking writes first assert that they are not
 * inside a suspending transaction. They then wrap one adapter or shared statement in
 * begin/setSuccessful/end, so a failure rolls back. Suspend writes follow the same pattern inside
 * CoroutinesRoom.execute. upsertSuspend and replaceAccounts run the inherited logic inside
 * RoomDatabaseKt.withTransaction, so the database work that logic does commits or rolls back
 * together. The only read loads one source's accounts ordered by rank in either direction.
 */
package com.galrelor.brandedapp.feature.social.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount;
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements the abstract cache by binding CachedSocialMediaAccount fields to SQL positions. Every
 * adapter and statement is built once in the constructor and reused for the life of the instance.
 */
public final class SocialMediaDaoImpl extends SocialMediaAccountCache {
    /**
     * Database that every adapter, statement and transaction in this class runs against; it is
     * supplied by the caller and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Single-row insert used by insert and insertSuspend; on a conflict the stored row is kept and
     * the new one is skipped.
     */
    private final EntityInsertionAdapter<CachedSocialMediaAccount> __insertionAdapterOfCachedSocialMediaAccount;

    /**
     * Kept separate from the IGNORE adapter because each adapter fixes its conflict handling in
     * its SQL text.
     */
    private final EntityInsertionAdapter<CachedSocialMediaAccount> __insertionAdapterOfCachedSocialMediaAccount_1;

    /**
     * Update keyed on source_id together with name, used by update and updateSuspend.
     */
    private final EntityDeletionOrUpdateAdapter<CachedSocialMediaAccount> __updateAdapterOfCachedSocialMediaAccount;

    /**
     * Reusable DELETE of every row, run by invalidate.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reusable DELETE of one source_id's rows, run by deleteAccountsSuspend.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAccountsSuspend;

    public SocialMediaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedSocialMediaAccount = new EntityInsertionAdapter<CachedSocialMediaAccount>(__db) {
            @Override
            public String createQuery() {
                // With IGNORE a conflicting insert does nothing; insertAndReturnId then yields -1
                // instead of a row id, and the stored row is left unchanged.
                return "INSERT OR IGNORE INTO `social_media` (`source_id`,`name`,`link`,`handle`,`rank`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             CachedSocialMediaAccount value) {
                // Bind positions 1 to 6 follow the column list in createQuery. Nullable strings go
                // through bindNull because bindString takes no null, while rank and timestamp are
                // primitives bound directly.
                if (value.getSourceId() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.getSourceId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.getLink());
                }
                if (value.getHandle() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.getHandle());
                }
                stmt.bindLong(5, value.getRank());
                stmt.bindLong(6, value.getTimestamp());
            }
        };
        // Backs insertAll: REPLACE drops a conflicting row before inserting.
        this.__insertionAdapterOfCachedSocialMediaAccount_1 = new EntityInsertionAdapter<CachedSocialMediaAccount>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `social_media` (`source_id`,`name`,`link`,`handle`,`rank`,`timestamp`) VALUES (?,?,?,?,?,?)";
            }

            // Same six columns and bind order as the IGNORE adapter, so both bind methods must
            // change together if a column is added or moved.
            @Override
            public void bind(SupportSQLiteStatement stmt,
                             CachedSocialMediaAccount value) {
                if (value.getSourceId() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.getSourceId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.getLink());
                }
                if (value.getHandle() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.getHandle());
                }
                stmt.bindLong(5, value.getRank());
                stmt.bindLong(6, value.getTimestamp());
            }
        };
        this.__updateAdapterOfCachedSocialMediaAccount = new EntityDeletionOrUpdateAdapter<CachedSocialMediaAccount>(__db) {
            @Override
            public String createQuery() {
                // Positions 7 and 8 re-bind the account's own source_id and name, so the row is
                // located by its current values and those two columns keep them. With OR IGNORE a
                // constraint conflict skips the row and counts as zero changes.
                return "UPDATE OR IGNORE `social_media` SET `source_id` = ?,`name` = ?,`link` = ?,`handle` = ?,`rank` = ?,`timestamp` = ? WHERE `source_id` = ? AND `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             CachedSocialMediaAccount value) {
                if (value.getSourceId() == null) {
                    stmt.bindNull(1);
                }
                else {
                    stmt.bindString(1, value.getSourceId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getLink() == null) {
                    stmt.bindNull(3);
                }
                else {
                    stmt.bindString(3, value.getLink());
                }
                if (value.getHandle() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindString(4, value.getHandle());
                }
                stmt.bindLong(5, value.getRank());
                stmt.bindLong(6, value.getTimestamp());
                // Key columns for the WHERE clause
                if (value.getSourceId() == null) {
                    stmt.bindNull(7);
                }
                else {
                    stmt.bindString(7, value.getSourceId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(8);
                }
                else {
                    stmt.bindString(8, value.getName());
                }
            }
        };
        // Compiled once and shared; acquire and release hand the same statement back and forth
        // instead of recompiling it on each call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM social_media";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAccountsSuspend = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM social_media WHERE source_id = ?";
            }
        };
    }

    /**
     * Wraps the inherited upsert in withTransaction so its work commits or rolls back as a unit;
     * the call suspends until the transaction ends.
     */
    @Override
    public Object upsertSuspend(final List<? extends CachedSocialMediaAccount> objects,
                                   Continuation<? super Unit> p1) {
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> p1) {
                // Calling super from the anonymous class runs the base implementation, not this
                // override, which keeps the call from re-entering withTransaction.
                return SocialMediaDaoImpl.super.upsertSuspend(objects, p1);
            }
        }, p1);
    }

    @Override
    public Object replaceAccounts(final String locationGroupUuid, final List<SocialMediaEntity> list,
                                  Continuation<? super Unit> p2) {
        // The delete and the upsert run in one transaction, so readers never see the source empty.
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> p2) {
                // Same super-call pattern as upsertSuspend, so the inherited logic runs once
                // inside this transaction rather than recursing into this override.
                return SocialMediaDaoImpl.super.replaceAccounts(locationGroupUuid, list, p2);
            }
        }, p2);
    }

    /**
     * Deletes every row whose source_id equals the given id, through CoroutinesRoom.execute with
     * inTransaction true. The id goes straight to bindString with no null branch, unlike the other
     * string binds here, so callers must pass a non-null value.
     */
    @Override
    protected Object deleteAccountsSuspend(final String locationGroupUuid,
                                           Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before beginTransaction and released in finally, so it
                // goes back to the shared pool even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountsSuspend.acquire();
                _stmt.bindString(1, locationGroupUuid);
                __db.beginTransaction();
                try {
                    // The row count from executeUpdateDelete is dropped; callers learn only that
                    // the delete finished, not how many rows it removed.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAccountsSuspend.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads one source's accounts in a single query, sorted by rank ascending or descending as the
     * flag selects.
     */
    @Override
    public Object getSocialMediaAccountsSuspend(final String sourceId, final boolean ascending,
                                                Continuation<? super List<CachedSocialMediaAccount>> continuation) {
        // The flag is bound twice as 0 or 1, and each CASE yields rank only when its test holds
        // and NULL otherwise. Example: ascending=true binds 1,1, so the first key is rank ASC and
        // the second is NULL for every row and has no effect. ascending=false binds 0,0, so the
        // first key is all NULL and rank DESC decides the order. Rows with equal rank have no
        // defined order.
        final String _sql = "SELECT * FROM social_media WHERE  source_id = ? ORDER BY CASE WHEN ? = 1 THEN rank END ASC, CASE WHEN ? = 0 THEN rank END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null sourceId binds NULL, and `source_id = NULL` matches no row, so the result is an
        // empty list rather than an error.
        if (sourceId == null) {
            _statement.bindNull(_argIndex);
        }
        else {
            _statement.bindString(_argIndex, sourceId);
        }
        _argIndex = 2;
        final int _tmp = ascending ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        final int _tmp_1 = ascending ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        // inTransaction is false because a single SELECT needs no explicit transaction.
        return CoroutinesRoom.execute(__db, false, new Callable<List<CachedSocialMediaAccount>>() {
            @Override
            public List<CachedSocialMediaAccount> call() throws Exception {
                // The query is released in finally below, so each statement serves one run only;
                // every call to this method acquires a fresh one.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are resolved by name once, before the loop, so the mapping
                    // does not depend on the table's column order; a missing column throws here.
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // The list is sized from the row count, so an empty cursor yields an empty,
                    // non-null list.
                    final List<CachedSocialMediaAccount> _result = new ArrayList<CachedSocialMediaAccount>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedSocialMediaAccount _item;
                        final String _tmpSourceId;
                        _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpLink;
                        _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        final String _tmpHandle;
                        _tmpHandle = _cursor.getString(_cursorIndexOfHandle);
                        final int _tmpRank;
                        _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                        // The constructor takes five fields; timestamp is not among them and is
                        // set afterwards from its own column.
                        _item = new CachedSocialMediaAccount(_tmpSourceId, _tmpName, _tmpLink, _tmpHandle, _tmpRank);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking clear of the whole table. Room rejects this blocking call if it is reached from
     * inside a suspending withTransaction block.
     */
    @Override
    public void invalidate() {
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
     * Inserts one account and returns its row id, or -1 when IGNORE skipped a conflicting row.
     */
    @Override
    public long insert(final CachedSocialMediaAccount account) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfCachedSocialMediaAccount.insertAndReturnId(account);
            this.__db.setTransactionSuccessful();
            return _result;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Suspend counterpart of insert with the same IGNORE result; it runs the insert in its own
     * transaction through CoroutinesRoom.execute.
     */
    @Override
    public Object insertSuspend(final CachedSocialMediaAccount account,
                              Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    final long _result = __insertionAdapterOfCachedSocialMediaAccount.insertAndReturnId(account);
                    __db.setTransactionSuccessful();
                    return _result;
                }
                finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the number of rows changed: 0 when no row has the account's source_id and name, or
     * when a conflict was ignored.
     */
    @Override
    public int update(final CachedSocialMediaAccount account) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int _total = 0;
            // handle binds and executes the update once for this entity, and its change count is
            // added to the total.
            _total += __updateAdapterOfCachedSocialMediaAccount.handle(account);
            this.__db.setTransactionSuccessful();
            return _total;
        }
        finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Suspend counterpart of update with the same matching rule and the same 0-on-no-match result.
     */
    @Override
    public Object updateSuspend(final CachedSocialMediaAccount account,
                              Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    int _total = 0;
                    _total += __updateAdapterOfCachedSocialMediaAccount.handle(account);
                    __db.setTransactionSuccessful();
                    return _total;
                }
                finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts every entity in one transaction and returns one id per entity in input order. An
     * empty list commits an empty transaction and returns an empty list.
     */
    @Override
    public List<Long> insertAll(final List<? extends CachedSocialMediaAccount> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfCachedSocialMediaAccount_1.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
