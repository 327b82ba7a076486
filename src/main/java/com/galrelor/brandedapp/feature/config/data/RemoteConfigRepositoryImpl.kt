/*
 * Adapts the service's raw hour count into a Duration for the domain layer; for example, 6 from
 * remote config becomes a six-hour Duration.
 */
package com.galrelor.brandedapp.feature.config.data

import com.galrelor.brandedapp.feature.config.domain.RemoteConfigRepository
import org.threeten.bp.Duration

class RemoteConfigRepositoryImpl(
    private val remoteConfigService: RemoteConfigService
) : RemoteConfigRepository {
    override suspend fun retrieveApptBackgroundRefreshInterval(): Duration {
        return Duration.ofHours(remoteConfigService.fetchApptBackgroundRefreshIntervalHours())
    }
}
