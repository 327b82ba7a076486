/*
 * Describes one business location with its address, contact details, locale and a geolocation that
 * may be null.
 */
package com.galrelor.brandedapp.feature.location.distance

import java.util.Locale

data class LocationEntity(
    val id: Long,
    val accountName: String,
    val address: AddressEntity,
    val businessName: String,
    val locale: Locale,
    val description: String,
    val email: String,
    val phone: String,
    val website: String,
    val geolocation: GeolocationEntity?
)
