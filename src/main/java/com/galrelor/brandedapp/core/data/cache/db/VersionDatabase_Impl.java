/*
 * Implements the Room database that caches version-check results in a single version_check table.
 * Room calls createOpenHelper to get a SQLite helper whose delegate creates, validates, drops and
 * opens the schema. It also calls createInvalidationTracker so that changes to version_check
 * notify observers. getVersionDao lazily builds one VersionCheckDaoImpl per database instance and
 * returns that same object to every caller.
 */
package com.galrelor.brandedapp.core.data.cache.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrelor.brandedapp.feature.splash.data.CachedVersionCheckDao;
import com.galrelor.brandedapp.feature.splash.data.VersionCheckDaoImpl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@Instrumented
public final class VersionDatabase_Impl extends VersionDatabase {
  /**
   * volatile so the unlocked null check in getVersionDao sees a fully built DAO published by
   * another thread.
   */
  private volatile CachedVersionCheckDao versionDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so the tracker watches only version_check, and only writes
    // to that table wake observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,"version_check");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash passed below must stay identical to the one createAllTables
    // writes into room_master_table, because Room compares the stored value with it when opening
    // the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both branches run the same SQL. The cast path routes the statement through the
        // instrumentation library when the handle is a platform SQLiteDatabase.
        if (!(((Object) _db) instanceof SQLiteDatabase)) {
          // version is the primary key, so there is at most one row per version string, and every
          // column rejects null.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `version_check` (`version` TEXT NOT NULL, `allow_use` INTEGER NOT NULL, `update_available` INTEGER NOT NULL, `store_url` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`version`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `version_check` (`version` TEXT NOT NULL, `allow_use` INTEGER NOT NULL, `update_available` INTEGER NOT NULL, `store_url` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`version`))");
        }
        if (!(((Object) _db) instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!(((Object) _db) instanceof SQLiteDatabase)) {
          // Row id 42 is the single slot for the identity hash. INSERT OR REPLACE overwrites it
          // when the tables are recreated, instead of failing on the existing key.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9759fe492014bf6ed1845eef38224013')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9759fe492014bf6ed1845eef38224013')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!(((Object) _db) instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `version_check`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `version_check`");
        }
        // Callbacks hear about the drop only after the table is gone. A null list means none were
        // registered.
        if (VersionDatabase_Impl.this.mCallbacks != null) {
          final int _size = VersionDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VersionDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (VersionDatabase_Impl.this.mCallbacks != null) {
          final int _size = VersionDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VersionDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both see an open database.
        VersionDatabase_Impl.this.mDatabase = _db;
        VersionDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (VersionDatabase_Impl.this.mCallbacks != null) {
          final int _size = VersionDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            VersionDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVersionCheck = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, type, NOT NULL flag, primary-key position, default value
        // and creation source. Only version has a nonzero key position (1), matching PRIMARY
        // KEY(`version`) in createAllTables.
        _columnsVersionCheck.put("version", new TableInfo.Column("version", "TEXT", true, 1, null, 1));
        _columnsVersionCheck.put("allow_use", new TableInfo.Column("allow_use", "INTEGER", true, 0, null, 1));
        _columnsVersionCheck.put("update_available", new TableInfo.Column("update_available", "INTEGER", true, 0, null, 1));
        _columnsVersionCheck.put("store_url", new TableInfo.Column("store_url", "TEXT", true, 0, null, 1));
        _columnsVersionCheck.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsVersionCheck.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsVersionCheck.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionCheck = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersionCheck = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersionCheck = new TableInfo("version_check", _columnsVersionCheck, _foreignKeysVersionCheck, _indicesVersionCheck);
        // The on-disk schema is read back and compared as a whole. Any difference returns an
        // invalid result showing the expected and found schemas, and Room then refuses to open the
        // database.
        final TableInfo _existingVersionCheck = TableInfo.read(_db, "version_check");
        if (!_infoVersionCheck.equals(_existingVersionCheck)) {
          return new RoomOpenHelper.ValidationResult(false, "version_check(com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck).\n"
                  + " Expected:\n" + _infoVersionCheck + "\n"
                  + " Found:\n" + _existingVersionCheck);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "9759fe492014bf6ed1845eef38224013", "363da3d60c14be9e59b139b05ac0d902");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so a failure leaves the table unchanged. The finally
      // block ends the transaction either way.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `version_check`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Outside the transaction the freed pages can be checkpointed and vacuumed away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CachedVersionCheckDao getVersionDao() {
    // Fast path without locking once the DAO exists. The check is repeated inside the lock so that
    // two threads racing past this line still create only one instance.
    if (versionDao != null) {
      return versionDao;
    } else {
      synchronized(this) {
        if(versionDao == null) {
          versionDao = new VersionCheckDaoImpl(this);
        }
        return versionDao;
      }
    }
  }
}
