/*
 * Converts a platform geocoder Address into a latitude and longitude geolocation entity.
 */
package com.galrelor.brandedapp.feature.location.geocode

import android.location.Address
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity

fun Address.toEntity() = GeolocationEntity(latitude, longitude)
