/*
 * Domain-side source of the appointment background refresh interval, as a Duration.
 */
package com.galrelor.brandedapp.feature.config.domain

import org.threeten.bp.Duration

interface RemoteConfigRepository {
    suspend fun retrieveApptBackgroundRefreshInterval(): Duration
}
