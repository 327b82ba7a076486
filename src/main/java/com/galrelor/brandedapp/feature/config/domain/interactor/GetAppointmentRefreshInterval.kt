/*
 * Turns the remotely configured refresh interval into an Enabled or Disabled result: intervals
 * strictly between zero and 730 hours are enabled, while anything else, or any exception from the
 * repository, yields Disabled after logging.
 */
package com.galrelor.brandedapp.feature.config.domain.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.config.domain.RemoteConfigRepository
import com.galrelor.brandedapp.feature.config.domain.interactor.result.RefreshIntervalResult
import org.threeten.bp.Duration
import timber.log.Timber

class GetAppointmentRefreshInterval(private val repository: RemoteConfigRepository) :
    SuspendableFunction<Unit, RefreshIntervalResult> {

    /**
     * Never throws an Exception: every one is logged and yields Disabled.
     */
    override suspend operator fun invoke(param: Unit?): RefreshIntervalResult {
        return try {
            // Failures while fetching or converting the remote value land in the outer catch.
            val interval = repository.retrieveApptBackgroundRefreshInterval()
            try {
                val minRefreshInterval = Duration.ZERO
                val maxRefreshInterval = Duration.ofHours(MAX_REFRESH_INTERVAL_HOURS)
                // Example: 24 hours passes and is enabled; 0 hours, a negative value or exactly
                // 730 hours fails the exclusive bounds and disables refresh.
                if (interval.isWithinRange(minRefreshInterval, maxRefreshInterval)) {
                    RefreshIntervalResult.Enabled(interval)
                } else {
                    RefreshIntervalResult.Disabled
                }
            } catch (e: Exception) {
                Timber.e(e)
                RefreshIntervalResult.Disabled
            }
        } catch (e: Exception) {
            Timber.e(e)
            RefreshIntervalResult.Disabled
        }
    }

    // Both bounds are exclusive
    private fun Duration.isWithinRange(min: Duration, max: Duration): Boolean {
        return this > min && this < max
    }

    companion object {
        private const val MAX_REFRESH_INTERVAL_HOURS = 730L
    }
}
