/*
 * Room entity for one cached appointment row, keyed by id and carrying a timestamp from
 * TimestampedEntity. Prices and date-times are stored as strings, and status as a raw integer.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * The start_date_time index speeds queries that filter or order by start time; because the values
 * are strings, that ordering is textual.
 */
@Entity(
    indices = [Index(value = ["start_date_time"], name = "appointment_start_date_time")]
)
data class CachedAppointment(
    @PrimaryKey()
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "total_price")
    val totalPrice: String,
    @ColumnInfo(name = "total_currency_code")
    val totalCurrencyCode: String,
    @ColumnInfo(name = "start_date_time")
    val startDateTime: String,
    @ColumnInfo(name = "end_date_time")
    val endDateTime: String,
    @ColumnInfo(name = "status")
    val status: Int,
    @ColumnInfo(name = "location_id")
    val locationId: Long,
    @ColumnInfo(name = "confirmable")
    val confirmable: Boolean
): TimestampedEntity() {

    companion object
}
