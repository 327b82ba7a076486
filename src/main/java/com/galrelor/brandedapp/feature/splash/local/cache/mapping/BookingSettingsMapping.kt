/*
 * Converts between the booking settings row and its entity field by field, including the link
 * field whose name differs in case.
 */
package com.galrelor.brandedapp.feature.splash.local.cache.mapping

import com.galrelor.brandedapp.feature.splash.data.cache.BookingSettings
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity

/**
 * Maps externalEcommerceLink to externalECommerceLink; toCache below undoes it.
 */
fun BookingSettings.toEntity() = LocationBookingSettingsEntity(
    locationId = locationId,
    selectStaff = selectStaff,
    allowCancelAppointments = allowCancelAppointments,
    externalECommerceLink = externalEcommerceLink
)

fun LocationBookingSettingsEntity.toCache() = BookingSettings(
    locationId = locationId,
    selectStaff = selectStaff,
    allowCancelAppointments = allowCancelAppointments,
    externalEcommerceLink = externalECommerceLink
)
