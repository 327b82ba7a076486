/*
 * Pairs locations with the user position used to order them; a null position means the list was
 * left unsorted.
 */
package com.galrelor.brandedapp.feature.location.list.model

import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity

data class LocationsWithDistance(
    val userLocation: GeolocationEntity?,
    val locations: List<LocationEntity>
)
