/*
 * Extensions that key an alarm by its type, subtype and domain id, and copy an alarm with a
 * different state while keeping its concrete class.
 */
package com.galrelor.brandedapp.feature.alarms.model

fun AlarmEntity.compositeId() = CompositeId(
        alarmType,
        alarmSubtype,
        domainId
)

fun AlarmEntity.withState(state: AlarmState): AlarmEntity = when (this) {
    is AlarmEntity.AppointmentAlarmEntity.AppointmentConfirmAlarmEntity -> copy(state = state)
    is AlarmEntity.AppointmentAlarmEntity.AppointmentReminderAlarmEntity -> copy(state = state)
}

infix fun AlarmEntity.withStateFrom(other: AlarmEntity): AlarmEntity =
        withState(other.state)
