/*
 * Carries the alarm id and target state that MarkAlarm writes to the repository.
 */
package com.galrelor.brandedapp.feature.alarms.interactor

import com.galrelor.brandedapp.feature.alarms.model.AlarmState
import com.galrelor.brandedapp.feature.alarms.model.CompositeId

data class MarkAlarmParam(
    val id: CompositeId,
    val state: AlarmState
)
