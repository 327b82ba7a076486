package com.galrelor.brandedapp.core.location.mode.usecase

import com.galrelor.brandedapp.core.location.mode.storage.LocationModeReader
import com.galrelor.brandedapp.core.location.mode.storage.LocationModeStorage
import com.galrelor.brandedapp.core.location.mode.usecase.model.LocationMode
import com.galrelor.brandedapp.core.domain.function.Invocable

/**
 * Reads go straight to storage through delegation. invoke only bundles the three stored values
 * into one LocationMode snapshot (execute calls invoke).
 */
class LocationModeProvider(private val locationModeStorage: LocationModeStorage) :
    Invocable<Unit, LocationMode>, LocationModeReader by locationModeStorage {

    override fun invoke(param: Unit?): LocationMode {
        val isSingleLocation = locationModeStorage.isSingleLocation
        val firstLocationId = locationModeStorage.firstLocationId
        val firstLocationAccountName = locationModeStorage.firstLocationAccountName
        return LocationMode(isSingleLocation, firstLocationId, firstLocationAccountName)
    }
}
