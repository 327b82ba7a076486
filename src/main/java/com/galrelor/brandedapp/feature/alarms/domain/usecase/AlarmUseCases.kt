package com.galrelor.brandedapp.feature.alarms.domain.usecase

import com.galrelor.brandedapp.feature.appointments.domain.interactor.ApplyAlarmDiffResult
import com.galrelor.brandedapp.feature.appointments.domain.interactor.DisableAppointmentAlarms
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentAlarms

/**
 * Schedules alarms by applying the diff against the stored ones.
 */
typealias ScheduleAlarmUseCase = ApplyAlarmDiffResult

/**
 * Cancels the sync work and every scheduled appointment alarm.
 */
typealias CancelAlarmUseCase = DisableAppointmentAlarms

/**
 * Builds the alarms for a list of appointments.
 */
typealias GetAlarmsUseCase = GetAppointmentAlarms
