package com.galrelor.brandedapp.feature.location.repository

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.feature.location.selection.ResettableSelectionState
import com.galrelor.brandedapp.ui.PreferenceDelegate.DefaultPreferenceDelegateFactory
import com.galrelor.brandedapp.ui.PreferenceDelegate.PreferenceDelegateFactory

/**
 * Detects when the client manually changes from location to another.
 * The change flag is persisted in shared preferences under "locationChangeOccurred".
 */
internal class LocationChangeTracker(
    sharedPreferences: SharedPreferences,
    preferenceFactory: PreferenceDelegateFactory
) : ResettableSelectionState {
    var hasChangedLocations: Boolean by preferenceFactory.create(
        sharedPreferences,
        "locationChangeOccurred",
        false
    )

    constructor(
        sharedPreferences: SharedPreferences,
        locationSelectionProvider: LocationSelection,
        preferenceFactory: PreferenceDelegateFactory = DefaultPreferenceDelegateFactory
    ) : this(sharedPreferences, preferenceFactory) {
        observeLocationSelection(locationSelectionProvider)
    }

    @SuppressLint("CheckResult")
    private fun observeLocationSelection(locationSelectionProvider: LocationSelection) {
        // This id starts as the selection at construction and then follows the last one seen;
        // a move from -1 never counts as a change.
        var previousLocationId = locationSelectionProvider.location?.selectedLocationId ?: -1L
        locationSelectionProvider.observeLocation().distinctUntilChanged()
            .subscribe {
                // -1 marks a cleared or not yet made selection
                if (it.selectedLocationId == -1L) {
                    onLocationCleared()
                } else if (previousLocationId != -1L && previousLocationId != it.selectedLocationId) {
                    onLocationChanged()
                }
                previousLocationId = it.selectedLocationId
            }
    }

    override fun reset() {
        setChanged(false)
    }

    override fun clearSelected() = reset()

    /**
     * The stored flag: a change was made and not yet acknowledged.
     */
    override val isSelected: Boolean
        get() = hasChangedLocations

    override val isAvailable: Boolean
        get() = !hasChangedLocations

    /**
     * This reads the in-memory flag, which starts false for each instance even when the stored
     * flag is true. reset() clears both flags.
     */
    override val isBlocked: Boolean
        get() = hasChanged

    private var hasChanged = false

    private fun onLocationCleared() {
        setChanged(false)
    }

    private fun onLocationChanged() {
        setChanged(true)
    }

    /**
     * Updates the stored flag and the in-memory flag together.
     */
    private fun setChanged(b: Boolean) {
        hasChangedLocations = b
        hasChanged = b
    }

    companion object
}
