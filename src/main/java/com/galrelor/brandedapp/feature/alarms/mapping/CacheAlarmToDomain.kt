package com.galrelor.brandedapp.feature.alarms.mapping

import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarm
import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarmState
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity

fun CachedAlarm.toDomain(): AlarmEntity = when (domainSubTypeId) {
    // Subtype 1 gives a confirm alarm; a state code of 1 becomes NOT_SHOWN and a code such as 5
    // becomes SHOWN.
    1L ->
        AlarmEntity.AppointmentAlarmEntity
            .AppointmentConfirmAlarmEntity(
                domainId = domainId,
                instantMs = instantMs,
                state = CachedAlarmState.fromCode(state).toDomain(),
            )

    // Subtype 2 gives a reminder alarm, and any other subtype throws IllegalStateException.
    2L ->
        AlarmEntity.AppointmentAlarmEntity
            .AppointmentReminderAlarmEntity(
                domainId = domainId,
                instantMs = instantMs,
                state = CachedAlarmState.fromCode(state).toDomain(),
            )
    else -> error("Invalid domainTypeId: $domainTypeId")
}
