/*
 * Converts an Android Location fix into a GeolocationEntity with the same coordinates.
 */
package com.galrelor.brandedapp.feature.location.mapper

import android.location.Location
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity

fun Location.toDomain() = GeolocationEntity(latitude, longitude)
