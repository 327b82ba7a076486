/*
 * Loads the operating hours for the selected location and exposes them as LiveData of Result.
 * locationId comes from the delegated LocationSelection, so loadHours reads whichever location
 * that provider holds when it is called. Each call adds another subscription to the shared
 * disposables, and every result that arrives overwrites hours, including a late one from an
 * earlier call.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.list.GetLocationSettingsList
import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.viewmodels.BaseViewModel

class LocationHoursViewModel(
    private val getLocationHours: GetLocationSettingsList,
    private val locationSelectionProvider: LocationSelection
) : LocationSelection by locationSelectionProvider, BaseViewModel() {
    private val hoursResult: MutableLiveData<Result<List<HourOfOperationEntity>>> = MutableLiveData()
    /**
     * Read-only view of hoursResult, so only this class can write it.
     */
    val hours: LiveData<Result<List<HourOfOperationEntity>>> = hoursResult

    private fun handleHours(result: Result<List<HourOfOperationEntity>>) {
        // setValue requires the main thread.
        hoursResult.value = result
    }

    fun loadHours() {
        disposables.add(
            getLocationHours.fetchLocationSettingsList(locationId)
                .compose(ResultTransformer())
                .subscribe(::handleHours)
        )
    }
}
