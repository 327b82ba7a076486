/*
 * Keeps the chosen location's id, names, phone and an opened flag in SharedPreferences, and
 * mirrors the four selection fields in a BehaviorProcessor. Every getter reads preferences fresh.
 * updateLocation and clear write with apply and then push a re-read snapshot, so observers and
 * getters agree. The retry, dismiss and resetSelection paths all end in the same clear.
 */
package com.galrelor.brandedapp.feature.location.selection

import android.content.SharedPreferences
import com.galrelor.brandedapp.feature.location.distance.LocationSelectionEntity
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * The selected location, kept in its own preference file. No selection is the id -1 with empty
 * names; [observeLocation] starts with the stored selection and emits each change.
 */
class SharedPreferencesLocationSelection(private val sharedPreferences: SharedPreferences) :
    EditableLocationSelection {

    /**
     * Seeded from preferences at construction, so a new subscriber gets the stored selection, or
     * the empty one, at once.
     */
    private val selection = BehaviorProcessor.createDefault(readSelection())

    /**
     * Null when no id is stored, because readSelection then carries NO_LOCATION.
     */
    override val location: LocationSelectionEntity?
        get() = readSelection().takeIf { it.selectedLocationId != NO_LOCATION }

    override val locationId: Long get() = sharedPreferences.getLong(PREF_LOCATION_ID, NO_LOCATION)

    /** The location's display name. */
    override val name: String get() = sharedPreferences.getString(PREF_LOCATION_NAME, "") ?: ""

    /** The location's account name, which names it to the booking and web APIs. */
    override val address: String get() = sharedPreferences.getString(PREF_ACCOUNT_NAME, "") ?: ""

    override val phone: String get() = sharedPreferences.getString(PREF_PHONE, "") ?: ""

    /** True once the selected location's detail was opened. */
    override val isOpen: Boolean get() = sharedPreferences.getBoolean(PREF_OPENED, false)

    override val isEmpty: Boolean get() = locationId == NO_LOCATION

    override fun observeLocation(): Flowable<LocationSelectionEntity> = selection

    /**
     * Callers pass the account name second and the display name third.
     */
    override fun updateLocation(id: Long, name: String, address: String, phone: String) {
        // The opened flag is reset, so a newly chosen location counts as not yet opened until
        // markOpened runs.
        sharedPreferences.edit()
            .putLong(PREF_LOCATION_ID, id)
            .putString(PREF_ACCOUNT_NAME, name)
            .putString(PREF_LOCATION_NAME, address)
            .putString(PREF_PHONE, phone)
            .putBoolean(PREF_OPENED, false)
            .apply()
        // apply updates the in-memory preferences before it returns, so this read already sees the
        // values just written even while the disk write is still pending.
        selection.onNext(readSelection())
    }

    override fun markOpened() {
        // Nothing is emitted here, because the opened flag is not part of the snapshot
        // readSelection builds.
        sharedPreferences.edit().putBoolean(PREF_OPENED, true).apply()
    }

    /** Clears the selection; the user is asked again. */
    override fun retry() = clear()

    override fun dismiss() = clear()

    override fun resetSelection() = clear()

    private fun clear() {
        sharedPreferences.edit()
            .remove(PREF_LOCATION_ID)
            .remove(PREF_ACCOUNT_NAME)
            .remove(PREF_LOCATION_NAME)
            .remove(PREF_PHONE)
            .remove(PREF_OPENED)
            .apply()
        // With every key removed, the getters fall back to their defaults, so observers get id -1
        // with empty names and phone.
        selection.onNext(readSelection())
    }

    private fun readSelection() = LocationSelectionEntity(
        selectedLocationId = locationId,
        selectedAccountName = address,
        selectedLocationName = name,
        selectedLocationPhone = phone
    )

    companion object {
        const val NO_LOCATION = -1L
        private const val PREF_LOCATION_ID = "locationId"
        private const val PREF_ACCOUNT_NAME = "accountName"
        private const val PREF_LOCATION_NAME = "locationName"
        private const val PREF_PHONE = "phone"
        private const val PREF_OPENED = "opened"
    }
}
