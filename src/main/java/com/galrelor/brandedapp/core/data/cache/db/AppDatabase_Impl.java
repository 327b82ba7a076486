/*
 * Builds and checks the SQLite schema behind AppDatabase and hands out its data-access objects.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates thirteen tables plus
 * room_master_table, drops them on destructive migration, turns on foreign keys at open, and
 * compares each table with what is on disk. The same thirteen table names appear in
 * createInvalidationTracker, createAllTables, dropAllTables, clearAllTables and onValidateSchema,
 * so adding or renaming a table means editing all five. Each getter builds one DAO implementation
 * bound to this database on first use and caches it in a volatile field. clearAllTables empties
 * every table in one transaction, then checkpoints and vacuums.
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

import com.galrelor.brandedapp.feature.alarms.scheduler.AlarmDaoImpl;
import com.galrelor.brandedapp.feature.alarms.scheduler.AlarmScheduler;
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentDaoImpl;
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsDao;
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsPricingOptionsDao;
import com.galrelor.brandedapp.feature.appointments.data.cache.dao.AppointmentsPricingOptionsDaoImpl;
import com.galrelor.brandedapp.feature.book.dao.PricingOptionCategoryDao;
import com.galrelor.brandedapp.feature.book.dao.PricingOptionCategoryDaoImpl;
import com.galrelor.brandedapp.feature.book.dao.PricingOptionDao;
import com.galrelor.brandedapp.feature.book.dao.PricingOptionDaoImpl;
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessCache;
import com.galrelor.brandedapp.feature.location.data.cache.dao.LocationAccessCacheImpl;
import com.galrelor.brandedapp.feature.location.cache.dao.LocationCache;
import com.galrelor.brandedapp.feature.location.data.cache.dao.LocationCacheImpl;
import com.galrelor.brandedapp.feature.social.data.SocialMediaAccountCache;
import com.galrelor.brandedapp.feature.social.data.SocialMediaDaoImpl;
import com.galrelor.brandedapp.feature.splash.data.BookingSettingsCache;
import com.galrelor.brandedapp.feature.splash.data.BookingSettingsDaoImpl;
import com.galrelor.brandedapp.feature.splash.data.MenuItemTypeDao;
import com.galrelor.brandedapp.feature.splash.data.MenuItemTypeDaoImpl;
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDaoImpl;
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource;
import com.galrelor.brandedapp.feature.staff.data.cache.dao.StaffPricingOptionDaoImpl;
import com.galrelor.brandedapp.feature.staff.database.dao.StaffPricingOptionDataSource;
import com.galrelor.brandedapp.menu.cache.dao.MenuGroupDao;
import com.galrelor.brandedapp.menu.cache.dao.MenuGroupDaoImpl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDatabase: each abstract DAO getter is answered with a lazily built implementation
 * that receives this object, and the schema lifecycle hooks (tracker, open helper, table clearing)
 * are filled in with the table set declared below.
 */
@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Filled only by getStaffDao with a StaffDaoImpl; stays null until that getter first runs, and
   * volatile so a thread that reads it non-null also sees the fully constructed object.
   */
  private volatile StaffDataSource _staffDao;

  /**
   * Filled by getBookingDao with a PricingOptionCategoryDaoImpl; the field name does not match the
   * getter, so search by getter when tracing which DAO backs a call.
   */
  private volatile PricingOptionCategoryDao _pricingOptionDao;

  /**
   * Filled by getStaffSettingsDao with a StaffPricingOptionDaoImpl, which works against the
   * staff_pricing_option table defined in createAllTables.
   */
  private volatile StaffPricingOptionDataSource _staffSettingsDao;

  /**
   * Filled by getSocialDao with a SocialMediaDaoImpl; null until first requested.
   */
  private volatile SocialMediaAccountCache _socialDao;

  /**
   * Filled by getSplashSettingsDao with a BookingSettingsDaoImpl.
   */
  private volatile BookingSettingsCache _splashSettingsDao;

  /**
   * Filled by getSplashDao with a MenuItemTypeDaoImpl.
   */
  private volatile MenuItemTypeDao _splashDao;

  /**
   * Filled by getLocationSettingsDao with a LocationCacheImpl.
   */
  private volatile LocationCache _locationSettingsDao;

  /**
   * Filled by getLocationDao with a LocationAccessCacheImpl.
   */
  private volatile LocationAccessCache _locationDao;

  /**
   * Filled by getAppointmentDao with an AppointmentDaoImpl.
   */
  private volatile AppointmentsDao _appointmentDao;

  /**
   * Filled by getAppointmentSettingsDao with an AppointmentsPricingOptionsDaoImpl.
   */
  private volatile AppointmentsPricingOptionsDao _appointmentSettingsDao;

  /**
   * Filled by getBookingSettingsDao with a PricingOptionDaoImpl; like the field two above, its
   * name differs from the type it holds.
   */
  private volatile PricingOptionDao _bookingSettingsDao;

  /**
   * Filled by getAlarmDao with an AlarmDaoImpl.
   */
  private volatile AlarmScheduler _alarmDao;

  /**
   * Filled by getDiscoveryDao with a MenuGroupDaoImpl.
   */
  private volatile MenuGroupDao _discoveryDao;

  /**
   * Returns the one LocationAccessCache for this database, creating it on first call. The pattern
   * here is shared by every getter in the class: an unlocked read serves the common case, and only
   * a null field leads into a block locked on this object, where the field is read again before
   * construction. The result is at most one instance per field for the life of this database
   * object, since the fields are private and assigned nowhere else.
   */
  @Override
  public LocationAccessCache getLocationDao() {
    // Fast path with no lock; correct only because the field is volatile, which orders the
    // constructor's writes before the publishing write.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      // Locking on this serializes first-time creation across all thirteen getters, since they
      // share the same monitor; creation is cheap, so the shared lock is held only briefly.
      synchronized(this) {
        // Second check: another thread may have created the instance between the unlocked read and
        // acquiring the lock, and without it two different DAO objects could be handed out.
        if(_locationDao == null) {
          _locationDao = new LocationAccessCacheImpl(this);
        }
        // Returning from inside the lock reads the value this thread either just wrote or saw
        // written by the thread that won the race.
        return _locationDao;
      }
    }
  }

  /**
   * Same lazy single-instance scheme as getLocationDao, here building a LocationCacheImpl into
   * _locationSettingsDao on the first call.
   */
  @Override
  public LocationCache getLocationSettingsDao() {
    if (_locationSettingsDao != null) {
      return _locationSettingsDao;
    } else {
      synchronized(this) {
        if(_locationSettingsDao == null) {
          _locationSettingsDao = new LocationCacheImpl(this);
        }
        return _locationSettingsDao;
      }
    }
  }

  /**
   * Same lazy scheme; the first call stores a MenuGroupDaoImpl in _discoveryDao and later calls
   * return that same object.
   */
  @Override
  public MenuGroupDao getDiscoveryDao() {
    if (_discoveryDao != null) {
      return _discoveryDao;
    } else {
      synchronized(this) {
        if(_discoveryDao == null) {
          _discoveryDao = new MenuGroupDaoImpl(this);
        }
        return _discoveryDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching a MenuItemTypeDaoImpl in _splashDao.
   */
  @Override
  public MenuItemTypeDao getSplashDao() {
    if (_splashDao != null) {
      return _splashDao;
    } else {
      synchronized(this) {
        if(_splashDao == null) {
          _splashDao = new MenuItemTypeDaoImpl(this);
        }
        return _splashDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching a PricingOptionCategoryDaoImpl in the field named _pricingOptionDao.
   */
  @Override
  public PricingOptionCategoryDao getBookingDao() {
    if (_pricingOptionDao != null) {
      return _pricingOptionDao;
    } else {
      synchronized(this) {
        if(_pricingOptionDao == null) {
          _pricingOptionDao = new PricingOptionCategoryDaoImpl(this);
        }
        return _pricingOptionDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching a PricingOptionDaoImpl in the field named _bookingSettingsDao.
   */
  @Override
  public PricingOptionDao getBookingSettingsDao() {
    if (_bookingSettingsDao != null) {
      return _bookingSettingsDao;
    } else {
      synchronized(this) {
        if(_bookingSettingsDao == null) {
          _bookingSettingsDao = new PricingOptionDaoImpl(this);
        }
        return _bookingSettingsDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching a SocialMediaDaoImpl in _socialDao.
   */
  @Override
  public SocialMediaAccountCache getSocialDao() {
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized(this) {
        if(_socialDao == null) {
          _socialDao = new SocialMediaDaoImpl(this);
        }
        return _socialDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching a StaffDaoImpl in _staffDao.
   */
  @Override
  public StaffDataSource getStaffDao() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          _staffDao = new StaffDaoImpl(this);
        }
        return _staffDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching a StaffPricingOptionDaoImpl in _staffSettingsDao.
   */
  @Override
  public StaffPricingOptionDataSource getStaffSettingsDao() {
    if (_staffSettingsDao != null) {
      return _staffSettingsDao;
    } else {
      synchronized(this) {
        if(_staffSettingsDao == null) {
          _staffSettingsDao = new StaffPricingOptionDaoImpl(this);
        }
        return _staffSettingsDao;
      }
    }
  }

  /**
   * Gives Room's change tracker the table names whose writes should notify observers; a table
   * missing from this list would still work for reads and writes but its changes would not reach
   * any observer.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table name is redirected to another and no views are tracked, so the
    // tracker watches exactly the names listed on the return line.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These thirteen names match, in the same order, the tables created in createAllTables; a new
    // table must be added here or observers of it never fire.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "staff","pricing_option_category","staff_pricing_option","social_media","booking_settings","menu_item_type","location","location_access","appointments","appointments_pricing_option","pricing_option","alarms","menu_groups");
  }

  /**
   * Empties every table while keeping the schema, in a single transaction so that either all
   * thirteen are cleared or, if a statement throws, none are.
   */
  @Override
  public void clearAllTables() {
    // Room's guard that throws when called on the main thread, since the deletes, checkpoint and
    // vacuum below can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Foreign key checks wait until commit, so the tables can be emptied in any order.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // Below API 21 there is no deferral, so enforcement is switched off instead; this must
      // happen before beginTransaction because SQLite ignores changes to foreign_keys while a
      // transaction is open.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Opened through the RoomDatabase methods rather than on _db directly so the database's own
      // transaction bookkeeping stays in step.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Set after the transaction starts because SQLite clears defer_foreign_keys when each
        // transaction ends, so it would be lost if set earlier.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Thirteen DELETEs, one per table. Some rows also disappear through cascades: deleting
      // pricing_option_category removes matching staff_pricing_option and pricing_option rows, and
      // deleting appointments removes matching appointments_pricing_option rows, so the later
      // DELETEs on those tables may find nothing left.
      _db.execSQL("DELETE FROM `staff`");
      _db.execSQL("DELETE FROM `pricing_option_category`");
      _db.execSQL("DELETE FROM `staff_pricing_option`");
      _db.execSQL("DELETE FROM `social_media`");
      _db.execSQL("DELETE FROM `booking_settings`");
      _db.execSQL("DELETE FROM `menu_item_type`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `location_access`");
      // Its ON DELETE CASCADE children in appointments_pricing_option go with it; when enforcement
      // was turned off on older releases, the explicit DELETE two lines below clears them instead.
      _db.execSQL("DELETE FROM `appointments`");
      _db.execSQL("DELETE FROM `appointments_pricing_option`");
      _db.execSQL("DELETE FROM `pricing_option`");
      _db.execSQL("DELETE FROM `alarms`");
      _db.execSQL("DELETE FROM `menu_groups`");
      // Reached only if every DELETE succeeded; if any throws, this is skipped and endTransaction
      // in the finally block rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, and commits or rolls back depending on whether
      // the transaction was marked successful.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces the write-ahead log to be copied into the main file; the returned cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, and the connection can still be in one if the caller
      // had opened an outer transaction before calling this method, so it is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SQLite open helper whose callbacks create, drop, open and validate this schema;
   * Room calls it while initializing the database and uses the returned helper for all
   * connections.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The anonymous delegate supplies the schema hooks; the two hash strings after it are passed
    // to RoomOpenHelper for comparison with the value stored in room_master_table, and the first
    // must stay identical to the one inserted at the end of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
      // Creates every table and index on a new database. Each statement appears twice: the New
      // Relic path when the object is a framework SQLiteDatabase, plain execSQL otherwise. The
      // cast to Object is needed because SQLiteDatabase is a final class that does not implement
      // SupportSQLiteDatabase, so a direct instanceof would not compile. Any change to a statement
      // must be made in both branches and in onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Framework databases go through the New Relic wrapper so statements are traced
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `staff` (`employee_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `photo_url` TEXT NOT NULL, `profile_description` TEXT NOT NULL, `rank` INTEGER NOT NULL, `gender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`employee_id`, `location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`employee_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `photo_url` TEXT NOT NULL, `profile_description` TEXT NOT NULL, `rank` INTEGER NOT NULL, `gender_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`employee_id`, `location_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Primary key is (category_id, location_id), so category_id alone is not unique unless
          // the index created right after this enforces it.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `pricing_option_category` (`category_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `category_position` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `pricing_option_category` (`category_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `category_position` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `location_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // The unique index on category_id is what lets staff_pricing_option and pricing_option
          // reference category_id alone; SQLite rejects writes to a child table whose parent
          // columns are neither a primary key nor covered by a unique index. It also means
          // category 7 can exist for location 1 or location 2, but not both.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_pricing_option_category_category_id` ON `pricing_option_category` (`category_id`)");
        } else {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pricing_option_category_category_id` ON `pricing_option_category` (`category_id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Keyed by (menu_group_item_id, location_id), not by pricing_option_id, which may
          // therefore repeat. menu_action_type is the only nullable column; deleting a referenced
          // category cascades to these rows.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `staff_pricing_option` (`pricing_option_id` INTEGER NOT NULL, `menu_group_item_id` INTEGER NOT NULL, `staff_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_item_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `staff_pricing_option` (`pricing_option_id` INTEGER NOT NULL, `menu_group_item_id` INTEGER NOT NULL, `staff_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_item_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // A plain index on the child column lets a cascade delete from pricing_option_category
          // find matching rows without scanning the whole table.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_staff_pricing_option_f_category_id` ON `staff_pricing_option` (`f_category_id`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_staff_pricing_option_f_category_id` ON `staff_pricing_option` (`f_category_id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Text composite key (source_id, name); link and handle may be null.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `social_media` (`source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT, `handle` TEXT, `rank` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `name`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `social_media` (`source_id` TEXT NOT NULL, `name` TEXT NOT NULL, `link` TEXT, `handle` TEXT, `rank` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`source_id`, `name`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // One row per location_id; external_ecommerce_link is the only nullable column.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `booking_settings` (`location_id` INTEGER NOT NULL, `select_staff` INTEGER NOT NULL, `allow_cancel_appointments` INTEGER NOT NULL, `external_ecommerce_link` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `booking_settings` (`location_id` INTEGER NOT NULL, `select_staff` INTEGER NOT NULL, `allow_cancel_appointments` INTEGER NOT NULL, `external_ecommerce_link` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // One row per location_id with seven INTEGER columns, all NOT NULL.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `menu_item_type` (`location_id` INTEGER NOT NULL, `services` INTEGER NOT NULL, `products` INTEGER NOT NULL, `series` INTEGER NOT NULL, `gift_certificates` INTEGER NOT NULL, `contracts` INTEGER NOT NULL, `packages` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_item_type` (`location_id` INTEGER NOT NULL, `services` INTEGER NOT NULL, `products` INTEGER NOT NULL, `series` INTEGER NOT NULL, `gift_certificates` INTEGER NOT NULL, `contracts` INTEGER NOT NULL, `packages` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // One row per location_id; latitude and longitude are REAL and nullable, every other
          // column is NOT NULL.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `location` (`location_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `street_1` TEXT NOT NULL, `street_2` TEXT NOT NULL, `state` TEXT NOT NULL, `state_code` TEXT NOT NULL, `city` TEXT NOT NULL, `country_code` TEXT NOT NULL, `country_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `business_name` TEXT NOT NULL, `locale` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `website` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`location_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `street_1` TEXT NOT NULL, `street_2` TEXT NOT NULL, `state` TEXT NOT NULL, `state_code` TEXT NOT NULL, `city` TEXT NOT NULL, `country_code` TEXT NOT NULL, `country_name` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `business_name` TEXT NOT NULL, `locale` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `website` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // One row per location_id holding last_accessed and timestamp.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `location_access` (`location_id` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `location_access` (`location_id` INTEGER NOT NULL, `last_accessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Composite key (appointment_id, location_id); the unique index that follows
          // additionally limits each appointment_id to a single row across all locations.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appointments` (`appointment_id` INTEGER NOT NULL, `total_price` TEXT NOT NULL, `total_currency_code` TEXT NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `status` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `confirmable` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`, `location_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`appointment_id` INTEGER NOT NULL, `total_price` TEXT NOT NULL, `total_currency_code` TEXT NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `status` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `confirmable` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_id`, `location_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Needed as the parent key for appointments_pricing_option, whose foreign key names
          // appointment_id alone.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_appointments_appointment_id` ON `appointments` (`appointment_id`)");
        } else {
          _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_appointments_appointment_id` ON `appointments` (`appointment_id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Keyed by (appointment_pricing_option_id, location_id); primary_staff_id and
          // secondary_staff_id are nullable. Rows are removed automatically when their appointment
          // row is deleted.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `appointments_pricing_option` (`appointment_pricing_option_id` INTEGER NOT NULL, `appointment_id` INTEGER NOT NULL, `pricing_option_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_bookable` INTEGER NOT NULL, `is_staff_required` INTEGER NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `primary_staff_id` INTEGER, `secondary_staff_id` INTEGER, `gender_preference` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_pricing_option_id`, `location_id`), FOREIGN KEY(`appointment_id`) REFERENCES `appointments`(`appointment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments_pricing_option` (`appointment_pricing_option_id` INTEGER NOT NULL, `appointment_id` INTEGER NOT NULL, `pricing_option_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `is_bookable` INTEGER NOT NULL, `is_staff_required` INTEGER NOT NULL, `start_date_time` TEXT NOT NULL, `end_date_time` TEXT NOT NULL, `location_id` INTEGER NOT NULL, `primary_staff_id` INTEGER, `secondary_staff_id` INTEGER, `gender_preference` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`appointment_pricing_option_id`, `location_id`), FOREIGN KEY(`appointment_id`) REFERENCES `appointments`(`appointment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Speeds up the cascade from appointments by indexing the child column appointment_id.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_appointments_pricing_option_appointment_id` ON `appointments_pricing_option` (`appointment_id`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_appointments_pricing_option_appointment_id` ON `appointments_pricing_option` (`appointment_id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Keyed by (pricing_option_id, location_id) and cascades from pricing_option_category
          // through f_category_id; created after that table and its unique index, which its
          // foreign key depends on.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `pricing_option` (`pricing_option_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `min_price` TEXT NOT NULL, `max_price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `min_duration` INTEGER NOT NULL, `max_duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `pricing_option` (`pricing_option_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` TEXT NOT NULL, `min_price` TEXT NOT NULL, `max_price` TEXT NOT NULL, `currency` TEXT NOT NULL, `duration` INTEGER NOT NULL, `min_duration` INTEGER NOT NULL, `max_duration` INTEGER NOT NULL, `f_category_id` INTEGER NOT NULL, `bookable_online` INTEGER NOT NULL, `pricing_option_position` INTEGER NOT NULL, `menu_action_type` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pricing_option_id`, `location_id`), FOREIGN KEY(`f_category_id`) REFERENCES `pricing_option_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Non-unique index on the foreign key column, mirroring the one on staff_pricing_option.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_pricing_option_f_category_id` ON `pricing_option` (`f_category_id`)");
        } else {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pricing_option_f_category_id` ON `pricing_option` (`f_category_id`)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // The primary key orders columns as domain_type_id, domain_subtype_id, domain_id, which
          // differs from the declaration order; onValidateSchema records positions 1, 2 and 3 to
          // match.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `alarms` (`domain_id` INTEGER NOT NULL, `domain_type_id` INTEGER NOT NULL, `domain_subtype_id` INTEGER NOT NULL, `instant_ms` INTEGER NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`domain_type_id`, `domain_subtype_id`, `domain_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`domain_id` INTEGER NOT NULL, `domain_type_id` INTEGER NOT NULL, `domain_subtype_id` INTEGER NOT NULL, `instant_ms` INTEGER NOT NULL, `state` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`domain_type_id`, `domain_subtype_id`, `domain_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Single-column key menu_group_id; menu_group_title and menu_group_description are the
          // nullable columns. The name menu_group_location_acount must be kept exactly as written,
          // since validation compares column names.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `menu_groups` (`menu_group_id` INTEGER NOT NULL, `menu_group_name` TEXT NOT NULL, `menu_group_title` TEXT, `menu_group_position` INTEGER NOT NULL, `menu_group_description` TEXT, `menu_group_icon_type` TEXT NOT NULL, `menu_group_section_id` TEXT NOT NULL, `menu_group_path_segments` TEXT NOT NULL, `menu_group_location_acount` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_groups` (`menu_group_id` INTEGER NOT NULL, `menu_group_name` TEXT NOT NULL, `menu_group_title` TEXT, `menu_group_position` INTEGER NOT NULL, `menu_group_description` TEXT, `menu_group_icon_type` TEXT NOT NULL, `menu_group_section_id` TEXT NOT NULL, `menu_group_path_segments` TEXT NOT NULL, `menu_group_location_acount` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`menu_group_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Bookkeeping table not listed in the tracker, clearAllTables, dropAllTables or
          // validation, so it survives a destructive migration; IF NOT EXISTS lets createAllTables
          // run again afterwards without failing.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE on a fixed id keeps exactly one row, overwriting any earlier hash
          // when the tables are recreated.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c9bf17f3e55c844e5de3b4d8e44afff')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c9bf17f3e55c844e5de3b4d8e44afff')");
        }
      }

      // Drops all thirteen tables, then tells registered callbacks that a destructive migration
      // happened; indexes go with their tables, and room_master_table is left in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          // IF EXISTS makes each drop succeed even when a table was never created, so a partially
          // built database can still be reset.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `staff`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `staff`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `pricing_option_category`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `pricing_option_category`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `staff_pricing_option`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `staff_pricing_option`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `social_media`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `social_media`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `booking_settings`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `booking_settings`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `menu_item_type`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `menu_item_type`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `location`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `location`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `location_access`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `location_access`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appointments`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `appointments`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `appointments_pricing_option`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `appointments_pricing_option`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `pricing_option`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `pricing_option`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `alarms`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `alarms`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `menu_groups`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `menu_groups`");
        }
        // Callbacks run after all drops, in list order; a null list means none are registered and
        // the loop is skipped. The size is read once before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Schema creation is handled by createAllTables; this only forwards the creation event to
      // registered callbacks, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first so that internalInitInvalidationTracker and the callbacks after it can reach the
        // open database through this object.
        mDatabase = _db;
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        } else {
          _db.execSQL("PRAGMA foreign_keys = ON");
        }
        // Sets up change tracking on this connection after foreign keys are on and before user
        // callbacks, so callbacks that write already notify observers.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once the connection is fully prepared.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes Room's full-text sync triggers so migrations
      // can alter tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that each table on disk matches what the entities expect, in creation order,
      // returning a failed result with a description at the first mismatch and a passing result
      // only after all thirteen match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count; only the entries matter for
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(10);
        // The fourth argument is the column's position in the primary key, 0 meaning not part of
        // it; employee_id at 1 and location_id at 2 match PRIMARY KEY(employee_id, location_id).
        // The third argument is NOT NULL.
        _columnsStaff.put("employee_id", new TableInfo.Column("employee_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("photo_url", new TableInfo.Column("photo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("profile_description", new TableInfo.Column("profile_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("gender_id", new TableInfo.Column("gender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that staff has no foreign keys and no indexes; a table on disk with an
        // extra index would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaff = new TableInfo("staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
        // Reads the live table's columns, foreign keys and indexes from the database for
        // comparison.
        final TableInfo _existingStaff = TableInfo.read(_db, "staff");
        // Any difference in name, columns, foreign keys or indexes counts as a mismatch.
        if (! _infoStaff.equals(_existingStaff)) {
          // The message names the table and an entity class, then prints the expected and found
          // descriptions so a failed open shows exactly which part differs.
          return new RoomOpenHelper.ValidationResult(false, "staff(com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff).\n"
                  + " Expected:\n" + _infoStaff + "\n"
                  + " Found:\n" + _existingStaff);
        }
        // Key positions 1 and 2 for category_id and location_id mirror the composite primary key
        // in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPricingOptionCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsPricingOptionCategory.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOptionCategory.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOptionCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOptionCategory.put("category_position", new TableInfo.Column("category_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOptionCategory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPricingOptionCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPricingOptionCategory = new HashSet<TableInfo.Index>(1);
        // The second argument marks the index unique; it must match CREATE UNIQUE INDEX, or
        // validation fails even though the columns match.
        _indicesPricingOptionCategory.add(new TableInfo.Index("index_pricing_option_category_category_id", true, Arrays.asList("category_id")));
        final TableInfo _infoPricingOptionCategory = new TableInfo("pricing_option_category", _columnsPricingOptionCategory, _foreignKeysPricingOptionCategory, _indicesPricingOptionCategory);
        final TableInfo _existingPricingOptionCategory = TableInfo.read(_db, "pricing_option_category");
        if (! _infoPricingOptionCategory.equals(_existingPricingOptionCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "pricing_option_category(com.galrelor.brandedapp.feature.book.data.cache.CachedPricingOptionCategory).\n"
                  + " Expected:\n" + _infoPricingOptionCategory + "\n"
                  + " Found:\n" + _existingPricingOptionCategory);
        }
        // Fourteen columns, with menu_group_item_id at key position 1 and location_id at 2.
        final HashMap<String, TableInfo.Column> _columnsStaffPricingOption = new HashMap<String, TableInfo.Column>(14);
        // pricing_option_id has key position 0 here because this table is keyed by
        // menu_group_item_id and location_id.
        _columnsStaffPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("menu_group_item_id", new TableInfo.Column("menu_group_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("staff_id", new TableInfo.Column("staff_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("f_category_id", new TableInfo.Column("f_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("bookable_online", new TableInfo.Column("bookable_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("pricing_option_position", new TableInfo.Column("pricing_option_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false for menu_action_type, matching the only column declared without NOT
        // NULL in this table's CREATE statement.
        _columnsStaffPricingOption.put("menu_action_type", new TableInfo.Column("menu_action_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffPricingOption = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are parent table, ON DELETE action, ON UPDATE action, child columns and parent
        // columns, matching ON DELETE CASCADE ON UPDATE NO ACTION in the CREATE statement.
        _foreignKeysStaffPricingOption.add(new TableInfo.ForeignKey("pricing_option_category", "CASCADE", "NO ACTION", Arrays.asList("f_category_id"), Arrays.asList("category_id")));
        final HashSet<TableInfo.Index> _indicesStaffPricingOption = new HashSet<TableInfo.Index>(1);
        // false marks a non-unique index, matching CREATE INDEX without UNIQUE.
        _indicesStaffPricingOption.add(new TableInfo.Index("index_staff_pricing_option_f_category_id", false, Arrays.asList("f_category_id")));
        final TableInfo _infoStaffPricingOption = new TableInfo("staff_pricing_option", _columnsStaffPricingOption, _foreignKeysStaffPricingOption, _indicesStaffPricingOption);
        final TableInfo _existingStaffPricingOption = TableInfo.read(_db, "staff_pricing_option");
        if (! _infoStaffPricingOption.equals(_existingStaffPricingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "staff_pricing_option(com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption).\n"
                  + " Expected:\n" + _infoStaffPricingOption + "\n"
                  + " Found:\n" + _existingStaffPricingOption);
        }
        // Text primary key: source_id at position 1 and name at 2.
        final HashMap<String, TableInfo.Column> _columnsSocialMedia = new HashMap<String, TableInfo.Column>(6);
        _columnsSocialMedia.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // link and handle are nullable in both the CREATE statement and these descriptions.
        _columnsSocialMedia.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialMedia = new TableInfo("social_media", _columnsSocialMedia, _foreignKeysSocialMedia, _indicesSocialMedia);
        final TableInfo _existingSocialMedia = TableInfo.read(_db, "social_media");
        if (! _infoSocialMedia.equals(_existingSocialMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "social_media(com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount).\n"
                  + " Expected:\n" + _infoSocialMedia + "\n"
                  + " Found:\n" + _existingSocialMedia);
        }
        // Single-column key, so only location_id carries position 1.
        final HashMap<String, TableInfo.Column> _columnsBookingSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsBookingSettings.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingSettings.put("select_staff", new TableInfo.Column("select_staff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingSettings.put("allow_cancel_appointments", new TableInfo.Column("allow_cancel_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only nullable column of booking_settings.
        _columnsBookingSettings.put("external_ecommerce_link", new TableInfo.Column("external_ecommerce_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookingSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingSettings = new TableInfo("booking_settings", _columnsBookingSettings, _foreignKeysBookingSettings, _indicesBookingSettings);
        final TableInfo _existingBookingSettings = TableInfo.read(_db, "booking_settings");
        if (! _infoBookingSettings.equals(_existingBookingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "booking_settings(com.galrelor.brandedapp.feature.splash.data.cache.CachedLocationBookingSettings).\n"
                  + " Expected:\n" + _infoBookingSettings + "\n"
                  + " Found:\n" + _existingBookingSettings);
        }
        // Eight columns, all NOT NULL, keyed by location_id.
        final HashMap<String, TableInfo.Column> _columnsMenuItemType = new HashMap<String, TableInfo.Column>(8);
        _columnsMenuItemType.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("services", new TableInfo.Column("services", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("products", new TableInfo.Column("products", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("series", new TableInfo.Column("series", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("gift_certificates", new TableInfo.Column("gift_certificates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("contracts", new TableInfo.Column("contracts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("packages", new TableInfo.Column("packages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItemType.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItemType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuItemType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuItemType = new TableInfo("menu_item_type", _columnsMenuItemType, _foreignKeysMenuItemType, _indicesMenuItemType);
        final TableInfo _existingMenuItemType = TableInfo.read(_db, "menu_item_type");
        if (! _infoMenuItemType.equals(_existingMenuItemType)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_item_type(com.galrelor.brandedapp.feature.splash.data.cache.CachedMenuItemType).\n"
                  + " Expected:\n" + _infoMenuItemType + "\n"
                  + " Found:\n" + _existingMenuItemType);
        }
        // Nineteen columns, keyed by location_id alone.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(19);
        _columnsLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("street_1", new TableInfo.Column("street_1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("street_2", new TableInfo.Column("street_2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("state_code", new TableInfo.Column("state_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("postal_code", new TableInfo.Column("postal_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude use type REAL and are the only nullable columns here.
        _columnsLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("business_name", new TableInfo.Column("business_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        if (! _infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "location(com.galrelor.brandedapp.feature.location.data.cache.CachedLocation).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Three columns, keyed by location_id.
        final HashMap<String, TableInfo.Column> _columnsLocationAccess = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationAccess.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAccess.put("last_accessed", new TableInfo.Column("last_accessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAccess.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationAccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationAccess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationAccess = new TableInfo("location_access", _columnsLocationAccess, _foreignKeysLocationAccess, _indicesLocationAccess);
        final TableInfo _existingLocationAccess = TableInfo.read(_db, "location_access");
        if (! _infoLocationAccess.equals(_existingLocationAccess)) {
          return new RoomOpenHelper.ValidationResult(false, "location_access(com.galrelor.brandedapp.feature.location.data.cache.CachedLocationAccess).\n"
                  + " Expected:\n" + _infoLocationAccess + "\n"
                  + " Found:\n" + _existingLocationAccess);
        }
        // appointment_id at position 1 and location_id at 2, though location_id is declared
        // seventh.
        final HashMap<String, TableInfo.Column> _columnsAppointments = new HashMap<String, TableInfo.Column>(9);
        _columnsAppointments.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("total_price", new TableInfo.Column("total_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("total_currency_code", new TableInfo.Column("total_currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("confirmable", new TableInfo.Column("confirmable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointments = new HashSet<TableInfo.Index>(1);
        // Unique index expected on appointment_id, matching the index that backs the foreign key
        // of appointments_pricing_option.
        _indicesAppointments.add(new TableInfo.Index("index_appointments_appointment_id", true, Arrays.asList("appointment_id")));
        final TableInfo _infoAppointments = new TableInfo("appointments", _columnsAppointments, _foreignKeysAppointments, _indicesAppointments);
        final TableInfo _existingAppointments = TableInfo.read(_db, "appointments");
        if (! _infoAppointments.equals(_existingAppointments)) {
          return new RoomOpenHelper.ValidationResult(false, "appointments(com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointment).\n"
                  + " Expected:\n" + _infoAppointments + "\n"
                  + " Found:\n" + _existingAppointments);
        }
        // Fourteen columns; appointment_pricing_option_id at key position 1, location_id at 2.
        final HashMap<String, TableInfo.Column> _columnsAppointmentsPricingOption = new HashMap<String, TableInfo.Column>(14);
        _columnsAppointmentsPricingOption.put("appointment_pricing_option_id", new TableInfo.Column("appointment_pricing_option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("is_bookable", new TableInfo.Column("is_bookable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("is_staff_required", new TableInfo.Column("is_staff_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("end_date_time", new TableInfo.Column("end_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The two staff id columns are nullable INTEGERs.
        _columnsAppointmentsPricingOption.put("primary_staff_id", new TableInfo.Column("primary_staff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("secondary_staff_id", new TableInfo.Column("secondary_staff_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("gender_preference", new TableInfo.Column("gender_preference", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentsPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointmentsPricingOption = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from appointments, no action on update, linking appointment_id to
        // appointment_id.
        _foreignKeysAppointmentsPricingOption.add(new TableInfo.ForeignKey("appointments", "CASCADE", "NO ACTION", Arrays.asList("appointment_id"), Arrays.asList("appointment_id")));
        final HashSet<TableInfo.Index> _indicesAppointmentsPricingOption = new HashSet<TableInfo.Index>(1);
        _indicesAppointmentsPricingOption.add(new TableInfo.Index("index_appointments_pricing_option_appointment_id", false, Arrays.asList("appointment_id")));
        final TableInfo _infoAppointmentsPricingOption = new TableInfo("appointments_pricing_option", _columnsAppointmentsPricingOption, _foreignKeysAppointmentsPricingOption, _indicesAppointmentsPricingOption);
        final TableInfo _existingAppointmentsPricingOption = TableInfo.read(_db, "appointments_pricing_option");
        if (! _infoAppointmentsPricingOption.equals(_existingAppointmentsPricingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "appointments_pricing_option(com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentPricingOption).\n"
                  + " Expected:\n" + _infoAppointmentsPricingOption + "\n"
                  + " Found:\n" + _existingAppointmentsPricingOption);
        }
        // Sixteen columns, keyed by pricing_option_id and location_id.
        final HashMap<String, TableInfo.Column> _columnsPricingOption = new HashMap<String, TableInfo.Column>(16);
        _columnsPricingOption.put("pricing_option_id", new TableInfo.Column("pricing_option_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("min_price", new TableInfo.Column("min_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("max_price", new TableInfo.Column("max_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("min_duration", new TableInfo.Column("min_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("max_duration", new TableInfo.Column("max_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("f_category_id", new TableInfo.Column("f_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("bookable_online", new TableInfo.Column("bookable_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("pricing_option_position", new TableInfo.Column("pricing_option_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("menu_action_type", new TableInfo.Column("menu_action_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPricingOption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPricingOption = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign key shape as staff_pricing_option: f_category_id to
        // pricing_option_category.category_id with delete cascade.
        _foreignKeysPricingOption.add(new TableInfo.ForeignKey("pricing_option_category", "CASCADE", "NO ACTION", Arrays.asList("f_category_id"), Arrays.asList("category_id")));
        final HashSet<TableInfo.Index> _indicesPricingOption = new HashSet<TableInfo.Index>(1);
        _indicesPricingOption.add(new TableInfo.Index("index_pricing_option_f_category_id", false, Arrays.asList("f_category_id")));
        final TableInfo _infoPricingOption = new TableInfo("pricing_option", _columnsPricingOption, _foreignKeysPricingOption, _indicesPricingOption);
        final TableInfo _existingPricingOption = TableInfo.read(_db, "pricing_option");
        if (! _infoPricingOption.equals(_existingPricingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "pricing_option(com.galrelor.brandedapp.feature.book.data.cache.CachedPricingOption).\n"
                  + " Expected:\n" + _infoPricingOption + "\n"
                  + " Found:\n" + _existingPricingOption);
        }
        // Key positions follow the PRIMARY KEY clause, not declaration order.
        final HashMap<String, TableInfo.Column> _columnsAlarms = new HashMap<String, TableInfo.Column>(6);
        // domain_id is declared first but sits third in the primary key, hence position 3.
        _columnsAlarms.put("domain_id", new TableInfo.Column("domain_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("domain_type_id", new TableInfo.Column("domain_type_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("domain_subtype_id", new TableInfo.Column("domain_subtype_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("instant_ms", new TableInfo.Column("instant_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarms.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarms = new TableInfo("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
        final TableInfo _existingAlarms = TableInfo.read(_db, "alarms");
        if (! _infoAlarms.equals(_existingAlarms)) {
          return new RoomOpenHelper.ValidationResult(false, "alarms(com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarm).\n"
                  + " Expected:\n" + _infoAlarms + "\n"
                  + " Found:\n" + _existingAlarms);
        }
        // Ten columns keyed by menu_group_id; title and description are nullable.
        final HashMap<String, TableInfo.Column> _columnsMenuGroups = new HashMap<String, TableInfo.Column>(10);
        _columnsMenuGroups.put("menu_group_id", new TableInfo.Column("menu_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("menu_group_name", new TableInfo.Column("menu_group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("menu_group_title", new TableInfo.Column("menu_group_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("menu_group_position", new TableInfo.Column("menu_group_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("menu_group_description", new TableInfo.Column("menu_group_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("menu_group_icon_type", new TableInfo.Column("menu_group_icon_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("menu_group_section_id", new TableInfo.Column("menu_group_section_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("menu_group_path_segments", new TableInfo.Column("menu_group_path_segments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Column name as it stands in the CREATE statement; renaming either side alone fails
        // validation.
        _columnsMenuGroups.put("menu_group_location_acount", new TableInfo.Column("menu_group_location_acount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuGroups.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuGroups = new TableInfo("menu_groups", _columnsMenuGroups, _foreignKeysMenuGroups, _indicesMenuGroups);
        final TableInfo _existingMenuGroups = TableInfo.read(_db, "menu_groups");
        if (! _infoMenuGroups.equals(_existingMenuGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_groups(com.galrelor.brandedapp.feature.common.data.cache.result.CachedMenuGroup).\n"
                  + " Expected:\n" + _infoMenuGroups + "\n"
                  + " Found:\n" + _existingMenuGroups);
        }
        // Reached only after all thirteen tables compared equal; room_master_table is not checked
        // here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0c9bf17f3e55c844e5de3b4d8e44afff", "03a1fbab9a04002bb56cc2d43525ad9d");
    // Packs the context, database file name and the RoomOpenHelper callback into the configuration
    // the factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the database configuration decides which SQLite implementation backs the
    // helper; this class only supplies the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Same lazy single-instance scheme as getLocationDao, caching an AlarmDaoImpl in _alarmDao.
   */
  @Override
  public AlarmScheduler getAlarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDaoImpl(this);
        }
        return _alarmDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching an AppointmentDaoImpl in _appointmentDao.
   */
  @Override
  public AppointmentsDao getAppointmentDao() {
    if (_appointmentDao != null) {
      return _appointmentDao;
    } else {
      synchronized(this) {
        if(_appointmentDao == null) {
          _appointmentDao = new AppointmentDaoImpl(this);
        }
        return _appointmentDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching an AppointmentsPricingOptionsDaoImpl in _appointmentSettingsDao.
   */
  @Override
  public AppointmentsPricingOptionsDao getAppointmentSettingsDao() {
    if (_appointmentSettingsDao != null) {
      return _appointmentSettingsDao;
    } else {
      synchronized(this) {
        if(_appointmentSettingsDao == null) {
          _appointmentSettingsDao = new AppointmentsPricingOptionsDaoImpl(this);
        }
        return _appointmentSettingsDao;
      }
    }
  }

  /**
   * Same lazy scheme, caching a BookingSettingsDaoImpl in _splashSettingsDao; like every getter
   * here it locks on this database object.
   */
  @Override
  public BookingSettingsCache getSplashSettingsDao() {
    if (_splashSettingsDao != null) {
      return _splashSettingsDao;
    } else {
      synchronized(this) {
        if(_splashSettingsDao == null) {
          _splashSettingsDao = new BookingSettingsDaoImpl(this);
        }
        return _splashSettingsDao;
      }
    }
  }
}
