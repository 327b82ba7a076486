/*
 * Reads and writes booking settings rows through Room's abstract queries, with concrete helpers on
 * top: lookup by an optional location id, clearing, and a save that maps the entity to a row and
 * then inserts or updates it.
 */
package com.galrelor.brandedapp.feature.splash.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galrelor.brandedapp.feature.splash.data.cache.BookingSettings
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.splash.local.cache.mapping.toCache
import io.reactivex.Maybe

/**
 * The `booking_settings` table. Room's part is in [BookingSettingsDaoImpl].
 */
@Dao
abstract class BookingSettingsCache {

    /**
     * With no ORDER BY, which stored row comes back is not fixed; an empty table completes the
     * Maybe without a value.
     */
    @Query("SELECT * FROM booking_settings LIMIT 1")
    abstract fun getSettings(): Maybe<BookingSettings>

    @Query("SELECT * FROM booking_settings WHERE location_id = :locationId")
    abstract fun getByLocationId(locationId: Long): Maybe<BookingSettings>

    @Query("DELETE FROM booking_settings")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(settings: BookingSettings): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(settings: BookingSettings): Int

    /**
     * The settings of that location, or of any stored location when the id is null.
     */
    fun getBookingSettings(locationId: Long?): Maybe<BookingSettings> =
        if (locationId == null) getSettings() else getByLocationId(locationId)

    fun clearBookingSettings() = deleteAll()

    fun saveBookingSettings(settings: LocationBookingSettingsEntity) {
        val cached = settings.toCache()
        // IGNORE makes a conflicting insert return -1 instead of throwing, and only in that case
        // is the existing row updated.
        if (insert(cached) == -1L) {
            update(cached)
        }
    }
}
