package com.galrelor.brandedapp.feature.appointments.dao

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSlot
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointmentPricingOption
import com.galrelor.brandedapp.feature.appointments.cache.mapping.toCacheSlot

@Dao
abstract class AppointmentsPricingOptionsDao : BaseDao<CachedAppointmentPricingOption>() {
    private val tableName = "appointments_pricing_option"

    companion object

    @Query("DELETE FROM appointments_pricing_option WHERE appointment_id = :appointmentId")
    abstract fun deletePricingOptions(appointmentId: Long)

    /**
     * Each slot becomes one cached row tagged with appointmentId. The appointment's earlier rows are
     * deleted first, so a slot that is no longer given does not stay cached.
     */
    fun replacePricingOptions(appointmentPricingOptions: List<AppointmentSlot>, appointmentId: Long) {
        val cachedItems = appointmentPricingOptions.map { it.toCacheSlot(appointmentId) }
        deletePricingOptions(appointmentId)
        upsertAll(cachedItems)
    }
}
