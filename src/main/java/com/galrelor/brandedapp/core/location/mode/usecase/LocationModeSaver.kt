/*
 * Derives the location mode from a location list and saves it through LocationModeStorage. The
 * work is wrapped in a deferred Completable, so nothing is stored until it is subscribed, and it
 * then runs on the IO scheduler.
 */
package com.galrelor.brandedapp.core.location.mode.usecase

import com.galrelor.brandedapp.core.location.mode.storage.LocationModeStorage
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class LocationModeSaver(private val locationModeStorage: LocationModeStorage) :
    Executable<List<LocationEntity>?, Completable> {

    override fun execute(param: List<LocationEntity>?): Completable {
        return if (param != null) {
            buildSaveCompletable(param)
        } else {
            // A null list is reported as an error through the Completable rather than thrown, so
            // it reaches the subscriber's error path.
            Completable.error(IllegalArgumentException())
        }
    }

    fun buildSaveCompletable(locations: List<LocationEntity>): Completable {
        return Completable.fromAction {
            // An empty list completes without writing, leaving any earlier mode in place. Example:
            // two locations give isSingleLocation false and store the first one's id and account
            // name.
            if (locations.isNotEmpty()) {
                val isSingleLocation = locations.size == 1
                val firstLocation = locations.first()
                locationModeStorage.setLocationMode(
                    isSingleLocation = isSingleLocation,
                    firstLocationId = firstLocation.id,
                    firstLocationAccountName = firstLocation.accountName
                )
            }
        }.subscribeOn(Schedulers.io())
    }
}
