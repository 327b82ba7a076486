/*
 * Loads the hours-of-operation list for one location from the repository on the IO scheduler. A
 * null id is rejected with IllegalArgumentException before the repository is called.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GetLocationSettingsList(
    private val locationRepository: LocationRepository
) : Executable<Long?, Observable<List<HourOfOperationEntity>>> {

    override fun execute(param: Long?): Observable<List<HourOfOperationEntity>> {
        return if (param == null) {
            Observable.error(IllegalArgumentException())
        } else {
            fetchLocationSettingsList(param)
        }
    }

    fun fetchLocationSettingsList(locationId: Long): Observable<List<HourOfOperationEntity>> {
        // The repository call returns HourOfOperationEntity items for the given location, and it
        // is subscribed on the IO scheduler.
        return locationRepository.getCategoryLocations(locationId)
            .subscribeOn(Schedulers.io())
    }
}
