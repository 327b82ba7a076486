/*
 * Booking options for one location, with non-null flags and a Long id.
 */
package com.galrelor.brandedapp.feature.splash.entity

data class LocationBookingSettingsEntity(
    val locationId: Long,
    val selectStaff: Boolean,
    val allowCancelAppointments: Boolean,
    val externalECommerceLink: String?
)
