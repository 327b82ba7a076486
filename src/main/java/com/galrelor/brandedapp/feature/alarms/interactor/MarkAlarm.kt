/*
 * Sets the stored state of one alarm, found by its composite id, through the repository.
 */
package com.galrelor.brandedapp.feature.alarms.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.alarms.sync.AlarmRepository

class MarkAlarm(private val alarmRepository: AlarmRepository) : SuspendableFunction<MarkAlarmParam, Unit> {
    override suspend fun invoke(param: MarkAlarmParam?) {
        // require throws IllegalArgumentException with this message when param is null.
        require(param != null) { "MarkAlarmParam is required" }
        return alarmRepository.updateAlarmState(alarmCompositeId = param.id, state = param.state)
    }

}
