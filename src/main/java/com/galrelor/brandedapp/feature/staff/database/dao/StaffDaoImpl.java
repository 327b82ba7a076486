package com.galrelor.brandedapp.feature.staff.database.dao;

import android.database.Cursor;

import androidx.room.m;
import androidx.room.q;
import androidx.room.r;
import androidx.room.u;

import com.galrelor.brandedapp.core.cache.SqlQuery;
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class StaffDaoImpl extends StaffDataSource {
  private final m __db;

  private final androidx.room.f_2<CachedStaff> __insertionAdapterOfCachedStaff;

  private final androidx.room.e_2<CachedStaff> __updateAdapterOfCachedStaff;

  private final u __preparedStmtOfDeleteAllStaff;

  public StaffDaoImpl(m __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedStaff = new androidx.room.f_2<CachedStaff>(__db) {
      @Override
      public String d() {
        // The ten placeholders follow the column list in order: employee_id is 1 and timestamp is
        // 10. Numeric fields, timestamp included, are always bound directly, never through z(). OR
        // IGNORE skips a row that clashes with an existing key instead of failing.
        return "INSERT OR IGNORE INTO `staff` (`employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b.q.a.f_2 stmt, CachedStaff value) {
        stmt.V(1, value.getId());
        stmt.V(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.z(3);
        } else {
          stmt.s(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.z(4);
        } else {
          stmt.s(4, value.getLastName());
        }
        stmt.V(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.z(6);
        } else {
          stmt.s(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.z(7);
        } else {
          stmt.s(7, value.getProfileDescription());
        }
        stmt.V(8, value.getRank());
        stmt.V(9, value.getGenderId());
        stmt.V(10, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedStaff = new androidx.room.e_2<CachedStaff>(__db) {
      @Override
      public String d() {
        // Rows are matched on both employee_id and location_id. Parameters 11 and 12 repeat the
        // values bound at 1 and 2, so an update rewrites the other columns of one staff member at
        // one location. It can never move a row to a different key pair.
        return "UPDATE OR IGNORE `staff` SET `employee_id` = ?,`location_id` = ?,`first_name` = ?,`last_name` = ?,`type_id` = ?,`photo_url` = ?,`profile_description` = ?,`rank` = ?,`gender_id` = ?,`timestamp` = ? WHERE `employee_id` = ? AND `location_id` = ?";
      }

      @Override
      public void g(b.q.a.f_2 stmt, CachedStaff value) {
        stmt.V(1, value.getId());
        stmt.V(2, value.getLocationId());
        if (value.getFirstName() == null) {
          stmt.z(3);
        } else {
          stmt.s(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.z(4);
        } else {
          stmt.s(4, value.getLastName());
        }
        stmt.V(5, value.getTypeId());
        if (value.getPhotoUrl() == null) {
          stmt.z(6);
        } else {
          stmt.s(6, value.getPhotoUrl());
        }
        if (value.getProfileDescription() == null) {
          stmt.z(7);
        } else {
          stmt.s(7, value.getProfileDescription());
        }
        stmt.V(8, value.getRank());
        stmt.V(9, value.getGenderId());
        stmt.V(10, value.getTimestamp());
        // WHERE clause bindings
        stmt.V(11, value.getId());
        stmt.V(12, value.getLocationId());
      }
    };
    this.__preparedStmtOfDeleteAllStaff = new u(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM staff";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CachedStaff staff) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfCachedStaff.i(staff);
      __db.v();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public int update(final CachedStaff staff) {
    __db.b();
    __db.c();
    try {
      int _total = 0;
      _total += __updateAdapterOfCachedStaff.h(staff);
      __db.v();
      return _total;
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteAllStaff() {
    __db.b();
    // The statement taken from a() is handed back through f() in the finally block, after g(). It
    // is returned whether or not execution throws.
    final b.q.a.f_2 _stmt = __preparedStmtOfDeleteAllStaff.a();
    __db.c();
    try {
      _stmt.v();
      __db.v();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAllStaff.f(_stmt);
    }
  }

  @Override
  public void upsertAll(final List<? extends CachedStaff> data) {
    // v() is reached only when super.upsertAll() returns normally. If it throws, v() is skipped
    // and g() still runs in finally.
    __db.c();
    try {
      super.upsertAll(data);
      __db.v();
    } finally {
      __db.g();
    }
  }

  // Columns missing from the cursor fall back to default values.
  private CachedStaff readStaff(final Cursor cursor) {
    // getColumnIndex() returns -1 for a column the query did not select. Every index below is
    // checked against -1 before reading, so a query that selects only some columns still maps.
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
    // Missing ids, type, rank and gender become 0, and missing strings become null.
    _result = new CachedStaff(_tmpId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
    final long _tmpTimestamp;
    // A missing timestamp is not set at all, so the object keeps whatever value its constructor
    // gave it.
    if (_cursorIndexOfTimestamp != -1) {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  // Emits the first column of the first row, or null when there is none.
  @Override
  protected e.a.f_2<Integer> runCountQuery(final SqlQuery sqlQuery) {
    final b.q.a.e_2 _statement = sqlQuery;
    return r.a(__db, false,new String[]{"staff"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.z.c_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // A SQL NULL in the first column also yields null, the same as an empty result. A
            // count of zero arrives as 0, not null.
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
  protected e.a.f_2<List<CachedStaff>> runListQuery(final SqlQuery sqlQuery) {
    final b.q.a.e_2 _statement = sqlQuery;
    return r.a(__db, false,new String[]{"staff"}, new Callable<List<CachedStaff>>() {
      @Override
      public List<CachedStaff> call() throws Exception {
        final Cursor _cursor = androidx.room.z.c_2.b(__db, _statement, false, null);
        try {
          // getCount() only sets the initial capacity. An empty cursor yields an empty list, never
          // null.
          final List<CachedStaff> _result = new ArrayList<CachedStaff>(_cursor.getCount());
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
  protected b.o.d_2.b_2<Integer, CachedStaff> runFactoryQuery(final SqlQuery sqlQuery) {
    final b.q.a.e_2 _statement = sqlQuery;
    return new b.o.d_2.b_2<Integer, CachedStaff>() {
      @Override
      public androidx.room.y.a<CachedStaff> a() {
        return new androidx.room.y.a<CachedStaff>(__db, _statement, false, "staff") {
          @Override
          protected List<CachedStaff> q(Cursor _cursor) {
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
  public e.a.f_2<CachedStaff> findStaffById(final long id) {
    // Only employee_id is matched. If one employee is cached for several locations, several rows
    // match and moveToFirst() keeps just one. With no ORDER BY, SQLite does not fix which one that
    // is.
    final String _sql = "SELECT * FROM staff WHERE employee_id = ?";
    final q _statement = q.q(_sql, 1);
    int _argIndex = 1;
    _statement.V(_argIndex, id);
    // The table array names staff, the only table this query reads.
    return r.a(__db, false,new String[]{"staff"}, new Callable<CachedStaff>() {
      @Override
      public CachedStaff call() throws Exception {
        final Cursor _cursor = androidx.room.z.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.z.b_2.c(_cursor, "employee_id");
          final int _cursorIndexOfLocationId = androidx.room.z.b_2.c(_cursor, "location_id");
          final int _cursorIndexOfFirstName = androidx.room.z.b_2.c(_cursor, "first_name");
          final int _cursorIndexOfLastName = androidx.room.z.b_2.c(_cursor, "last_name");
          final int _cursorIndexOfTypeId = androidx.room.z.b_2.c(_cursor, "type_id");
          final int _cursorIndexOfPhotoUrl = androidx.room.z.b_2.c(_cursor, "photo_url");
          final int _cursorIndexOfProfileDescription = androidx.room.z.b_2.c(_cursor, "profile_description");
          final int _cursorIndexOfRank = androidx.room.z.b_2.c(_cursor, "rank");
          final int _cursorIndexOfGenderId = androidx.room.z.b_2.c(_cursor, "gender_id");
          final int _cursorIndexOfTimestamp = androidx.room.z.b_2.c(_cursor, "timestamp");
          final CachedStaff _result;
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
            // The timestamp is not a constructor argument; it is read after construction and set
            // on the object.
            _result = new CachedStaff(_tmpId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.P();
      }
    });
  }
}
