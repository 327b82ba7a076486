/*
 * Persists alarm rows in the SQLite table alarms through a Room database, keyed by domain type,
 * subtype and domain id. The constructor builds one insertion adapter, one update adapter and
 * three shared statements that the write methods reuse. Each blocking write binds its arguments,
 * opens a transaction, executes, marks success and ends the transaction in finally, so a thrown
 * exception rolls the write back. Reads go through fetchAlarms, which hands a query to Room's
 * coroutine executor and maps each cursor row back to a CachedAlarm. Two batch methods run the
 * inherited implementation inside a single transaction.
 */
package com.galrelor.brandedapp.feature.alarms.scheduler;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class AlarmDaoImpl extends AlarmScheduler {
  /**
   * Database that owns every adapter and statement below; each transaction in this class is opened
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedAlarm> __insertionAdapterOfCachedAlarm;

  private final EntityDeletionOrUpdateAdapter<CachedAlarm> __updateAdapterOfCachedAlarm;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlarm;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDomain;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  public AlarmDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedAlarm = new EntityInsertionAdapter<CachedAlarm>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose key already exists instead of replacing it or raising an
        // error, so the stored alarm keeps its old values.
        return "INSERT OR IGNORE INTO `alarms` (`domain_id`,`domain_type_id`,`domain_subtype_id`,`instant_ms`,`state`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAlarm value) {
        // Bind positions must follow the column list: domain_id, domain_type_id,
        // domain_subtype_id, instant_ms, state, timestamp at 1 to 6.
        stmt.bindLong(1, value.getDomainId());
        stmt.bindLong(2, value.getDomainTypeId());
        stmt.bindLong(3, value.getDomainSubTypeId());
        stmt.bindLong(4, value.getInstantMs());
        stmt.bindLong(5, value.getState());
        stmt.bindLong(6, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedAlarm = new EntityDeletionOrUpdateAdapter<CachedAlarm>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `alarms` SET `domain_id` = ?,`domain_type_id` = ?,`domain_subtype_id` = ?,`instant_ms` = ?,`state` = ?,`timestamp` = ? WHERE `domain_type_id` = ? AND `domain_subtype_id` = ? AND `domain_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAlarm value) {
        stmt.bindLong(1, value.getDomainId());
        stmt.bindLong(2, value.getDomainTypeId());
        stmt.bindLong(3, value.getDomainSubTypeId());
        stmt.bindLong(4, value.getInstantMs());
        stmt.bindLong(5, value.getState());
        stmt.bindLong(6, value.getTimestamp());
        // Positions 7 to 9 fill the WHERE clause in type, subtype, id order, not the SET order;
        // e.g. domainId 5, type 2, subtype 1 binds 5, 2, 1 at positions 1 to 3 and 2, 1, 5 at 7 to
        // 9.
        stmt.bindLong(7, value.getDomainTypeId());
        stmt.bindLong(8, value.getDomainSubTypeId());
        stmt.bindLong(9, value.getDomainId());
      }
    };
    this.__preparedStmtOfDeleteAlarm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM alarms WHERE domain_type_id = ? AND domain_subtype_id = ? AND domain_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDomain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every subtype of the given domain id and type, unlike the statement above, which
        // also pins the subtype.
        final String _query = "DELETE FROM alarms WHERE domain_id = ? AND domain_type_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE alarms SET state = ? WHERE domain_type_id = ? AND domain_subtype_id = ? AND domain_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(List<? extends CachedAlarm> alarms) {
    // Throws if a coroutine-based transaction is in progress on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input in input order; a duplicate skipped by OR IGNORE yields -1 in its
      // slot.
      List<Long> _result = __insertionAdapterOfCachedAlarm.insertAndReturnIdsList(alarms);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertAll(List<? extends CachedAlarm> alarms) {
    // If the inherited method throws, setTransactionSuccessful is never reached and endTransaction
    // rolls back every write it made.
    __db.beginTransaction();
    try {
      super.upsertAll(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void scheduleAlarm(long domainTypeId, long subType, long domainId) {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the compiled DELETE when no other caller holds it; the release in finally
    // hands it back only after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarm.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, domainTypeId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, subType);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, domainId);
    // Arguments are bound before the transaction opens; if executeUpdateDelete throws, the
    // transaction is left unmarked and is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlarm.release(_stmt);
    }
  }

  @Override
  public void scheduleAll(List<CachedAlarm> alarms) {
    __db.beginTransaction();
    try {
      // Same pattern as upsertAll: the inherited logic commits as a whole or not at all.
      super.scheduleAll(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object fetchAlarms(long domainTypeId, Continuation<? super List<CachedAlarm>> continuation) {
    final String _sql = "SELECT * FROM alarms WHERE domain_type_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, domainTypeId);
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CachedAlarm>>() {
      @Override
      public List<CachedAlarm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_id");
          final int _cursorIndexOfDomainTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_type_id");
          final int _cursorIndexOfDomainSubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_subtype_id");
          final int _cursorIndexOfInstantMs = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_ms");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized to the row count; an unknown type yields an empty list, not null.
          final List<CachedAlarm> _result = new ArrayList<CachedAlarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedAlarm _item;
            final long _tmpDomainId;
            _tmpDomainId = _cursor.getLong(_cursorIndexOfDomainId);
            final long _tmpDomainTypeId;
            _tmpDomainTypeId = _cursor.getLong(_cursorIndexOfDomainTypeId);
            final long _tmpDomainSubTypeId;
            _tmpDomainSubTypeId = _cursor.getLong(_cursorIndexOfDomainSubTypeId);
            final long _tmpInstantMs;
            _tmpInstantMs = _cursor.getLong(_cursorIndexOfInstantMs);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // timestamp is not a constructor argument, so it is read separately and set on the
            // built object.
            _item = new CachedAlarm(_tmpDomainId,_tmpDomainTypeId,_tmpDomainSubTypeId,_tmpInstantMs,_tmpState);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing the cursor and releasing the query run even if mapping throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void updateAlarm(long domainTypeId, long subType, long domainId, int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, domainTypeId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, subType);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, domainId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public long insertAlarm(CachedAlarm alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields -1 when the key already exists and the insert is ignored.
      long _result = __insertionAdapterOfCachedAlarm.insertAndReturnId(alarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAlarm(CachedAlarm alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the rows changed: 1 when a row with the same three keys exists, 0 when none
      // does or OR IGNORE skips a conflicting update.
      _total += __updateAdapterOfCachedAlarm.handle(alarm);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
