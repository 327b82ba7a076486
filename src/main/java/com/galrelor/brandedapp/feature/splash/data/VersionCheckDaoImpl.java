/*
 * Caches version-check records in one table and reads them back by version. The constructor
 * prepares an insert adapter and an update adapter on the shared database, and the public write
 * methods reuse them. insert and update each run their adapter inside a transaction that commits
 * only when the adapter returns without throwing. findByVersion binds its argument at once but
 * runs the query only when the returned Maybe is subscribed. Both adapters bind the same seven
 * columns in the same order, and the update binds the version a second time as its WHERE key.
 */
package com.galrelor.brandedapp.feature.splash.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class VersionCheckDaoImpl extends CachedVersionCheckDao {
  /**
   * Shared by both adapters and by findByVersion; transactions are opened and closed on it
   * directly.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedVersionCheck> __insertionAdapterOfCachedVersionCheck;

  private final EntityDeletionOrUpdateAdapter<CachedVersionCheck> __updateAdapterOfCachedVersionCheck;

  public VersionCheckDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedVersionCheck = new EntityInsertionAdapter<CachedVersionCheck>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must follow the column list, because bind() binds by index: version is 1
        // and timestamp is 7. OR IGNORE skips a row that clashes with an existing key instead of
        // failing.
        return "INSERT OR IGNORE INTO `version_check` (`version`,`allow_use`,`update_available`,`store_url`,`title`,`message`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVersionCheck value) {
        // Nullable strings go through bindNull, so bindString is only ever given a non-null value.
        if (value.getVersion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersion());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; findByVersion reads any
        // non-zero value back as true.
        _tmp = value.getAllowUse() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUpdateAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getStoreUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        stmt.bindLong(7, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedVersionCheck = new EntityDeletionOrUpdateAdapter<CachedVersionCheck>(__db) {
      @Override
      public String createQuery() {
        // The version is both set at placeholder 1 and matched at placeholder 8, so the row is
        // found by the version it already has. OR IGNORE leaves the row unchanged on a constraint
        // clash instead of failing.
        return "UPDATE OR IGNORE `version_check` SET `version` = ?,`allow_use` = ?,`update_available` = ?,`store_url` = ?,`title` = ?,`message` = ?,`timestamp` = ? WHERE `version` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVersionCheck value) {
        if (value.getVersion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVersion());
        }
        final int _tmp;
        _tmp = value.getAllowUse() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUpdateAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getStoreUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        stmt.bindLong(7, value.getTimestamp());
        // WHERE clause binding
        if (value.getVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVersion());
        }
      }
    };
  }

  @Override
  public long insert(final CachedVersionCheck versionCheck) {
    // Fails fast when called inside a suspending transaction, before this method opens its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because its key already
      // exists.
      long _result = __insertionAdapterOfCachedVersionCheck.insertAndReturnId(versionCheck);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached because the adapter threw, endTransaction
      // rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CachedVersionCheck versionCheck) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the UPDATE changed, so 0 means no row had this version.
      _total += __updateAdapterOfCachedVersionCheck.handle(versionCheck);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<CachedVersionCheck> findByVersion(final String version) {
    final String _sql = "SELECT * FROM version_check WHERE version = ?";
    // Takes a pooled query with one argument slot. It is not released after the query because the
    // Maybe may run the callable again on a later subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null version binds NULL, and `version = NULL` matches no row in SQL, so the Maybe
    // completes empty.
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    return Maybe.fromCallable(new Callable<CachedVersionCheck>() {
      @Override
      public CachedVersionCheck call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A column missing from the result throws here, so a schema mismatch fails the Maybe
          // instead of producing default values.
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfAllowUse = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_use");
          final int _cursorIndexOfUpdateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "update_available");
          final int _cursorIndexOfStoreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "store_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedVersionCheck _result;
          // Only the first row is read. With no row the result is null, and Maybe.fromCallable
          // completes empty on null instead of emitting.
          if(_cursor.moveToFirst()) {
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final boolean _tmpAllowUse;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowUse);
            _tmpAllowUse = _tmp != 0;
            final boolean _tmpUpdateAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUpdateAvailable);
            _tmpUpdateAvailable = _tmp_1 != 0;
            final String _tmpStoreUrl;
            _tmpStoreUrl = _cursor.getString(_cursorIndexOfStoreUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            // The constructor takes six fields, so timestamp is set afterwards through its setter.
            _result = new CachedVersionCheck(_tmpVersion,_tmpAllowUse,_tmpUpdateAvailable,_tmpStoreUrl,_tmpTitle,_tmpMessage);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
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
        // The pooled statement goes back to the pool only when this callable is garbage collected.
        _statement.release();
      }
    });
  }
}
