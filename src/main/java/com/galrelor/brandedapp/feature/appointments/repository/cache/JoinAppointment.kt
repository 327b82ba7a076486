/*
 * Room query result that assembles an appointment with its related rows: the embedded appointment
 * columns, its pricing options (each expanded with staff by JoinAppointmentPricingOption), and the
 * locations whose id equals the appointment's location_id. Equality and hashing compare all three
 * parts by value, and the timestamp comes from the embedded appointment.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache

import androidx.room.Embedded
import androidx.room.Relation
import com.galrelor.brandedapp.core.cache.Identifiable
import com.galrelor.brandedapp.feature.location.cache.CachedLocation

class JoinAppointment: Identifiable {
    /**
     * Room sets this when the row is read; equals, hashCode and getTimestamp throw
     * UninitializedPropertyAccessException if called before that.
     */
    @Embedded
    lateinit var appointment: CachedAppointment

    @Relation(
        parentColumn = "id",
        entityColumn = "appointment_id",
        entity = CachedAppointmentPricingOption::class
    )
    var pricingOptions: List<JoinAppointmentPricingOption> = emptyList()

    @Relation(
        parentColumn = "location_id",
        entityColumn = "id",
        entity = CachedLocation::class
    )
    var locations: List<CachedLocation> = emptyList()

    // Delegates to the embedded entity's base-class value.
    override fun getTimestamp(): Long = appointment.getTimestamp()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JoinAppointment

        if (appointment != other.appointment) return false
        if (pricingOptions != other.pricingOptions) return false
        if (locations != other.locations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointment.hashCode()
        result = 31 * result + pricingOptions.hashCode()
        result = 31 * result + locations.hashCode()
        return result
    }
}
