/*
 * Reads the appointment background refresh interval, in hours, through the config manager, asking
 * for the primitive long class so that the manager's Long branch matches.
 */
package com.galrelor.brandedapp.feature.config.data

class RemoteConfigService(
    private val remoteConfigManager: RemoteConfigManager
) {
    suspend fun fetchApptBackgroundRefreshIntervalHours(): Long {
        return remoteConfigManager.getLatest(APPT_BACKGROUND_REFRESH_INTERVAL_HOURS_KEY, Long::class.javaPrimitiveType!!)
    }

    companion object {
        private const val APPT_BACKGROUND_REFRESH_INTERVAL_HOURS_KEY = "appt_background_refresh_interval_hours"
    }
}
