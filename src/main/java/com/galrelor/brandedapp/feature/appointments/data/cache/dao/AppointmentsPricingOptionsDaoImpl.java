/*
 * Stores cached appointment pricing options in SQLite through Room and deletes them per
 * appointment. The constructor builds one statement object per operation: an insert that skips
 * rows already present, an insert that overwrites them, an update matched on the two key columns,
 * and a delete by appointment. The two inserts and the update share bindAll, so the 14 columns are
 * bound in one order everywhere. Each public method runs inside its own database transaction, so a
 * failure part-way rolls back all of that call's writes.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsPricingOptionsDao;
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointmentPricingOption;

import java.util.List;

/**
 * Room data access for the `appointments_pricing_option` table. Rows are keyed by
 * (appointment_pricing_option_id, location_id).
 */
public final class AppointmentsPricingOptionsDaoImpl extends AppointmentsPricingOptionsDao {
  private final RoomDatabase __db;

  /**
   * Used by insert; a row whose key already exists is skipped and left unchanged.
   */
  private final EntityInsertionAdapter<CachedAppointmentPricingOption> __insertionAdapterOfCachedAppointmentPricingOption;

  /**
   * Used by insertAll; a row whose key already exists is replaced by the new one.
   */
  private final EntityInsertionAdapter<CachedAppointmentPricingOption> __insertionAdapterOfCachedAppointmentPricingOption_1;

  /**
   * On a constraint conflict the UPDATE OR IGNORE statement skips the row instead of failing the
   * call.
   */
  private final EntityDeletionOrUpdateAdapter<CachedAppointmentPricingOption> __updateAdapterOfCachedAppointmentPricingOption;

  /**
   * SharedSQLiteStatement compiles the delete once and hands out that statement through
   * acquire/release, so callers must release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePricingOptions;

  public AppointmentsPricingOptionsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedAppointmentPricingOption = new EntityInsertionAdapter<CachedAppointmentPricingOption>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `appointments_pricing_option` (`appointment_pricing_option_id`,`appointment_id`,`pricing_option_id`,`name`,`description`,`is_bookable`,`is_staff_required`,`start_date_time`,`end_date_time`,`location_id`,`primary_staff_id`,`secondary_staff_id`,`gender_preference`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAppointmentPricingOption value) {
        bindAll(stmt, value);
      }
    };
    this.__insertionAdapterOfCachedAppointmentPricingOption_1 = new EntityInsertionAdapter<CachedAppointmentPricingOption>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `appointments_pricing_option` (`appointment_pricing_option_id`,`appointment_id`,`pricing_option_id`,`name`,`description`,`is_bookable`,`is_staff_required`,`start_date_time`,`end_date_time`,`location_id`,`primary_staff_id`,`secondary_staff_id`,`gender_preference`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAppointmentPricingOption value) {
        bindAll(stmt, value);
      }
    };
    this.__updateAdapterOfCachedAppointmentPricingOption = new EntityDeletionOrUpdateAdapter<CachedAppointmentPricingOption>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `appointments_pricing_option` SET `appointment_pricing_option_id` = ?,`appointment_id` = ?,`pricing_option_id` = ?,`name` = ?,`description` = ?,`is_bookable` = ?,`is_staff_required` = ?,`start_date_time` = ?,`end_date_time` = ?,`location_id` = ?,`primary_staff_id` = ?,`secondary_staff_id` = ?,`gender_preference` = ?,`timestamp` = ? WHERE `appointment_pricing_option_id` = ? AND `location_id` = ?";
      }

      // Positions 1 to 14 set the new values. Positions 15 and 16 fill the WHERE clause with the
      // entity's own id and location id, so it matches the row stored under that key.
      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAppointmentPricingOption value) {
        bindAll(stmt, value);
        stmt.bindLong(15, value.getId());
        stmt.bindLong(16, value.getLocationId());
      }
    };
    this.__preparedStmtOfDeletePricingOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM appointments_pricing_option WHERE appointment_id = ?";
      }
    };
  }

  /**
   * Binds positions 1 to 14 in the column order of the statements above.
   */
  private static void bindAll(SupportSQLiteStatement stmt, CachedAppointmentPricingOption value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getAppointmentId());
    stmt.bindLong(3, value.getPricingOptionId());
    if (value.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getName());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDescription());
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0; a bookable option writes
    // 1 in is_bookable.
    stmt.bindLong(6, value.isBookable() ? 1 : 0);
    stmt.bindLong(7, value.isStaffRequired() ? 1 : 0);
    if (value.getStartDateTime() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getStartDateTime());
    }
    if (value.getEndDateTime() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getEndDateTime());
    }
    stmt.bindLong(10, value.getLocationId());
    // The staff ids are nullable objects, so a missing id becomes SQL NULL instead of being
    // unboxed into a number.
    if (value.getPrimaryStaffId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.getPrimaryStaffId());
    }
    if (value.getSecondaryStaffId() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, value.getSecondaryStaffId());
    }
    stmt.bindLong(13, value.getGenderPreferenceId());
    stmt.bindLong(14, value.getTimestamp());
  }

  @Override
  public long insert(final CachedAppointmentPricingOption entity) {
    // Room check that stops this blocking call from running while a coroutine transaction is open
    // on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR IGNORE, a row that already exists is not written, and Room returns -1 for
      // it instead of a row id.
      long _result = __insertionAdapterOfCachedAppointmentPricingOption.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<? extends CachedAppointmentPricingOption> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in list order. An empty list writes nothing and returns an
      // empty list.
      List<Long> _result = __insertionAdapterOfCachedAppointmentPricingOption_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CachedAppointmentPricingOption entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so the total is 0 when no row has this id and
      // location id.
      int _total = 0;
      _total += __updateAdapterOfCachedAppointmentPricingOption.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePricingOptions(final long appointmentId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens. The finally block releases the statement even
    // if the delete throws, so it can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePricingOptions.acquire();
    _stmt.bindLong(1, appointmentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePricingOptions.release(_stmt);
    }
  }

  @Override
  public void upsertAll(final List<? extends CachedAppointmentPricingOption> entities) {
    // The superclass upsertAll runs inside this one transaction, so all the writes it makes commit
    // together or not at all.
    __db.beginTransaction();
    try {
      super.upsertAll(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
