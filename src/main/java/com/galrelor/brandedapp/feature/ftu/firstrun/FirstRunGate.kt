/*
 * Answers whether first-run content should show by reading the given Switchable's isEnabled on
 * every call.
 */
package com.galrelor.brandedapp.feature.ftu.firstrun

import com.galrelor.brandedapp.core.domain.setting.Switchable

class FirstRunGate(private val preferenceManager: Switchable) {
    fun shouldShow(): Boolean {
        return isFirstRun
    }

    val isFirstRun: Boolean
        get() = preferenceManager.isEnabled
}
