/*
 * Exposes one boolean SharedPreferences entry, under the key has_shown_ftu, as a Switchable on/off
 * value.
 */
package com.galrelor.brandedapp.core.cache.prefs

import android.content.SharedPreferences
import com.galrelor.brandedapp.core.domain.setting.Switchable

class FtuPreferences(private val preferences: SharedPreferences) : Switchable {
    /**
     * Reads false until a value has been written.
     */
    override var isEnabled
        get() = preferences.getBoolean(SHARED_PREF_FIRST_TIME_USE, false)
        set(value) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after the set sees the new value.
            preferences.edit()
                    .putBoolean(SHARED_PREF_FIRST_TIME_USE, value)
                    .apply()
        }

    companion object {
        const val SHARED_PREF_FIRST_TIME_USE = "has_shown_ftu"
    }
}
