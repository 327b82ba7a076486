package com.galrelor.brandedapp.feature.appointments.reminders.work

import com.galrelor.brandedapp.feature.alarms.domain.usecase.CancelAlarmUseCase
import com.galrelor.brandedapp.feature.alarms.domain.usecase.GetAlarmsUseCase
import com.galrelor.brandedapp.feature.alarms.domain.usecase.ScheduleAlarmUseCase

/**
 * Holds the alarm use cases shared by the appointment alarm work (one instance per container).
 */
class AppointmentAlarmsHandler(
    val scheduleAlarm: ScheduleAlarmUseCase,
    val cancelAlarm: CancelAlarmUseCase,
    val getAlarms: GetAlarmsUseCase
)
