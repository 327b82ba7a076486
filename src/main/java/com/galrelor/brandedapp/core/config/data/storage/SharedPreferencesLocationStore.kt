/*
 * Persists the location mode in SharedPreferences under three keys. The getters read the saved
 * values, or defaults when nothing has been saved. setLocationMode writes all three values
 * together.
 */
package com.galrelor.brandedapp.core.config.data.storage

import android.content.SharedPreferences
import com.galrelor.brandedapp.core.location.mode.storage.LocationModeStorage

class SharedPreferencesLocationStore(private val sharedPreferences: SharedPreferences) :
    LocationModeStorage {

    /**
     * Returns "" when the key is absent, and also turns a null result from getString into "".
     */
    override val firstLocationAccountName: String
        get() = sharedPreferences.getString(PREF_LOCATION_ACCOUNT_NAME, "") ?: ""

    override val isSingleLocation get() = sharedPreferences.getBoolean(PREF_IS_SINGLE_LOCATION, false)

    /**
     * Returns -1 until setLocationMode has stored an id.
     */
    override val firstLocationId get() = sharedPreferences.getLong(PREF_LOCATION_ID, -1)

    override fun setLocationMode(isSingle: Boolean, locationId: Long, firstAccountName: String) {
        // A single editor commits the three values as one batch. apply updates the in-memory
        // values at once and writes to disk asynchronously.
        sharedPreferences.edit()
            .putBoolean(PREF_IS_SINGLE_LOCATION, isSingle)
            .putLong(PREF_LOCATION_ID, locationId)
            .putString(PREF_LOCATION_ACCOUNT_NAME, firstAccountName)
            .apply()
    }

    companion object {
        /**
         * Renaming these keys would orphan values saved under the old names.
         */
        private const val PREF_LOCATION_ID = "locationId"
        private const val PREF_IS_SINGLE_LOCATION = "isSingleLocation"
        private const val PREF_LOCATION_ACCOUNT_NAME = "locationAccountName"
    }

}
