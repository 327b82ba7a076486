/*
 * Finds a single location by id in the full list from GetLocations, loaded with default filter
 * parameters. A null id fails at once with IllegalArgumentException.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.LocationFilterParams
import io.reactivex.Observable
import io.reactivex.functions.Function

class GetLocationById(private val getLocations: GetLocations
) : Executable<Long?, Observable<LocationEntity>> {

    override fun execute(param: Long?): Observable<LocationEntity> {
        return if (param == null) {
            Observable.error(IllegalArgumentException())
        } else {
            fetchLocation(param)
        }
    }

    fun fetchLocation(locationId: Long): Observable<LocationEntity> {
        val params = LocationFilterParams()
        // Each list emission is searched again, so a later list that lacks the id ends the stream
        // with an error.
        return getLocations.execute(params)
            .map(LocationIdMatcher(locationId))
    }

    class LocationIdMatcher(private val locationId: Long) : Function<List<LocationEntity>, LocationEntity> {

        /**
         * For ids [3, 7] and locationId 5, find returns null and the throw becomes an onError
         * carrying "Location with LocationId 5 not found".
         */
        override fun apply(locations: List<LocationEntity>): LocationEntity {
            return locations.find { it.id == locationId }
                ?: throw IllegalArgumentException("Location with LocationId $locationId not found")
        }
    }
}
