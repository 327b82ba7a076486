/*
 * Lookup outcome: Enabled carries the refresh interval to use, and Disabled carries no interval.
 */
package com.galrelor.brandedapp.feature.config.domain.interactor.result

import org.threeten.bp.Duration

sealed class RefreshIntervalResult {
    data class Enabled(val refreshInterval: Duration) : RefreshIntervalResult()
    object Disabled : RefreshIntervalResult()
}
