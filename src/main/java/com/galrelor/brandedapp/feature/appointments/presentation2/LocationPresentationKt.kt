/*
 * Copies a location entity into the location info view, formatting the address with the address
 * mapper.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.presentation.LocationInfo
import com.galrelor.brandedapp.feature.location.distance.LocationEntity

fun LocationEntity.toPresentation(): LocationInfo {
    return LocationInfo(
            id = id,
            businessName = businessName,
            locationName = accountName,
            phone = phone.trim(' '),
            address = address.toPresentation())
}
