/*
 * Reads the location mode once at construction to decide whether the app runs with a single
 * location, and exposes that result. In that mode it immediately stores the mode's first location
 * id and account name as the selection. The name and phone already held in the selection storage
 * are kept.
 */
package com.galrelor.brandedapp.feature.navigation

import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.viewmodels.LocationSelectionViewModel

class LocationNavigationViewModel(
    private val getLocationMode: LocationModeProvider,
    locationSelectionStorage: EditableLocationSelection,
    locationRepository: LocationRepository
) : LocationSelectionViewModel(locationSelectionStorage, locationRepository) {

    private val locationModeEnabled: Boolean
    val isLocationModeEnabled get() = locationModeEnabled

    init {
        // execute is called again inside refreshLocations, so the mode is read twice when
        // single-location mode is on.
        locationModeEnabled = getLocationMode.execute().isSingleLocation

        if (locationModeEnabled) {
            refreshLocations()
        }
    }

    // In single-location mode the mode's location is saved as the selected one
    private fun refreshLocations() {
        getLocationMode.execute().also { mode ->
            saveLocation(mode.firstLocationId, mode.firstLocationAccountName, locationSelectionStorage.name, locationSelectionStorage.phone)
        }
    }
}
