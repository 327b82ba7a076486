/*
 * Loads the list of locations, optionally with distances, for the search screen and exposes the
 * result as LiveData. A fixed filter combines the sort order with the two nullable selection flags
 * passed to the constructor, and every request uses that filter. The shared selection storage and
 * repository go to the LocationSelectionViewModel base class.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.feature.location.distance.LocationSortOrder
import com.galrelor.brandedapp.feature.location.list.LocationsWithDistanceUseCase
import com.galrelor.brandedapp.feature.location.list.model.LocationsWithDistance
import com.galrelor.brandedapp.feature.location.params.LocationDetailsRequest
import com.galrelor.brandedapp.feature.location.params.LocationFilterParams
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.viewmodels.LocationSelectionViewModel

/**
 * allowNoSelection and allowMultiple go into the filter unchanged, nulls included.
 */
class LocationSearchViewModel(
    locationSelectionStorage: EditableLocationSelection,
    locationRepository: LocationRepository,
    private val getLocations: LocationsWithDistanceUseCase,
    private val allowNoSelection: Boolean?,
    private val allowMultiple: Boolean?
) : LocationSelectionViewModel(locationSelectionStorage, locationRepository) {

    /**
     * Country, state and name sorting are all switched on, in this order.
     */
    private val locationFilter = LocationFilterParams(
        listOf(
            LocationSortOrder.COUNTRY to true,
            LocationSortOrder.STATE to true,
            LocationSortOrder.NAME to true
        ),
        allowNoSelection,
        allowMultiple
    )

    private val mutableLocations = MutableLiveData<Result<LocationsWithDistance>>()
    val locationsLiveData: LiveData<Result<LocationsWithDistance>> = mutableLocations

    private fun handleLocations(result: Result<LocationsWithDistance>) {
        mutableLocations.value = result
    }

    fun loadLocations(withDistance: Boolean) {
        // Fetches only while nothing has been stored yet. Once any result is present, an error
        // included, later calls do nothing, and a different withDistance is ignored. The check
        // reads the LiveData value, so it blocks only after something has been set there.
        if (locationsLiveData.value == null) {
            disposables.add(getLocations
                .execute(LocationDetailsRequest(withDistance, locationFilter))
                .compose(ResultTransformer())
                .subscribe(::handleLocations)
            )
        }
    }
}
