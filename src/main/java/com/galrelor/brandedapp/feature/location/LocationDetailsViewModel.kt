/*
 * Loads the details of one location and publishes them, the location's coordinates and two UI
 * flags as LiveData. loadLocationDetails builds its request from locationId and address, which
 * come through the delegated selection interfaces, and passes each result to
 * handleLocationDetails. That handler stores the result. On success it fills in the coordinates,
 * either from the API data or from a geocoder search, and then refreshes the flags. markOpened and
 * clearSelected wrap the delegated versions so that the matching flag drops to false at once,
 * without a reload.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.core.location.mode.storage.LocationModeReader
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.list.GetLocationDetails
import com.galrelor.brandedapp.feature.location.list.model.LocationDetails
import com.galrelor.brandedapp.feature.location.format.toParam
import com.galrelor.brandedapp.feature.location.params.GetLocationDetailsParam
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationSearch
import com.galrelor.brandedapp.feature.location.selection.ResettableSelectionState
import com.galrelor.brandedapp.feature.location.selection.liveLocationSelection
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import timber.log.Timber

class LocationDetailsViewModel(
    private val getLocationDetails: GetLocationDetails,
    private val geoCoderRepository: LocationSearch,
    private val cf2Repository: WebUrls,
    private val getLocationMode: LocationModeProvider,
    private val locationSelectionStorage: EditableLocationSelection,
    private val locationChangeSessionStorage: ResettableSelectionState
) : BaseViewModel(),
    EditableLocationSelection by locationSelectionStorage,
    LocationModeReader by getLocationMode,
    ResettableSelectionState by locationChangeSessionStorage {

    /**
     * Holds whatever the details fetch last emitted through ResultTransformer, including results
     * that are not a success.
     */
    private val detailsResult = MutableLiveData<Result<LocationDetails>>()
    val detailsLiveData: LiveData<Result<LocationDetails>> = detailsResult

    /**
     * Set only after a successful details result, so it stays unset if the details never succeed.
     */
    private val coordinatesResult = MutableLiveData<Result<GeolocationEntity>>()
    val coordinatesLiveData: LiveData<Result<GeolocationEntity>> = coordinatesResult

    /**
     * Holds the inverse of isOpen after a successful load, and markOpened forces it to false.
     */
    private val locationEnabled = MutableLiveData<Boolean>()
    val locationEnabledLiveData: LiveData<Boolean> = locationEnabled

    /**
     * Holds isSelected after a successful load, and clearSelected forces it to false.
     */
    private val changeAllowed = MutableLiveData<Boolean>()
    val changeAllowedLiveData: LiveData<Boolean> = changeAllowed

    val currentLocation = liveLocationSelection(disposables)

    private fun handleCoordinates(result: Result<GeolocationEntity>) {
        coordinatesResult.value = result
    }

    private fun handleLocationDetails(result: Result<LocationDetails>) {
        detailsResult.value = result
        if (result is Result.Success) {
            val location = result.data.location
            // Coordinates in the API response are published directly. Otherwise the address is
            // converted with toParam and geocoded, and the search result reaches
            // coordinatesLiveData later.
            if (location.geolocation == null) {
                Timber.d("Loading coordinates from GeoCoder")
                geoCoderRepository
                    .search(location.address.toParam())
                    .compose(ResultTransformer())
                    .subscribe(::handleCoordinates)
            } else {
                Timber.d("Coordinates returned by API")
                handleCoordinates(Result.success(location.geolocation))
            }
            // With a single location both flags keep their earlier values, which stay null if they
            // were never set.
            if (!isSingleLocation) {
                locationEnabled.value = !isOpen
                changeAllowed.value = isSelected
            }
        }
    }

    fun loadLocationDetails() {
        disposables.add(getLocationDetails
            .fetchLocationDetails(GetLocationDetailsParam(locationId, address))
            .compose(ResultTransformer())
            .subscribe(::handleLocationDetails)
        )
    }

    override fun markOpened() {
        locationSelectionStorage.markOpened()
        locationEnabled.value = false
    }

    override fun clearSelected() {
        locationChangeSessionStorage.clearSelected()
        changeAllowed.value = false
    }
}
