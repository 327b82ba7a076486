/*
 * Room entity for one pricing option booked within a cached appointment, linked to its parent
 * through appointment_id. Staff ids are nullable, so an option may have no primary or secondary
 * staff, and the gender preference is stored as a raw id.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * Deferred means the foreign key is checked at transaction commit, so options may be inserted
 * before their appointment in the same transaction. CASCADE deletes every option when its
 * appointment row is deleted. The appointment_id index serves these checks and the relation
 * lookup.
 */
@Entity(
    indices = [Index(value = ["appointment_id"], name = "pricing_option_by_appointment")],
    foreignKeys = [
        ForeignKey(
            entity = CachedAppointment::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("appointment_id"),
            deferred = true,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class CachedAppointmentPricingOption(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "appointment_id")
    val appointmentId: Long,
    @ColumnInfo(name = "pricing_option_id")
    val pricingOptionId: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "bookable")
    val isBookable: Boolean,
    @ColumnInfo(name = "staff_required")
    val isStaffRequired: Boolean,
    @ColumnInfo(name = "start_date_time")
    val startDateTime: String,
    @ColumnInfo(name = "end_date_time")
    val endDateTime: String,
    @ColumnInfo(name = "location_id")
    val locationId: Long,
    @ColumnInfo(name = "primary_staff_id")
    val primaryStaffId: Long?,
    @ColumnInfo(name = "secondary_staff_id")
    val secondaryStaffId: Long?,
    @ColumnInfo(name = "gender_preference_id")
    val genderPreferenceId: Long
): TimestampedEntity() {
    companion object
}
