/*
 * Reads and writes the appointments cache in a Room database, on top of the abstract
 * AppointmentsDao. Writes use a prepared INSERT OR IGNORE, an UPDATE OR IGNORE keyed on
 * appointment and location, and a shared DELETE, each in its own transaction; saveAppointments and
 * upsertAll run the superclass logic inside one transaction. Reads build JoinAppointment objects
 * in two cursor passes. The first pass gathers appointment and location ids, the private loaders
 * then run batched IN queries that fill pre-created lists of pricing options (each with its staff)
 * and locations, and the second pass attaches those lists to each row. Blocking, coroutine, RxJava
 * Single/Maybe and paging entry points all share this mapping.
 */
package com.galrelor.brandedapp.feature.appointments.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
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
import androidx.collection.LongSparseArray;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.brandedapp.core.cache.SqlQuery;
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointment;
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointmentPricingOption;
import com.galrelor.brandedapp.feature.appointments.repository.cache.JoinAppointment;
import com.galrelor.brandedapp.feature.appointments.repository.cache.JoinAppointmentPricingOption;
import com.galrelor.brandedapp.feature.appointments.domain.Appointment;
import com.galrelor.brandedapp.feature.location.cache.CachedLocation;
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff;
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one RoomDatabase and three write helpers that are built once in the constructor and reused
 * across calls; beyond these final fields the class keeps no state, so concurrent callers share
 * nothing but the database and the helpers.
 */
@SuppressWarnings("unchecked")
public final class AppointmentDaoImpl extends AppointmentsDao {
  /**
   * Every statement, query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;
  /**
   * Produces and binds the INSERT OR IGNORE statement; with OR IGNORE, a row that conflicts with
   * an existing one is skipped instead of failing the insert.
   */
  private final EntityInsertionAdapter<CachedAppointment> __insertionAdapterOfCachedAppointment;
  /**
   * Produces and binds the UPDATE OR IGNORE statement; its handle call reports how many rows
   * changed.
   */
  private final EntityDeletionOrUpdateAdapter<CachedAppointment> __updateAdapterOfCachedAppointment;
  /**
   * A single compiled DELETE that clearAppointments and clearAppointmentsSuspend borrow through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAppointments;

  /**
   * Only creates the helper objects; none of them touches the database until a write method first
   * asks it for a statement.
   */
  public AppointmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedAppointment = new EntityInsertionAdapter<CachedAppointment>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below, from 1 for appointment_id to 9 for
        // timestamp; adding a column means changing both this list and bind together.
        return "INSERT OR IGNORE INTO `appointments` (`appointment_id`,`total_price`,`total_currency_code`,`start_date_time`,`end_date_time`,`status`,`location_id`,`confirmable`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAppointment value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull when absent, because bindString does not take null;
        // the currency code and the two date-time strings follow the same pattern and are stored
        // as text.
        if (value.getTotalPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTotalPrice());
        }
        if (value.getTotalCurrencyCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTotalCurrencyCode());
        }
        if (value.getStartDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDateTime());
        }
        if (value.getEndDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDateTime());
        }
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getLocationId());
        // SQLite has no boolean type, so confirmable is stored as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        final int _tmp = value.getConfirmable() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedAppointment = new EntityDeletionOrUpdateAdapter<CachedAppointment>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on both appointment_id and location_id, so a stored appointment
        // whose location differs from value's is left untouched; OR IGNORE makes a constraint
        // conflict skip the row instead of raising an error.
        return "UPDATE OR IGNORE `appointments` SET `appointment_id` = ?,`total_price` = ?,`total_currency_code` = ?,`start_date_time` = ?,`end_date_time` = ?,`status` = ?,`location_id` = ?,`confirmable` = ?,`timestamp` = ? WHERE `appointment_id` = ? AND `location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAppointment value) {
        // Parameters 1 to 9 are bound exactly as in the insert adapter, including the 1/0 encoding
        // of confirmable.
        stmt.bindLong(1, value.getId());
        if (value.getTotalPrice() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTotalPrice());
        }
        if (value.getTotalCurrencyCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTotalCurrencyCode());
        }
        if (value.getStartDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDateTime());
        }
        if (value.getEndDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDateTime());
        }
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getLocationId());
        final int _tmp = value.getConfirmable() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getTimestamp());
        // Parameters 10 and 11 fill the WHERE clause from the same object, so the key columns in
        // SET are rewritten with the values they were matched on. Example: a value with id 42 and
        // location 3 can only update the row 42/3 and can never move it to another id or location.
        stmt.bindLong(10, value.getId());
        stmt.bindLong(11, value.getLocationId());
      }
    };
    // One compiled DELETE is kept and lent out through acquire and release, so repeated clears
    // reuse the statement instead of preparing it again.
    this.__preparedStmtOfClearAppointments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the appointments table in one statement.
        final String query = "DELETE FROM appointments";
        return query;
      }
    };
  }

  /**
   * Fills the lists in _map, which is keyed by appointment id, with that appointment's pricing
   * options, each wrapped in a JoinAppointmentPricingOption together with its primary and
   * secondary staff. Callers must pre-create a list for each id they want; rows whose id has no
   * list are skipped, and an appointment without options keeps its empty list. Results arrive only
   * through those shared lists, since the method returns nothing.
   */
  private void loadPricingOptions_CachedAppointmentPricingOption(final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so a larger map is split into chunks of
    // at most 999 keys, and each chunk is loaded by a recursive call that takes the query path
    // below. Example: 2,500 keys produce three calls, with 999, 999 and 502 keys.
    if (_map.size() > 999) {
      // recursive load

      LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _tmpInnerMap = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the caller's own list objects, so whatever a recursive call adds
        // lands directly in _map's lists, with no copy-back step.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPricingOptions_CachedAppointmentPricingOption(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>(999);
          _tmpIndex = 0;
        }
      }

      // Loads the last partial chunk; when the size is an exact multiple of 999, such as 1,998,
      // _tmpIndex is already 0 here and the final chunk was loaded inside the loop.
      if(_tmpIndex > 0) {
        loadPricingOptions_CachedAppointmentPricingOption(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `appointment_pricing_option_id`,`appointment_id`,`pricing_option_id`,`name`,`description`,`is_bookable`,`is_staff_required`,`start_date_time`,`end_date_time`,`location_id`,`primary_staff_id`,`secondary_staff_id`,`gender_preference`,`timestamp` FROM `appointments_pricing_option` WHERE `appointment_id` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated placeholder per key, so three keys give "?,?,?"; the loop below
    // binds the keys from index 1 in the map's ascending key order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Passing true lets Room copy the result into memory when the platform cursor would not hold
    // it in one window, which matters here because the rows are walked twice.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "appointment_id");
      // Without an appointment_id column no row can be matched to a list, so the method returns
      // early and leaves each list empty; the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAppointmentPricingOptionId = CursorUtil.getColumnIndex(_cursor, "appointment_pricing_option_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndex(_cursor, "appointment_id");
      final int _cursorIndexOfPricingOptionId = CursorUtil.getColumnIndex(_cursor, "pricing_option_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfIsBookable = CursorUtil.getColumnIndex(_cursor, "is_bookable");
      final int _cursorIndexOfIsStaffRequired = CursorUtil.getColumnIndex(_cursor, "is_staff_required");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndex(_cursor, "start_date_time");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndex(_cursor, "end_date_time");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
      final int _cursorIndexOfPrimaryStaffId = CursorUtil.getColumnIndex(_cursor, "primary_staff_id");
      final int _cursorIndexOfSecondaryStaffId = CursorUtil.getColumnIndex(_cursor, "secondary_staff_id");
      final int _cursorIndexOfGenderPreference = CursorUtil.getColumnIndex(_cursor, "gender_preference");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      // These maps collect each distinct staff id seen in primary_staff_id or secondary_staff_id,
      // each mapped to an empty list that loadStaff_CachedStaff fills before any option is built.
      final LongSparseArray<ArrayList<CachedStaff>> _collectionPrimaryStaff = new LongSparseArray<ArrayList<CachedStaff>>();
      final LongSparseArray<ArrayList<CachedStaff>> _collectionSecondaryStaff = new LongSparseArray<ArrayList<CachedStaff>>();
      // The first pass only records staff ids: NULL ids are skipped, and an id repeated on several
      // rows gets a single list.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfPrimaryStaffId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfPrimaryStaffId);
          ArrayList<CachedStaff> _tmpPrimaryStaffCollection = _collectionPrimaryStaff.get(_tmpKey);
          if (_tmpPrimaryStaffCollection == null) {
            _tmpPrimaryStaffCollection = new ArrayList<CachedStaff>();
            _collectionPrimaryStaff.put(_tmpKey, _tmpPrimaryStaffCollection);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfSecondaryStaffId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSecondaryStaffId);
          ArrayList<CachedStaff> _tmpSecondaryStaffCollection = _collectionSecondaryStaff.get(_tmpKey_1);
          if (_tmpSecondaryStaffCollection == null) {
            _tmpSecondaryStaffCollection = new ArrayList<CachedStaff>();
            _collectionSecondaryStaff.put(_tmpKey_1, _tmpSecondaryStaffCollection);
          }
        }
      }
      // Rewinds to before the first row so that the second pass's moveToNext starts at row 0;
      // without it the second loop would begin past the end and add nothing.
      _cursor.moveToPosition(-1);
      // Staff are loaded between the two passes, so every list in both staff maps is already
      // filled when the options that refer to it are built.
      loadStaff_CachedStaff(_collectionPrimaryStaff);
      loadStaff_CachedStaff(_collectionSecondaryStaff);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
          // Finds the caller's list for this row's appointment; a row whose appointment id has no
          // list in _map is ignored.
          final ArrayList<JoinAppointmentPricingOption> _tmpRelation = _map.get(_tmpKey_2);
          if (_tmpRelation != null) {
            final JoinAppointmentPricingOption _item_1;
            final CachedAppointmentPricingOption _tmpAppointmentPricingOption;
            // The option entity is null only when each of its columns is either missing from the
            // result or NULL; otherwise it is built, with a missing column giving 0, false or null
            // and present columns read as stored.
            if (!((_cursorIndexOfAppointmentPricingOptionId == -1 || _cursor.isNull(_cursorIndexOfAppointmentPricingOptionId)) && (_cursorIndexOfAppointmentId == -1 || _cursor.isNull(_cursorIndexOfAppointmentId)) && (_cursorIndexOfPricingOptionId == -1 || _cursor.isNull(_cursorIndexOfPricingOptionId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfIsBookable == -1 || _cursor.isNull(_cursorIndexOfIsBookable)) && (_cursorIndexOfIsStaffRequired == -1 || _cursor.isNull(_cursorIndexOfIsStaffRequired)) && (_cursorIndexOfStartDateTime == -1 || _cursor.isNull(_cursorIndexOfStartDateTime)) && (_cursorIndexOfEndDateTime == -1 || _cursor.isNull(_cursorIndexOfEndDateTime)) && (_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) && (_cursorIndexOfPrimaryStaffId == -1 || _cursor.isNull(_cursorIndexOfPrimaryStaffId)) && (_cursorIndexOfSecondaryStaffId == -1 || _cursor.isNull(_cursorIndexOfSecondaryStaffId)) && (_cursorIndexOfGenderPreference == -1 || _cursor.isNull(_cursorIndexOfGenderPreference)) && (_cursorIndexOfTimestamp == -1 || _cursor.isNull(_cursorIndexOfTimestamp)))) {
              final long _tmpId;
              if (_cursorIndexOfAppointmentPricingOptionId == -1) {
                _tmpId = 0;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfAppointmentPricingOptionId);
              }
              final long _tmpAppointmentId;
              if (_cursorIndexOfAppointmentId == -1) {
                _tmpAppointmentId = 0;
              } else {
                _tmpAppointmentId = _cursor.getLong(_cursorIndexOfAppointmentId);
              }
              final long _tmpPricingOptionId;
              if (_cursorIndexOfPricingOptionId == -1) {
                _tmpPricingOptionId = 0;
              } else {
                _tmpPricingOptionId = _cursor.getLong(_cursorIndexOfPricingOptionId);
              }
              final String _tmpName;
              if (_cursorIndexOfName == -1) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDescription;
              if (_cursorIndexOfDescription == -1) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final boolean _tmpIsBookable;
              if (_cursorIndexOfIsBookable == -1) {
                _tmpIsBookable = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsBookable);
                _tmpIsBookable = _tmp != 0;
              }
              final boolean _tmpIsStaffRequired;
              if (_cursorIndexOfIsStaffRequired == -1) {
                _tmpIsStaffRequired = false;
              } else {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaffRequired);
                _tmpIsStaffRequired = _tmp_1 != 0;
              }
              final String _tmpStartDateTime;
              if (_cursorIndexOfStartDateTime == -1) {
                _tmpStartDateTime = null;
              } else {
                _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
              }
              final String _tmpEndDateTime;
              if (_cursorIndexOfEndDateTime == -1) {
                _tmpEndDateTime = null;
              } else {
                _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
              }
              final long _tmpLocationId;
              if (_cursorIndexOfLocationId == -1) {
                _tmpLocationId = 0;
              } else {
                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
              }
              final Long _tmpPrimaryStaffId;
              // The staff ids are the nullable fields here: a NULL or missing column gives a null
              // Long rather than 0, so an option without staff stays distinct from one whose staff
              // id is 0.
              if (_cursorIndexOfPrimaryStaffId == -1 || _cursor.isNull(_cursorIndexOfPrimaryStaffId)) {
                _tmpPrimaryStaffId = null;
              } else {
                _tmpPrimaryStaffId = _cursor.getLong(_cursorIndexOfPrimaryStaffId);
              }
              final Long _tmpSecondaryStaffId;
              if (_cursorIndexOfSecondaryStaffId == -1 || _cursor.isNull(_cursorIndexOfSecondaryStaffId)) {
                _tmpSecondaryStaffId = null;
              } else {
                _tmpSecondaryStaffId = _cursor.getLong(_cursorIndexOfSecondaryStaffId);
              }
              // Non-nullable numbers such as gender_preference have no isNull check, so a NULL
              // stored value is read by getLong as 0.
              final long _tmpGenderPreference;
              if (_cursorIndexOfGenderPreference == -1) {
                _tmpGenderPreference = 0;
              } else {
                _tmpGenderPreference = _cursor.getLong(_cursorIndexOfGenderPreference);
              }
              _tmpAppointmentPricingOption = new CachedAppointmentPricingOption(_tmpId,_tmpAppointmentId,_tmpPricingOptionId,_tmpName,_tmpDescription,_tmpIsBookable,_tmpIsStaffRequired,_tmpStartDateTime,_tmpEndDateTime,_tmpLocationId,_tmpPrimaryStaffId,_tmpSecondaryStaffId,_tmpGenderPreference);
              // The timestamp is not a constructor argument, so it is set afterwards and only when
              // the column exists; otherwise the object keeps the default that
              // CachedAppointmentPricingOption gives it.
              if (_cursorIndexOfTimestamp != -1) {
                final long _tmp_2;
                _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpAppointmentPricingOption.setTimestamp(_tmp_2);
              }
            } else  {
              _tmpAppointmentPricingOption = null;
            }
            // Staff lists come from the maps filled above, so two options that name the same staff
            // id receive the same ArrayList instance, and a change to one option's list shows up
            // in the other.
            ArrayList<CachedStaff> _tmpPrimaryStaffCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfPrimaryStaffId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfPrimaryStaffId);
              _tmpPrimaryStaffCollection_1 = _collectionPrimaryStaff.get(_tmpKey_3);
            }
            // A NULL staff id, or an id with no collected list, yields a new empty list, so the
            // setters below are never handed null.
            if (_tmpPrimaryStaffCollection_1 == null) {
              _tmpPrimaryStaffCollection_1 = new ArrayList<CachedStaff>();
            }
            ArrayList<CachedStaff> _tmpSecondaryStaffCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfSecondaryStaffId)) {
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfSecondaryStaffId);
              _tmpSecondaryStaffCollection_1 = _collectionSecondaryStaff.get(_tmpKey_4);
            }
            if (_tmpSecondaryStaffCollection_1 == null) {
              _tmpSecondaryStaffCollection_1 = new ArrayList<CachedStaff>();
            }
            // Each matched row adds one entry to its appointment's list; for example, an
            // appointment with three pricing-option rows ends with three
            // JoinAppointmentPricingOption objects, in cursor order.
            _item_1 = new JoinAppointmentPricingOption();
            _item_1.appointmentPricingOption = _tmpAppointmentPricingOption;
            _item_1.setPrimaryStaff(_tmpPrimaryStaffCollection_1);
            _item_1.setSecondaryStaff(_tmpSecondaryStaffCollection_1);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the lists in _map, which is keyed by location id, with CachedLocation rows from the
   * location table. The contract matches the pricing-option loader: lists must be pre-created,
   * unmatched rows are dropped, and an id with no stored location keeps an empty list.
   */
  private void loadLocations_CachedLocation(final LongSparseArray<ArrayList<CachedLocation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Uses the same 999-key chunking as the pricing-option loader, and each recursive call writes
    // into the caller's lists.
    if (_map.size() > 999) {
      // recursive load

      LongSparseArray<ArrayList<CachedLocation>> _tmpInnerMap = new LongSparseArray<ArrayList<CachedLocation>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadLocations_CachedLocation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CachedLocation>>(999);
          _tmpIndex = 0;
        }
      }

      if(_tmpIndex > 0) {
        loadLocations_CachedLocation(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `location_id`,`account_name`,`street_1`,`street_2`,`state`,`state_code`,`city`,`country_code`,`country_name`,`postal_code`,`latitude`,`longitude`,`business_name`,`locale`,`description`,`email`,`phone`,`website`,`timestamp` FROM `location` WHERE `location_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false is passed here because this cursor is read once from start to end, unlike the two-pass
    // readers.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "location_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndex(_cursor, "account_name");
      final int _cursorIndexOfStreet1 = CursorUtil.getColumnIndex(_cursor, "street_1");
      final int _cursorIndexOfStreet2 = CursorUtil.getColumnIndex(_cursor, "street_2");
      final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndex(_cursor, "state_code");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndex(_cursor, "country_code");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndex(_cursor, "country_name");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndex(_cursor, "postal_code");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndex(_cursor, "business_name");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndex(_cursor, "locale");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndex(_cursor, "website");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      // A single pass: each row becomes one CachedLocation appended to the list for its
      // location_id.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<CachedLocation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CachedLocation _item_1;
            final long _tmpLocationId;
            if (_cursorIndexOfLocationId == -1) {
              _tmpLocationId = 0;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpAccountName;
            if (_cursorIndexOfAccountName == -1) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final String _tmpStreet1;
            if (_cursorIndexOfStreet1 == -1) {
              _tmpStreet1 = null;
            } else {
              _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
            }
            final String _tmpStreet2;
            if (_cursorIndexOfStreet2 == -1) {
              _tmpStreet2 = null;
            } else {
              _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
            }
            final String _tmpState;
            if (_cursorIndexOfState == -1) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpStateCode;
            if (_cursorIndexOfStateCode == -1) {
              _tmpStateCode = null;
            } else {
              _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
            }
            final String _tmpCity;
            if (_cursorIndexOfCity == -1) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpCountryCode;
            if (_cursorIndexOfCountryCode == -1) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCountryName;
            if (_cursorIndexOfCountryName == -1) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpPostalCode;
            if (_cursorIndexOfPostalCode == -1) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            // The coordinates are boxed Doubles, so a NULL column is checked explicitly and kept
            // as null; getDouble would otherwise read it as 0.0, which is itself a valid
            // coordinate.
            final Double _tmpLatitude;
            if (_cursorIndexOfLatitude == -1) {
              _tmpLatitude = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
            }
            final Double _tmpLongitude;
            if (_cursorIndexOfLongitude == -1) {
              _tmpLongitude = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
            }
            final String _tmpBusinessName;
            if (_cursorIndexOfBusinessName == -1) {
              _tmpBusinessName = null;
            } else {
              _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
            }
            final String _tmpLocale;
            if (_cursorIndexOfLocale == -1) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpEmail;
            if (_cursorIndexOfEmail == -1) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhone;
            if (_cursorIndexOfPhone == -1) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpWebsite;
            if (_cursorIndexOfWebsite == -1) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            // As with the other entities, the timestamp is applied after construction and only
            // when the column is present.
            _item_1 = new CachedLocation(_tmpLocationId,_tmpAccountName,_tmpStreet1,_tmpStreet2,_tmpState,_tmpStateCode,_tmpCity,_tmpCountryCode,_tmpCountryName,_tmpPostalCode,_tmpLatitude,_tmpLongitude,_tmpBusinessName,_tmpLocale,_tmpDescription,_tmpEmail,_tmpPhone,_tmpWebsite);
            if (_cursorIndexOfTimestamp != -1) {
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              _item_1.setTimestamp(_tmp);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the lists in _map, which is keyed by employee id, with CachedStaff rows from the staff
   * table. The pricing-option loader calls it twice, once with the primary ids and once with the
   * secondary ids, so a person referenced both ways is fetched in each call.
   */
  private void loadStaff_CachedStaff(final LongSparseArray<ArrayList<CachedStaff>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Uses the same 999-key chunking as the other loaders.
    if (_map.size() > 999) {
      // recursive load

      LongSparseArray<ArrayList<CachedStaff>> _tmpInnerMap = new LongSparseArray<ArrayList<CachedStaff>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadStaff_CachedStaff(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CachedStaff>>(999);
          _tmpIndex = 0;
        }
      }

      if(_tmpIndex > 0) {
        loadStaff_CachedStaff(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `employee_id`,`location_id`,`first_name`,`last_name`,`type_id`,`photo_url`,`profile_description`,`rank`,`gender_id`,`timestamp` FROM `staff` WHERE `employee_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Read in a single pass, so no in-memory copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "employee_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndex(_cursor, "employee_id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "last_name");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndex(_cursor, "type_id");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(_cursor, "photo_url");
      final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndex(_cursor, "profile_description");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "rank");
      final int _cursorIndexOfGenderId = CursorUtil.getColumnIndex(_cursor, "gender_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      // Each staff row is appended to the list for its employee_id; because the SQL filters on
      // employee_id alone, a list holds one entry per staff row that shares that id.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<CachedStaff> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CachedStaff _item_1;
            final long _tmpEmployeeId;
            if (_cursorIndexOfEmployeeId == -1) {
              _tmpEmployeeId = 0;
            } else {
              _tmpEmployeeId = _cursor.getLong(_cursorIndexOfEmployeeId);
            }
            final long _tmpLocationId;
            if (_cursorIndexOfLocationId == -1) {
              _tmpLocationId = 0;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final String _tmpFirstName;
            if (_cursorIndexOfFirstName == -1) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursorIndexOfLastName == -1) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final long _tmpTypeId;
            if (_cursorIndexOfTypeId == -1) {
              _tmpTypeId = 0;
            } else {
              _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            }
            final String _tmpPhotoUrl;
            if (_cursorIndexOfPhotoUrl == -1) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpProfileDescription;
            if (_cursorIndexOfProfileDescription == -1) {
              _tmpProfileDescription = null;
            } else {
              _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            }
            final int _tmpRank;
            if (_cursorIndexOfRank == -1) {
              _tmpRank = 0;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final long _tmpGenderId;
            if (_cursorIndexOfGenderId == -1) {
              _tmpGenderId = 0;
            } else {
              _tmpGenderId = _cursor.getLong(_cursorIndexOfGenderId);
            }
            _item_1 = new CachedStaff(_tmpEmployeeId,_tmpLocationId,_tmpFirstName,_tmpLastName,_tmpTypeId,_tmpPhotoUrl,_tmpProfileDescription,_tmpRank,_tmpGenderId);
            if (_cursorIndexOfTimestamp != -1) {
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
              _item_1.setTimestamp(_tmp);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * A blocking delete of every cached appointment, run in its own transaction so that it commits
   * only if executeUpdateDelete returns normally.
   */
  @Override
  public void clearAppointments() {
    // Room's check that this blocking call is not made inside a suspending transaction; it fails
    // right away instead of running there.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAppointments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAppointments.release(_stmt);
    }
  }

  /**
   * Coroutine form of clearAppointments: CoroutinesRoom.execute runs the callable with true
   * requesting a transaction, and it resumes the continuation with Unit once the delete has
   * committed.
   */
  @Override
  public Object clearAppointmentsSuspend(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAppointments.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAppointments.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Runs the superclass saveAppointments, with the staff and pricing-option DAOs it is given,
   * inside one transaction. If that call throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back the writes made through this database.
   */
  @Override
  public void saveAppointments(final List<Appointment> appointments,
      final StaffDataSource staffDao, final AppointmentsPricingOptionsDao pricingOptionDao) {
    __db.beginTransaction();
    try {
      super.saveAppointments(appointments, staffDao, pricingOptionDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one appointment and returns its row id; because the statement is INSERT OR IGNORE, a
   * conflicting row is skipped, and SQLite then reports -1 in place of a row id rather than an
   * error.
   */
  @Override
  public long insert(final CachedAppointment appointment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCachedAppointment.insertAndReturnId(appointment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the appointments in list order within one transaction and returns one id per element
   * in that order, with -1 for each ignored row; an empty list returns an empty list.
   */
  @Override
  public List<Long> insertAll(final List<? extends CachedAppointment> appointments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCachedAppointment.insertAndReturnIdsList(appointments);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Coroutine form of insert, with the same OR IGNORE behaviour and -1 for a skipped row, run
   * through CoroutinesRoom.execute with true requesting a transaction.
   */
  @Override
  public Object insertSuspend(final CachedAppointment appointment,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCachedAppointment.insertAndReturnId(appointment);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of changed rows: 1 when a row with the same appointment_id and location_id
   * exists, and 0 when none matches or the update was ignored.
   */
  @Override
  public int update(final CachedAppointment appointment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0 and adds the adapter's count, so an unmatched appointment yields 0
      // rather than an exception.
      _total +=__updateAdapterOfCachedAppointment.handle(appointment);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Coroutine form of update, returning the same 0-or-count result through the continuation.
   */
  @Override
  public Object updateSuspend(final CachedAppointment appointment,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfCachedAppointment.handle(appointment);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the superclass upsertAll inside one transaction, so either all of its writes commit or,
   * if it throws, endTransaction rolls them back together.
   */
  @Override
  public void upsertAll(final List<? extends CachedAppointment> appointments) {
    __db.beginTransaction();
    try {
      super.upsertAll(appointments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Single that, when subscribed, runs query in a transaction and emits the integer from
   * the first column of its first row. A query with no rows, or whose first value is NULL, fails
   * the Single with EmptyResultSetException carrying the SQL text; a first row of (5) emits 5.
   */
  @Override
  protected Single<Integer> countQuery2(final SqlQuery query) {
    // SqlQuery is passed on as a SupportSQLiteQuery, so its SQL and bindings reach SQLite exactly
    // as the caller built them.
    final SupportSQLiteQuery _internalQuery = query;
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          Integer _result = null;
          final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
          try {
            if(_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getInt(0);
              }
            }
            // When this throws, the transaction is never marked successful, so endTransaction
            // rolls it back before the error reaches the subscriber.
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _internalQuery.getSql());
            }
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

  /**
   * Runs query at once on the calling thread through the cursor path and returns the integer in
   * the first column of its first row, or 0 when the query yields no rows; no transaction is
   * opened.
   */
  @Override
  public int executeDelete(final SqlQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);

    try {
      int _result = 0;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Finds one appointment by id and returns a Maybe that emits a JoinAppointment with its pricing
   * options and locations, or completes empty when no row matches, since Maybe.fromCallable treats
   * a null result as empty. The statement is built and bound when this method is called, while the
   * query itself runs only on subscription.
   */
  @Override
  public Maybe<JoinAppointment> findAppointmentById(final long appointmentId) {
    final String _sql = "SELECT * FROM appointments WHERE appointments.appointment_id = ?";
    final int _argCount = 1;
    // RoomSQLiteQuery.acquire takes a statement from Room's shared pool sized for one argument; it
    // goes back to the pool in finalize below, not after each run, so repeated subscriptions reuse
    // the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appointmentId);
    return Maybe.fromCallable(new Callable<JoinAppointment>() {
      @Override
      public JoinAppointment call() throws Exception {
        __db.beginTransaction();
        try {
          final JoinAppointment _result;
          // true permits an in-memory copy, because this cursor is walked twice: once to collect
          // keys and once to build the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The OrThrow lookups require SELECT * to supply every appointment column; a missing
            // column raises IllegalArgumentException here, where the query-driven readers below
            // would fall back to 0, false or null.
            final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
            final int _cursorIndexOfTotalCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "total_currency_code");
            final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_time");
            final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfConfirmable = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmable");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Both maps start empty and get one list per distinct appointment id and location id;
            // the loaders fill these lists, and the mapping step hands them to JoinAppointment.
            final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionPricingOptions = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
            final LongSparseArray<ArrayList<CachedLocation>> _collectionLocations = new LongSparseArray<ArrayList<CachedLocation>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAppointmentId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfAppointmentId);
                ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionPricingOptions.get(_tmpKey);
                if (_tmpPricingOptionsCollection == null) {
                  _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                  _collectionPricingOptions.put(_tmpKey, _tmpPricingOptionsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocationId);
                ArrayList<CachedLocation> _tmpLocationsCollection = _collectionLocations.get(_tmpKey_1);
                if (_tmpLocationsCollection == null) {
                  _tmpLocationsCollection = new ArrayList<CachedLocation>();
                  _collectionLocations.put(_tmpKey_1, _tmpLocationsCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            // Pricing options load first, then locations; each loader runs its own batched IN
            // queries, and the pricing-option loader also loads staff, so one lookup can run
            // several queries inside this transaction.
            loadPricingOptions_CachedAppointmentPricingOption(_collectionPricingOptions);
            loadLocations_CachedLocation(_collectionLocations);
            // Only the first row is mapped, and any further rows the cursor holds are ignored; an
            // empty cursor leads to a null result, which the Maybe turns into an empty completion.
            if(_cursor.moveToFirst()) {
              final CachedAppointment _tmpAppointment;
              // The appointment entity is null only if every column of the row is NULL; otherwise
              // each column is read directly, with a NULL string staying null and a NULL number
              // read as 0.
              if (_cursor.isNull(_cursorIndexOfAppointmentId) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfTotalCurrencyCode) && _cursor.isNull(_cursorIndexOfStartDateTime) && _cursor.isNull(_cursorIndexOfEndDateTime) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfConfirmable) && _cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpAppointment = null;
              } else {
                final long _tmpAppointmentId;
                _tmpAppointmentId = _cursor.getLong(_cursorIndexOfAppointmentId);
                final String _tmpTotalPrice;
                _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                final String _tmpTotalCurrencyCode;
                _tmpTotalCurrencyCode = _cursor.getString(_cursorIndexOfTotalCurrencyCode);
                final String _tmpStartDateTime;
                _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
                final String _tmpEndDateTime;
                _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpLocationId;
                _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                final boolean _tmpConfirmable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfConfirmable);
                _tmpConfirmable = _tmp != 0;
                // The constructor takes eight fields, so timestamp is read and set separately just
                // after it.
                _tmpAppointment = new CachedAppointment(_tmpAppointmentId,_tmpTotalPrice,_tmpTotalCurrencyCode,_tmpStartDateTime,_tmpEndDateTime,_tmpStatus,_tmpLocationId,_tmpConfirmable);
                final long _tmp_1;
                _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpAppointment.setTimestamp(_tmp_1);
              }
              // The relation lists are found through the row's ids; a NULL id, or an id with no
              // list, yields a new empty list, so JoinAppointment never receives null for its
              // pricing options or locations.
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfAppointmentId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAppointmentId);
                _tmpPricingOptionsCollection_1 = _collectionPricingOptions.get(_tmpKey_2);
              }
              if (_tmpPricingOptionsCollection_1 == null) {
                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
              }
              ArrayList<CachedLocation> _tmpLocationsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfLocationId);
                _tmpLocationsCollection_1 = _collectionLocations.get(_tmpKey_3);
              }
              if (_tmpLocationsCollection_1 == null) {
                _tmpLocationsCollection_1 = new ArrayList<CachedLocation>();
              }
              _result = new JoinAppointment();
              _result.appointment = _tmpAppointment;
              _result.setPricingOptions(_tmpPricingOptionsCollection_1);
              _result.setLocations(_tmpLocationsCollection_1);
            } else {
              _result = null;
            }
            // The transaction is marked successful even when the result is null, so a missing
            // appointment is not treated as a failure.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement when the callable is garbage-collected, which ties the
      // statement's lifetime to this Maybe rather than to any single subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Single that runs the caller's query in a transaction and maps each row, in cursor
   * order, into a JoinAppointment with its pricing options and locations; an empty result emits an
   * empty list rather than an error. Columns are looked up leniently, so the query may select only
   * some appointment columns.
   */
  @Override
  protected Single<List<JoinAppointment>> selectAppointments(final SqlQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return RxRoom.createSingle(new Callable<List<JoinAppointment>>() {
      @Override
      public List<JoinAppointment> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<JoinAppointment> _result;
          final Cursor _cursor = DBUtil.query(__db, _internalQuery, true, null);
          try {
            // getColumnIndex returns -1 for a column the query did not select; the entity fields
            // below test for -1 and use 0, false or null instead of reading.
            final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndex(_cursor, "appointment_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(_cursor, "total_price");
            final int _cursorIndexOfTotalCurrencyCode = CursorUtil.getColumnIndex(_cursor, "total_currency_code");
            final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndex(_cursor, "start_date_time");
            final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndex(_cursor, "end_date_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
            final int _cursorIndexOfConfirmable = CursorUtil.getColumnIndex(_cursor, "confirmable");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
            final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionPricingOptions = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
            final LongSparseArray<ArrayList<CachedLocation>> _collectionLocations = new LongSparseArray<ArrayList<CachedLocation>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAppointmentId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfAppointmentId);
                ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionPricingOptions.get(_tmpKey);
                if (_tmpPricingOptionsCollection == null) {
                  _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                  _collectionPricingOptions.put(_tmpKey, _tmpPricingOptionsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocationId);
                ArrayList<CachedLocation> _tmpLocationsCollection = _collectionLocations.get(_tmpKey_1);
                if (_tmpLocationsCollection == null) {
                  _tmpLocationsCollection = new ArrayList<CachedLocation>();
                  _collectionLocations.put(_tmpKey_1, _tmpLocationsCollection);
                }
              }
            }
            // Rewinding makes the mapping loop start at row 0; without it the cursor would already
            // be past the end and the result list would stay empty.
            _cursor.moveToPosition(-1);
            loadPricingOptions_CachedAppointmentPricingOption(_collectionPricingOptions);
            loadLocations_CachedLocation(_collectionLocations);
            // Sized to the row count, because exactly one JoinAppointment is added per row,
            // including rows whose appointment entity ends up null.
            _result = new ArrayList<JoinAppointment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final JoinAppointment _item;
              final CachedAppointment _tmpAppointment;
              // A row is treated as having no appointment only when each appointment column is
              // missing or NULL; the item is then still added, with a null appointment and its
              // relation lists.
              if ((_cursorIndexOfAppointmentId == -1 || _cursor.isNull(_cursorIndexOfAppointmentId)) && (_cursorIndexOfTotalPrice == -1 || _cursor.isNull(_cursorIndexOfTotalPrice)) && (_cursorIndexOfTotalCurrencyCode == -1 || _cursor.isNull(_cursorIndexOfTotalCurrencyCode)) && (_cursorIndexOfStartDateTime == -1 || _cursor.isNull(_cursorIndexOfStartDateTime)) && (_cursorIndexOfEndDateTime == -1 || _cursor.isNull(_cursorIndexOfEndDateTime)) && (_cursorIndexOfStatus == -1 || _cursor.isNull(_cursorIndexOfStatus)) && (_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) && (_cursorIndexOfConfirmable == -1 || _cursor.isNull(_cursorIndexOfConfirmable)) && (_cursorIndexOfTimestamp == -1 || _cursor.isNull(_cursorIndexOfTimestamp))) {
                _tmpAppointment = null;
              } else {
                final long _tmpAppointmentId;
                if (_cursorIndexOfAppointmentId == -1) {
                  _tmpAppointmentId = 0;
                } else {
                  _tmpAppointmentId = _cursor.getLong(_cursorIndexOfAppointmentId);
                }
                final String _tmpTotalPrice;
                if (_cursorIndexOfTotalPrice == -1) {
                  _tmpTotalPrice = null;
                } else {
                  _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                }
                final String _tmpTotalCurrencyCode;
                if (_cursorIndexOfTotalCurrencyCode == -1) {
                  _tmpTotalCurrencyCode = null;
                } else {
                  _tmpTotalCurrencyCode = _cursor.getString(_cursorIndexOfTotalCurrencyCode);
                }
                final String _tmpStartDateTime;
                if (_cursorIndexOfStartDateTime == -1) {
                  _tmpStartDateTime = null;
                } else {
                  _tmpStartDateTime = _cursor.getString(_cursorIndexOfStartDateTime);
                }
                final String _tmpEndDateTime;
                if (_cursorIndexOfEndDateTime == -1) {
                  _tmpEndDateTime = null;
                } else {
                  _tmpEndDateTime = _cursor.getString(_cursorIndexOfEndDateTime);
                }
                final int _tmpStatus;
                if (_cursorIndexOfStatus == -1) {
                  _tmpStatus = 0;
                } else {
                  _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final long _tmpLocationId;
                if (_cursorIndexOfLocationId == -1) {
                  _tmpLocationId = 0;
                } else {
                  _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                }
                final boolean _tmpConfirmable;
                if (_cursorIndexOfConfirmable == -1) {
                  _tmpConfirmable = false;
                } else {
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfConfirmable);
                  _tmpConfirmable = _tmp != 0;
                }
                _tmpAppointment = new CachedAppointment(_tmpAppointmentId,_tmpTotalPrice,_tmpTotalCurrencyCode,_tmpStartDateTime,_tmpEndDateTime,_tmpStatus,_tmpLocationId,_tmpConfirmable);
                if (_cursorIndexOfTimestamp != -1) {
                  final long _tmp_1;
                  _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
                  _tmpAppointment.setTimestamp(_tmp_1);
                }
              }
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfAppointmentId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfAppointmentId);
                _tmpPricingOptionsCollection_1 = _collectionPricingOptions.get(_tmpKey_2);
              }
              if (_tmpPricingOptionsCollection_1 == null) {
                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
              }
              ArrayList<CachedLocation> _tmpLocationsCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfLocationId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfLocationId);
                _tmpLocationsCollection_1 = _collectionLocations.get(_tmpKey_3);
              }
              if (_tmpLocationsCollection_1 == null) {
                _tmpLocationsCollection_1 = new ArrayList<CachedLocation>();
              }
              // Rows with the same appointment_id receive the same pricing-option list instance,
              // and rows with the same location_id share one location list.
              _item = new JoinAppointment();
              _item.appointment = _tmpAppointment;
              _item.setPricingOptions(_tmpPricingOptionsCollection_1);
              _item.setLocations(_tmpLocationsCollection_1);
              _result.add(_item);
            }
            // Reached only after every row has been mapped; an exception anywhere above leaves the
            // transaction unmarked, so it rolls back.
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

  /**
   * Returns a paging factory whose data sources read query page by page with LIMIT and OFFSET and
   * convert each page with the same two-pass mapping as selectAppointments. Relation lists are
   * rebuilt for each page, so the related tables are queried again on every page load.
   */
  @Override
  protected DataSource.Factory<Integer, JoinAppointment> selectPagingSource(final SqlQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    final DataSource.Factory<Integer, JoinAppointment> _result = new DataSource.Factory<Integer, JoinAppointment>(){
      @Override
      public LimitOffsetDataSource<JoinAppointment> create() {
        // The table names are the ones the source observes: a write to staff,
        // appointments_pricing_option, location or appointments invalidates it, and the paging
        // library then creates a fresh source from this factory; true runs each page load and its
        // conversion in a transaction.
        return new LimitOffsetDataSource<JoinAppointment>(__db, _internalQuery, true, new String[]{"staff", "appointments_pricing_option", "location", "appointments"}) {
          // The cursor holds one page and is owned by LimitOffsetDataSource, which closes it after
          // this method returns; the method only reads it.
          @Override
          protected List<JoinAppointment> convertRows(final Cursor cursor) {
            final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndex(cursor, "appointment_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndex(cursor, "total_price");
            final int _cursorIndexOfTotalCurrencyCode = CursorUtil.getColumnIndex(cursor, "total_currency_code");
            final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndex(cursor, "start_date_time");
            final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndex(cursor, "end_date_time");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(cursor, "location_id");
            final int _cursorIndexOfConfirmable = CursorUtil.getColumnIndex(cursor, "confirmable");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(cursor, "timestamp");
            final LongSparseArray<ArrayList<JoinAppointmentPricingOption>> _collectionPricingOptions = new LongSparseArray<ArrayList<JoinAppointmentPricingOption>>();
            final LongSparseArray<ArrayList<CachedLocation>> _collectionLocations = new LongSparseArray<ArrayList<CachedLocation>>();
            // Key collection covers only this page's rows, so the batched loaders fetch relations
            // for the current page alone.
            while (cursor.moveToNext()) {
              if (!cursor.isNull(_cursorIndexOfAppointmentId)) {
                final long _tmpKey = cursor.getLong(_cursorIndexOfAppointmentId);
                ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection = _collectionPricingOptions.get(_tmpKey);
                if (_tmpPricingOptionsCollection == null) {
                  _tmpPricingOptionsCollection = new ArrayList<JoinAppointmentPricingOption>();
                  _collectionPricingOptions.put(_tmpKey, _tmpPricingOptionsCollection);
                }
              }
              if (!cursor.isNull(_cursorIndexOfLocationId)) {
                final long _tmpKey_1 = cursor.getLong(_cursorIndexOfLocationId);
                ArrayList<CachedLocation> _tmpLocationsCollection = _collectionLocations.get(_tmpKey_1);
                if (_tmpLocationsCollection == null) {
                  _tmpLocationsCollection = new ArrayList<CachedLocation>();
                  _collectionLocations.put(_tmpKey_1, _tmpLocationsCollection);
                }
              }
            }
            // Without this rewind the conversion loop would start past the last row and return an
            // empty page.
            cursor.moveToPosition(-1);
            loadPricingOptions_CachedAppointmentPricingOption(_collectionPricingOptions);
            loadLocations_CachedLocation(_collectionLocations);
            final List<JoinAppointment> _result;
            _result = new ArrayList<JoinAppointment>(cursor.getCount());
            while (cursor.moveToNext()) {
              final JoinAppointment _item;
              final CachedAppointment _tmpAppointment;
              // Same rule as selectAppointments: a row with no appointment data is kept in the
              // page with a null appointment, so the page size always equals the cursor's row
              // count.
              if ((_cursorIndexOfAppointmentId == -1 || cursor.isNull(_cursorIndexOfAppointmentId)) && (_cursorIndexOfTotalPrice == -1 || cursor.isNull(_cursorIndexOfTotalPrice)) && (_cursorIndexOfTotalCurrencyCode == -1 || cursor.isNull(_cursorIndexOfTotalCurrencyCode)) && (_cursorIndexOfStartDateTime == -1 || cursor.isNull(_cursorIndexOfStartDateTime)) && (_cursorIndexOfEndDateTime == -1 || cursor.isNull(_cursorIndexOfEndDateTime)) && (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) && (_cursorIndexOfLocationId == -1 || cursor.isNull(_cursorIndexOfLocationId)) && (_cursorIndexOfConfirmable == -1 || cursor.isNull(_cursorIndexOfConfirmable)) && (_cursorIndexOfTimestamp == -1 || cursor.isNull(_cursorIndexOfTimestamp))) {
                _tmpAppointment = null;
              } else {
                final long _tmpAppointmentId;
                if (_cursorIndexOfAppointmentId == -1) {
                  _tmpAppointmentId = 0;
                } else {
                  _tmpAppointmentId = cursor.getLong(_cursorIndexOfAppointmentId);
                }
                final String _tmpTotalPrice;
                if (_cursorIndexOfTotalPrice == -1) {
                  _tmpTotalPrice = null;
                } else {
                  _tmpTotalPrice = cursor.getString(_cursorIndexOfTotalPrice);
                }
                final String _tmpTotalCurrencyCode;
                if (_cursorIndexOfTotalCurrencyCode == -1) {
                  _tmpTotalCurrencyCode = null;
                } else {
                  _tmpTotalCurrencyCode = cursor.getString(_cursorIndexOfTotalCurrencyCode);
                }
                final String _tmpStartDateTime;
                if (_cursorIndexOfStartDateTime == -1) {
                  _tmpStartDateTime = null;
                } else {
                  _tmpStartDateTime = cursor.getString(_cursorIndexOfStartDateTime);
                }
                final String _tmpEndDateTime;
                if (_cursorIndexOfEndDateTime == -1) {
                  _tmpEndDateTime = null;
                } else {
                  _tmpEndDateTime = cursor.getString(_cursorIndexOfEndDateTime);
                }
                final int _tmpStatus;
                if (_cursorIndexOfStatus == -1) {
                  _tmpStatus = 0;
                } else {
                  _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                }
                final long _tmpLocationId;
                if (_cursorIndexOfLocationId == -1) {
                  _tmpLocationId = 0;
                } else {
                  _tmpLocationId = cursor.getLong(_cursorIndexOfLocationId);
                }
                final boolean _tmpConfirmable;
                if (_cursorIndexOfConfirmable == -1) {
                  _tmpConfirmable = false;
                } else {
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfConfirmable);
                  _tmpConfirmable = _tmp != 0;
                }
                _tmpAppointment = new CachedAppointment(_tmpAppointmentId,_tmpTotalPrice,_tmpTotalCurrencyCode,_tmpStartDateTime,_tmpEndDateTime,_tmpStatus,_tmpLocationId,_tmpConfirmable);
                if (_cursorIndexOfTimestamp != -1) {
                  final long _tmp_1;
                  _tmp_1 = cursor.getLong(_cursorIndexOfTimestamp);
                  _tmpAppointment.setTimestamp(_tmp_1);
                }
              }
              ArrayList<JoinAppointmentPricingOption> _tmpPricingOptionsCollection_1 = null;
              if (!cursor.isNull(_cursorIndexOfAppointmentId)) {
                final long _tmpKey_2 = cursor.getLong(_cursorIndexOfAppointmentId);
                _tmpPricingOptionsCollection_1 = _collectionPricingOptions.get(_tmpKey_2);
              }
              if (_tmpPricingOptionsCollection_1 == null) {
                _tmpPricingOptionsCollection_1 = new ArrayList<JoinAppointmentPricingOption>();
              }
              ArrayList<CachedLocation> _tmpLocationsCollection_1 = null;
              if (!cursor.isNull(_cursorIndexOfLocationId)) {
                final long _tmpKey_3 = cursor.getLong(_cursorIndexOfLocationId);
                _tmpLocationsCollection_1 = _collectionLocations.get(_tmpKey_3);
              }
              if (_tmpLocationsCollection_1 == null) {
                _tmpLocationsCollection_1 = new ArrayList<CachedLocation>();
              }
              _item = new JoinAppointment();
              _item.appointment = _tmpAppointment;
              _item.setPricingOptions(_tmpPricingOptionsCollection_1);
              _item.setLocations(_tmpLocationsCollection_1);
              _result.add(_item);
            }
            // No transaction is opened here, because the data source was created with true and
            // already wraps the page query and this conversion in one.
            return _result;
          }
        };
      }
    };
    return _result;
  }
}
