/*
 * Emits the locations that match the filter params, ordered by distance from the user when asked.
 * Without refresh, each fetched list is emitted unchanged with no user position. With refresh,
 * each position from the location feed triggers a new fetch, which is sorted nearest first and
 * paired with that position. If the feed raises LocationUnavailableException, the unsorted stream
 * takes over; other errors are passed on.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.data.repository.LocationUnavailableException
import com.galrelor.brandedapp.feature.location.distance.DistanceUnit
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.list.model.LocationsWithDistance
import com.galrelor.brandedapp.feature.location.params.LocationDetailsRequest
import com.galrelor.brandedapp.feature.location.params.LocationFilterParams
import com.galrelor.brandedapp.feature.location.selection.LocationFeed
import io.reactivex.Observable

class LocationsWithDistanceUseCase(
    private val getLocations: GetLocations,
    private val userLocationRepository: LocationFeed
) :
    Executable<LocationDetailsRequest, Observable<LocationsWithDistance>> {

    /**
     * A null request gives an erroring stream instead of throwing, so the caller sees the failure
     * through onError.
     */
    override fun execute(request: LocationDetailsRequest?): Observable<LocationsWithDistance> =
        request?.let { fetchLocations(refresh = it.refresh, params = it.params) }
            ?: Observable.error(IllegalArgumentException())

    fun fetchLocations(
        refresh: Boolean,
        params: LocationFilterParams,
    ): Observable<LocationsWithDistance> {
        // Pairs each fetched list with a null user position. It is returned directly when refresh
        // is false and is also the fallback on the refresh path.
        val defaultStream: Observable<LocationsWithDistance> =
            getLocations.fetchLocations(params = params)
                .map { entities -> LocationsWithDistance(userLocation = null, locations = entities) }

        if (refresh) {
            // switchMap drops the fetch for an older position when a newer one arrives, so only
            // the list sorted for the latest position is emitted.
            val locationsListStream = userLocationRepository.getLocations()
                .switchMap { userLocation ->
                    sortLocationsByDistance(
                        observable = getLocations.fetchLocations(params),
                        userLocation = userLocation
                    )
                        .map { sorted ->
                            LocationsWithDistance(userLocation = userLocation, locations = sorted)
                        }
                }

            // Without a user location, fall back to the unsorted locations
            return locationsListStream.onErrorResumeNext { throwable: Throwable ->
                when (throwable) {
                    is LocationUnavailableException -> defaultStream
                    else -> Observable.error(throwable)
                }
            }
        }

        return defaultStream
    }

    // Locations without a geolocation are sorted last
    private fun sortLocationsByDistance(
        observable: Observable<List<LocationEntity>>,
        userLocation: GeolocationEntity
    ): Observable<List<LocationEntity>> = observable
        .map { unsortedLocations ->
            unsortedLocations.sortedWith { locationA, locationB ->
                val distanceA =
                    locationA.geolocation?.let { userLocation.distanceTo(it, DistanceUnit.KILOMETERS) }
                        ?: Double.MAX_VALUE
                val distanceB =
                    locationB.geolocation?.let { userLocation.distanceTo(it, DistanceUnit.KILOMETERS) }
                        ?: Double.MAX_VALUE

                // Ascending order puts the nearest location first, and sortedWith is stable, so
                // equal distances keep their fetch order. For example, A at 3.2 km, B with no
                // geolocation and C at 1.5 km sort as C, A, B.
                distanceA.compareTo(distanceB)
            }
        }
}
