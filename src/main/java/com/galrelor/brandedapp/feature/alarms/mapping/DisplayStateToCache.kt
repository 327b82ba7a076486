/*
 * Maps a domain alarm state to its cached form, with NOT_SHOWN kept and any other state becoming
 * SHOWN.
 */
package com.galrelor.brandedapp.feature.alarms.mapping

import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarmState
import com.galrelor.brandedapp.feature.alarms.model.AlarmState

fun AlarmState.toCache() = when (this) {
    AlarmState.NOT_SHOWN -> CachedAlarmState.NOT_SHOWN
    else -> CachedAlarmState.SHOWN
}
