/*
 * Decides whether any locations exist by asking the repository for a location count, and publishes
 * true when the count is above zero. A failed request becomes false, so viewed never carries an
 * error.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.feature.location.params.DefaultPagedLocationParams
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.viewmodels.BaseViewModel

class LocationViewedStore(
    private val locationRepository: LocationRepository,
    private val locationSelectionStorage: EditableLocationSelection
) : BaseViewModel(),
    EditableLocationSelection by locationSelectionStorage {
    /**
     * The same parameter object is reused for every count request.
     */
    private val emptyState = DefaultPagedLocationParams(-1)

    private val mutableViewed = MutableLiveData<Boolean>()
    val viewed: LiveData<Boolean> = mutableViewed

    /**
     * postValue lets the subscription emit on any thread, and observers receive the value on the
     * main thread.
     */
    private fun handleViewed(isViewed: Boolean) {
        mutableViewed.postValue(isViewed)
    }

    fun initViewedState() {
        disposables.add(locationRepository.getLocationCount(emptyState)
            .map { itemCount -> itemCount > 0 }
            .onErrorReturnItem(false)
            .subscribe(::handleViewed)
        )
    }
}
