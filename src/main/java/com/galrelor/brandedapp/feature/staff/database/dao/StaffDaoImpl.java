/*
 * Caches staff records in one table and serves them as single writes, reactive reads and a paged
 * source. Each write method opens a transaction on the shared database and commits only on normal
 * return. insert skips key clashes, while insertAll replaces the clashing rows. Reads described by
 * an SqlQuery go through runCountQuery, runListQuery or runFactoryQuery, which map rows with
 * readStaff and re-run when the staff table changes. findStaffById runs its own fixed query and
 * looks up its columns strictly.
 */
package com.galrelor.brandedapp.feature.staff.database.dao;

import android.database.Cursor;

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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.core.cache.SqlQuery;
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

@SuppressWarnings("unchecked")
public final class StaffDaoImpl extends StaffDataSource {
  /**
   * Shared by every adapter, statement and query here; write methods open and close transactions
   * on it directly.
   */
  private final RoomDatabase __db;

  /**
   * OR IGNORE insert adapter, used only by insert.
   */
  private final EntityInsertionAdapter<CachedStaff> __insertionAdapterOfCachedStaff;

  /**
   * Same columns and binding as the adapter above but with a different conflict policy; it is used
   * only by insertAll.
   */
  private final EntityInsertionAdapter<CachedStaff> __insertionAdapterOfCachedStaff_1;

  /**
   * Update adapter that finds the row by the pair employee_id and location_id.
   */
  private final EntityDeletionOrUpdateAdapter<CachedStaff> __updateAdapterOfCachedStaff;

  /**
   * Holds the DELETE statement so it is compiled once and reused across calls to deleteAllStaff.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStaff;

  public StaffDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedStaff = new EntityInsertionAdapter<CachedStaff>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow the column list in order: employee_id is 1 and timestamp is
        // 10. Numeric fields, timestamp included, are always bound directly, never through bindNull(). OR
        // IGNORE skips a row that clashes with an existing key instead of failing.
        return "INSERT OR IGNORE INTO `staff` (`employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedStaff value) {
        // The id and location id are primitives, so they are bound directly with no null branch;
        // together they form the key the update matches on.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        stmt.bindLong(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileDescription());
        }
        stmt.bindLong(8, value.getRank());
        stmt.bindLong(9, value.getGenderId());
        stmt.bindLong(10, value.getTimestamp());
      }
    };
    // Backs insertAll: REPLACE drops a conflicting row before inserting.
    this.__insertionAdapterOfCachedStaff_1 = new EntityInsertionAdapter<CachedStaff>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `staff` (`employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedStaff value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        stmt.bindLong(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileDescription());
        }
        stmt.bindLong(8, value.getRank());
        stmt.bindLong(9, value.getGenderId());
        stmt.bindLong(10, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedStaff = new EntityDeletionOrUpdateAdapter<CachedStaff>(__db) {
      @Override
      public String createQuery() {
        // The WHERE pair is bound at 11 and 12 from the same getters that set columns 1 and 2, so
        // an update rewrites the row in place and never changes its key. OR IGNORE leaves the row
        // unchanged on a constraint clash.
        return "UPDATE OR IGNORE `staff` SET `employee_id` = ?,`location_id` = ?,`first_name` = ?,`last_name` = ?,`type_id` = ?,`photo_url` = ?,`profile_description` = ?,`rank` = ?,`gender_id` = ?,`timestamp` = ? WHERE `employee_id` = ? AND `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedStaff value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        stmt.bindLong(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileDescription());
        }
        stmt.bindLong(8, value.getRank());
        stmt.bindLong(9, value.getGenderId());
        stmt.bindLong(10, value.getTimestamp());
        // WHERE clause bindings
        stmt.bindLong(11, value.getId());
        stmt.bindLong(12, value.getLocationId());
      }
    };
    // acquire() hands out this compiled statement when it is free, and release() returns it for
    // the next caller.
    this.__preparedStmtOfDeleteAllStaff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM staff";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CachedStaff staff) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped a row whose key already exists.
      long _result = __insertionAdapterOfCachedStaff.insertAndReturnId(staff);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CachedStaff staff) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count of rows changed, so 0 means no row had this employee_id and location_id pair.
      _total += __updateAdapterOfCachedStaff.handle(staff);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllStaff() {
    __db.assertNotSuspendingTransaction();
    // The statement taken from acquire() is handed back through release() in the finally block, after endTransaction(). It
    // is returned whether or not execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStaff.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStaff.release(_stmt);
    }
  }

  @Override
  public void upsertAll(final List<? extends CachedStaff> data) {
    // setTransactionSuccessful() is reached only when super.upsertAll() returns normally. If it throws, it is skipped
    // and endTransaction() still runs in finally.
    __db.beginTransaction();
    try {
      // If super.upsertAll calls insert or update, their own begin and end pairs nest inside this
      // transaction, so their writes become durable only when this outer transaction commits.
      super.upsertAll(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Columns missing from the cursor fall back to default values.
  private CachedStaff readStaff(final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column, unlike the strict lookup in findStaffById,
    // so a query that selects only some columns still maps. For example, a cursor with only
    // employee_id and first_name gives a CachedStaff with location id 0, last name null and rank
    // 0.
    final int _cursorIndexOfId = cursor.getColumnIndex("employee_id");
    final int _cursorIndexOfLocationId = cursor.getColumnIndex("location_id");
    final int _cursorIndexOfFirstName = cursor.getColumnIndex("first_name");
    final int _cursorIndexOfLastName = cursor.getColumnIndex("last_name");
    final int _cursorIndexOfTypeId = cursor.getColumnIndex("type_id");
    final int _cursorIndexOfPhotoUrl = cursor.getColumnIndex("photo_url");
    final int _cursorIndexOfProfileDescription = cursor.getColumnIndex("profile_description");
    final int _cursorIndexOfRank = cursor.getColumnIndex("rank");
    final int _cursorIndexOfGenderId = cursor.getColumnIndex("gender_id");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final CachedStaff _result;
    final long _tmpId;
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    } else {
      _tmpId = 0;
    }
    final long _tmpLocationId;
    if (_cursorIndexOfLocationId != -1) {
      _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
    } else {
      _tmpLocationId = 0;
    }
    final String _tmpFirstName;
    if (_cursorIndexOfFirstName != -1) {
      _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
    } else {
      _tmpFirstName = null;
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName != -1) {
      _tmpLastName = cursor.getString(_cursorIndexOfLastName);
    } else {
      _tmpLastName = null;
    }
    final long _tmpTypeId;
    if (_cursorIndexOfTypeId != -1) {
      _tmpTypeId = cursor.getLong(_cursorIndexOfTypeId);
    } else {
      _tmpTypeId = 0;
    }
    final String _tmpPhotoUrl;
    if (_cursorIndexOfPhotoUrl != -1) {
      _tmpPhotoUrl = cursor.getString(_cursorIndexOfPhotoUrl);
    } else {
      _tmpPhotoUrl = null;
    }
    final String _tmpProfileDescription;
    if (_cursorIndexOfProfileDescription != -1) {
      _tmpProfileDescription = cursor.getString(_cursorIndexOfProfileDescription);
    } else {
      _tmpProfileDescription = null;
    }
    final int _tmpRank;
    if (_cursorIndexOfRank != -1) {
      _tmpRank = cursor.getInt(_cursorIndexOfRank);
    } else {
      _tmpRank = 0;
    }
    final long _tmpGenderId;
    if (_cursorIndexOfGenderId != -1) {
      _tmpGenderId = cursor.getLong(_cursorIndexOfGenderId);
    } else {
      _tmpGenderId = 0;
    }
    // The constructor takes nine fields; timestamp is applied separately below.
    _result = new CachedStaff(_tmpId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
    final long _tmpTimestamp;
    // When the column is absent, setTimestamp is not called, so the timestamp keeps whatever value
    // the CachedStaff constructor gave it.
    if (_cursorIndexOfTimestamp != -1) {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  // Emits the first column of the first row, or null when there is none.
  @Override
  protected Flowable<Integer> runCountQuery(final SqlQuery sqlQuery) {
    // SqlQuery is used directly as a SupportSQLiteQuery, so it supplies both the SQL text and its
    // argument bindings.
    final SupportSQLiteQuery _statement = sqlQuery;
    // Listing "staff" makes the Flowable run call() again whenever that table is invalidated by a
    // write, and the false flag runs the query outside a transaction.
    return RxRoom.createFlowable(__db, false,new String[]{"staff"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // A NULL in the first column, such as MAX over no rows, and an empty cursor both give
            // null rather than 0. COUNT(*) on an empty table still returns one row holding 0.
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
  protected Flowable<List<CachedStaff>> runListQuery(final SqlQuery sqlQuery) {
    final SupportSQLiteQuery _statement = sqlQuery;
    return RxRoom.createFlowable(__db, false,new String[]{"staff"}, new Callable<List<CachedStaff>>() {
      @Override
      public List<CachedStaff> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is set from the row count so the list does not grow while it fills.
          final List<CachedStaff> _result = new ArrayList<CachedStaff>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row; an empty
          // cursor gives an empty list, not null.
          while(_cursor.moveToNext()) {
            final CachedStaff _item = readStaff(_cursor);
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
  protected DataSource.Factory<Integer, CachedStaff> runFactoryQuery(final SqlQuery sqlQuery) {
    final SupportSQLiteQuery _statement = sqlQuery;
    return new DataSource.Factory<Integer, CachedStaff>() {
      @Override
      public LimitOffsetDataSource<CachedStaff> create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET and invalidates itself when
        // "staff" changes. Each call to convertRows maps only the rows of one page.
        return new LimitOffsetDataSource<CachedStaff>(__db, _statement, false, "staff") {
          @Override
          protected List<CachedStaff> convertRows(Cursor _cursor) {
            final List<CachedStaff> _result = new ArrayList<CachedStaff>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CachedStaff _item = readStaff(_cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Flowable<CachedStaff> findStaffById(final long id) {
    final String _sql = "SELECT * FROM staff WHERE employee_id = ?";
    // Pooled query with one argument slot. It is not released after each run because the Flowable
    // re-runs the callable on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false,new String[]{"staff"}, new Callable<CachedStaff>() {
      @Override
      public CachedStaff call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here, so this read fails instead of filling in defaults the
          // way readStaff does.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
          final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_description");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfGenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedStaff _result;
          // Only the first matching row is returned. The update keys rows on employee_id together
          // with location_id, so one id can match rows at several locations, and the rest are
          // dropped; no match gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpLocationId;
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final long _tmpTypeId;
            _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            final String _tmpProfileDescription;
            _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final long _tmpGenderId;
            _tmpGenderId = _cursor.getLong(_cursorIndexOfGenderId);
            _result = new CachedStaff(_tmpId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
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

  @Override
  public List<Long> insertAll(final List<? extends CachedStaff> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity in input order, and an empty input list inserts nothing.
      // Under OR REPLACE, a row with a clashing key is deleted before the new row goes in.
      List<Long> _result = __insertionAdapterOfCachedStaff_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
