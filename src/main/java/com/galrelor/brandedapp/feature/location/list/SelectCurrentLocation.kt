/*
 * Loads all locations and checks them against the stored selection before passing the list
 * downstream. An empty list becomes an IllegalStateException. A stored id that matches no returned
 * location triggers retry on the selection storage, but the list is still emitted. Each emitted
 * list also starts an update of the location mode.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeSaver
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import io.reactivex.Observable

class SelectCurrentLocation(
    private val locationRepository: LocationRepository,
    private val updateLocationMode: LocationModeSaver,
    private val locationSelectionStorage: EditableLocationSelection
) : Executable<Unit, Observable<List<LocationEntity>>> {

    override fun execute(param: Unit?): Observable<List<LocationEntity>> {
        // flatMap runs this check again for every list the repository emits.
        return locationRepository.getAllLocations().flatMap { locations ->
                when {
                    locations.isEmpty() -> {
                        Observable.error<List<LocationEntity>>(IllegalStateException("App has no valid locations"))
                    }
                    // A stored locationId equal to any location's id counts as a match and skips
                    // the retry.
                    locations.none { location -> location.id == locationSelectionStorage.locationId } -> {
                        // the stored selection matches none of the returned locations
                        locationSelectionStorage.retry()
                        Observable.just(locations)
                    }
                    else -> {
                        Observable.just(locations)
                    }
                }
            }
            .doOnNext {
                // This subscription is fire-and-forget and its disposable is not kept.
                // onErrorComplete turns failures into completion, so they never reach this stream.
                updateLocationMode.execute(it).onErrorComplete().subscribe()
            }
    }
}
