package com.galrelor.brandedapp.feature.splash.data.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

/**
 * Row of the `booking_settings` table, keyed by location_id.
 */
data class BookingSettings(
    val locationId: Long,
    val selectStaff: Boolean,
    val allowCancelAppointments: Boolean,
    val externalEcommerceLink: String?
) : TimestampedEntity()
