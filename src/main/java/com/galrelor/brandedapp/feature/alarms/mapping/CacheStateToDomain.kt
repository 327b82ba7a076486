/*
 * Maps a cached alarm state to the domain state, with NOT_SHOWN kept and any other value becoming
 * SHOWN.
 */
package com.galrelor.brandedapp.feature.alarms.mapping

import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarmState
import com.galrelor.brandedapp.feature.alarms.model.AlarmState

fun CachedAlarmState.toDomain() = when (this) {
    CachedAlarmState.NOT_SHOWN -> AlarmState.NOT_SHOWN
    else -> AlarmState.SHOWN
}
