package com.galrelor.brandedapp.feature.appointments.dao

import androidx.room.Dao
import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSlot
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointmentPricingOption
import com.galrelor.brandedapp.feature.appointments.cache.mapping.toCacheSlot

@Dao
abstract class AppointmentsPricingOptionsDao : BaseDao<CachedAppointmentPricingOption>() {
    private val tableName = "appointments_pricing_option"

    companion object

    /**
     * Each slot becomes one cached row tagged with appointmentId. The rows are upserted, so slots
     * written earlier are inserted again or overwritten.
     */
    fun replacePricingOptions(appointmentPricingOptions: List<AppointmentSlot>, appointmentId: Long) {
        val cachedItems = appointmentPricingOptions.map { it.toCacheSlot(appointmentId) }
        upsertAll(cachedItems)
    }
}
