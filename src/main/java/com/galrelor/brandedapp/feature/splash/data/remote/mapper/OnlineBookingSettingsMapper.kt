/*
 * Turns the server's booking settings into a domain entity for a given location id and fills in
 * absent flags: staff selection defaults to true and cancelling appointments defaults to false.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.mapper

import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity

internal fun OnlineBookingSettings.toDomain(locationId: Long): LocationBookingSettingsEntity {
    return LocationBookingSettingsEntity(
        locationId = locationId,
        selectStaff = SelectTechnician ?: true,
        allowCancelAppointments = AllowCancelAppointments ?: false,
        externalECommerceLink = ExternalEcommerceLink
    )
}
