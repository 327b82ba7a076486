/*
 * Room query result for one pricing option together with its primary and secondary staff rows,
 * each matched by staff id. Equality and hashing cover the option and both staff lists, and the
 * timestamp comes from the embedded option.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache

import androidx.room.Embedded
import androidx.room.Relation
import com.galrelor.brandedapp.core.cache.Identifiable
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff

class JoinAppointmentPricingOption: Identifiable {
    /**
     * Room fills this when the row is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Embedded
    lateinit var appointmentPricingOption: CachedAppointmentPricingOption

    /**
     * The entity argument lets Room query the CachedStaff table; a null primary_staff_id matches
     * no row, which leaves this list empty.
     */
    @Relation(
        parentColumn = "primary_staff_id",
        entityColumn = "id",
        entity = CachedStaff::class
    )
    var primaryStaff: List<CachedStaff> = emptyList()

    @Relation(
        parentColumn = "secondary_staff_id",
        entityColumn = "id",
        entity = CachedStaff::class
    )
    var secondaryStaff: List<CachedStaff> = emptyList()

    // Delegates to the embedded entity's base-class value.
    override fun getTimestamp(): Long = appointmentPricingOption.getTimestamp()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JoinAppointmentPricingOption

        if (appointmentPricingOption != other.appointmentPricingOption) return false
        if (primaryStaff != other.primaryStaff) return false
        if (secondaryStaff != other.secondaryStaff) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointmentPricingOption.hashCode()
        result = 31 * result +primaryStaff.hashCode()
        result = 31 * result +secondaryStaff.hashCode()
        return result
    }
}
