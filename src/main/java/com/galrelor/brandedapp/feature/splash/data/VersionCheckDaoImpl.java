package com.galrelor.brandedapp.feature.splash.data;

import android.database.Cursor;

import androidx.room.m;
import androidx.room.q;

import com.galrelor.brandedapp.feature.splash.data.cache.VersionCheck2;

import e.a.j;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class VersionCheckDaoImpl extends CachedVersionCheckDao {
  private final m __db;

  private final androidx.room.f_2<VersionCheck2> __insertionAdapterOfVersionCheck2;

  private final androidx.room.e_2<VersionCheck2> __updateAdapterOfVersionCheck2;

  public VersionCheckDaoImpl(m __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionCheck2 = new androidx.room.f_2<VersionCheck2>(__db) {
      @Override
      public String d() {
        // Placeholder order must follow the column list, because g() binds by index: version is 1
        // and timestamp is 7. OR IGNORE skips a row that clashes with an existing key instead of
        // failing.
        return "INSERT OR IGNORE INTO `version_check` (`version`,`allow_use`,`update_available`,`store_url`,`title`,`message`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(b.q.a.f_2 stmt, VersionCheck2 value) {
        if (value.getVersion() == null) {
          stmt.z(1);
        } else {
          stmt.s(1, value.getVersion());
        }
        final int _tmp;
        _tmp = value.getAllowUse() ? 1 : 0;
        stmt.V(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUpdateAvailable() ? 1 : 0;
        stmt.V(3, _tmp_1);
        if (value.getStoreUrl() == null) {
          stmt.z(4);
        } else {
          stmt.s(4, value.getStoreUrl());
        }
        if (value.getTitle() == null) {
          stmt.z(5);
        } else {
          stmt.s(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.z(6);
        } else {
          stmt.s(6, value.getMessage());
        }
        stmt.V(7, value.getTimestamp());
      }
    };
    this.__updateAdapterOfVersionCheck2 = new androidx.room.e_2<VersionCheck2>(__db) {
      @Override
      public String d() {
        // Rows are matched by version. Parameters 1 and 8 both take getVersion(), so an update can
        // never change a row's version. With a null version, `version = NULL` is never true in
        // SQL, so no row is touched.
        return "UPDATE OR IGNORE `version_check` SET `version` = ?,`allow_use` = ?,`update_available` = ?,`store_url` = ?,`title` = ?,`message` = ?,`timestamp` = ? WHERE `version` = ?";
      }

      @Override
      public void g(b.q.a.f_2 stmt, VersionCheck2 value) {
        if (value.getVersion() == null) {
          stmt.z(1);
        } else {
          stmt.s(1, value.getVersion());
        }
        final int _tmp;
        _tmp = value.getAllowUse() ? 1 : 0;
        stmt.V(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUpdateAvailable() ? 1 : 0;
        stmt.V(3, _tmp_1);
        if (value.getStoreUrl() == null) {
          stmt.z(4);
        } else {
          stmt.s(4, value.getStoreUrl());
        }
        if (value.getTitle() == null) {
          stmt.z(5);
        } else {
          stmt.s(5, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.z(6);
        } else {
          stmt.s(6, value.getMessage());
        }
        stmt.V(7, value.getTimestamp());
        // WHERE clause binding
        if (value.getVersion() == null) {
          stmt.z(8);
        } else {
          stmt.s(8, value.getVersion());
        }
      }
    };
  }

  @Override
  public long insert(final VersionCheck2 versionCheck) {
    __db.b();
    __db.c();
    try {
      long _result = __insertionAdapterOfVersionCheck2.i(versionCheck);
      __db.v();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public int update(final VersionCheck2 versionCheck) {
    __db.b();
    __db.c();
    try {
      int _total = 0;
      _total += __updateAdapterOfVersionCheck2.h(versionCheck);
      __db.v();
      return _total;
    } finally {
      __db.g();
    }
  }

  @Override
  public j<VersionCheck2> findByVersion(final String version) {
    final String _sql = "SELECT * FROM version_check WHERE version = ?";
    final q _statement = q.q(_sql, 1);
    int _argIndex = 1;
    // A null version still fills the one parameter. But `version = NULL` never matches, so the
    // callable finds no row and returns null.
    if (version == null) {
      _statement.z(_argIndex);
    } else {
      _statement.s(_argIndex, version);
    }
    return j.e(new Callable<VersionCheck2>() {
      @Override
      public VersionCheck2 call() throws Exception {
        final Cursor _cursor = androidx.room.z.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = androidx.room.z.b_2.c(_cursor, "version");
          final int _cursorIndexOfAllowUse = androidx.room.z.b_2.c(_cursor, "allow_use");
          final int _cursorIndexOfUpdateAvailable = androidx.room.z.b_2.c(_cursor, "update_available");
          final int _cursorIndexOfStoreUrl = androidx.room.z.b_2.c(_cursor, "store_url");
          final int _cursorIndexOfTitle = androidx.room.z.b_2.c(_cursor, "title");
          final int _cursorIndexOfMessage = androidx.room.z.b_2.c(_cursor, "message");
          final int _cursorIndexOfTimestamp = androidx.room.z.b_2.c(_cursor, "timestamp");
          final VersionCheck2 _result;
          if(_cursor.moveToFirst()) {
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final boolean _tmpAllowUse;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowUse);
            // Any nonzero stored value reads back as true, though inserts only ever write 1 or 0.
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
            // The timestamp is not a constructor argument, so it is read and set on the object
            // after construction.
            _result = new VersionCheck2(_tmpVersion,_tmpAllowUse,_tmpUpdateAvailable,_tmpStoreUrl,_tmpTitle,_tmpMessage);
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
