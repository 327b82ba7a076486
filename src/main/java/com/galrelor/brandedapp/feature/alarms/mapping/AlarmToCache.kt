/*
 * Builds a cached row from a domain alarm, copying ids and instant and storing the state as its
 * cached code.
 */
package com.galrelor.brandedapp.feature.alarms.mapping

import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarm
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity

fun AlarmEntity.toCache(): CachedAlarm = CachedAlarm(
    domainId = domainId,
    domainTypeId = alarmType,
    domainSubTypeId = alarmSubtype,
    instantMs = instantMs,
    state = state.toCache().code,
)
