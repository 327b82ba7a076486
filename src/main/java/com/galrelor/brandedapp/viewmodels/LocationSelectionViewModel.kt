/*
 * Saves a chosen location in two ways: it marks the location as a favorite through the repository
 * and updates the local selection storage.
 */
package com.galrelor.brandedapp.viewmodels

import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationRepository

open class LocationSelectionViewModel(
    val locationSelectionStorage: EditableLocationSelection,
    private val locationRepository: LocationRepository
) : BaseViewModel() {

    fun saveLocation(id: Long, accountName: String, locationName: String, phone: String) {
        // onErrorComplete turns a failure into completion, so a failed favorite call raises no
        // error to this subscriber.
        locationRepository
            .favoriteLocation(id)
            .onErrorComplete()
            .subscribe()

        // The local update does not depend on how the favorite call turns out.
        locationSelectionStorage.updateLocation(id, accountName, locationName, phone)
    }
}
