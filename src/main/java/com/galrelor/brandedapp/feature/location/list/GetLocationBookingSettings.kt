/*
 * Fetches booking settings for one location from the repository, with the subscription work moved
 * to the IO scheduler.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GetLocationBookingSettings(
    private val locationRepository: LocationRepository
) : Executable<Long?, Observable<LocationBookingSettingsEntity>> {

    /**
     * Unlike the other use cases here, a null id is passed on to the repository rather than turned
     * into an error.
     */
    override fun execute(param: Long?): Observable<LocationBookingSettingsEntity> {
        return fetchBookingSettings(param)
    }

    fun fetchBookingSettings(locationId: Long?): Observable<LocationBookingSettingsEntity> {
        // subscribeOn makes the repository's upstream work run on the IO scheduler, whichever
        // thread subscribes.
        return locationRepository.getLocationBookingSettings(locationId = locationId)
            .subscribeOn(Schedulers.io())
    }
}
