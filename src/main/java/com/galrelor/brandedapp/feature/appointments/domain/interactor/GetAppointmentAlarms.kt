/*
 * Builds confirmation and reminder alarms, each stamped in epoch milliseconds, from a list of
 * appointments. invoke rejects a null param; otherwise buildAlarms handles each appointment on its
 * own and concatenates the results with flatMap. For each appointment, candidate alarms are made
 * only if it has not started yet. Of those, at most one alarm still ahead of currentTime is kept,
 * the latest one, plus every alarm whose time has already passed. The offsets are read again from
 * the provider each time an alarm is built.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity.AppointmentConfirmAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity.AppointmentReminderAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmState
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentStatus
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentAlarmOffsets
import com.galrelor.brandedapp.feature.appointments.repository.AlarmOffsetsProvider
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

class GetAppointmentAlarms constructor(
    private val alarmOffsetProvider: AlarmOffsetsProvider
) : Invocable<GetAppointmentAlarmsParam, List<AppointmentAlarmEntity>> {

    /**
     * A null param throws rather than giving an empty list.
     */
    override fun invoke(param: GetAppointmentAlarmsParam?): List<AppointmentAlarmEntity> =
        param?.let { buildAlarms(it) } ?: throw IllegalArgumentException()

    private fun alarmOffsets(): AppointmentAlarmOffsets = alarmOffsetProvider.alarmOffsets

    /**
     * Subtracts the offset from the start and turns the result into epoch milliseconds: a 10:00Z
     * start with an offset of 3600 gives 09:00Z. startAlarmTime below computes the same value.
     */
    private fun bookedAlarmTime(startTime: OffsetDateTime, offsetSeconds: Long) =
        startTime.minusSeconds(offsetSeconds).toInstant().toEpochMilli()

    private fun startAlarmTime(startTime: OffsetDateTime, offsetSeconds: Long) =
        startTime.minusSeconds(offsetSeconds).toInstant().toEpochMilli()

    private fun buildAlarms(param: GetAppointmentAlarmsParam) =
        param.appointments.flatMap { appointment ->
            mutableListOf<AppointmentAlarmEntity>().apply {
                val alarms = mutableListOf<AppointmentAlarmEntity>().apply {
                    // Do not show any alarms if appointment has already been started
                    if (param.currentTime.isBefore(appointment.startTime)) {
                        // Confirm alarm only for booked appointments
                        if (appointment.status.matches(AppointmentStatus.BOOKED)) {
                            // Alarms begin as NOT_SHOWN, and their times are compared to
                            // currentTime only after this list is built.
                            add(AppointmentConfirmAlarmEntity(
                                appointment.id,
                                bookedAlarmTime(appointment.startTime, alarmOffsets().confirmationOffsetSeconds),
                                AlarmState.NOT_SHOWN
                            ))
                        }

                        add(AppointmentReminderAlarmEntity(
                            appointment.id,
                            startAlarmTime(appointment.startTime, alarmOffsets().reminderOffsetSeconds),
                            AlarmState.NOT_SHOWN
                        ))
                    }
                }

                // only the latest future alarm is kept
                val futureAlarms = alarms.filter {
                    // Sorting by time, reversing and taking one keeps the latest future alarm: a
                    // confirm alarm at 08:00 and a reminder at 09:00, both ahead, leave only the
                    // 09:00 reminder.
                    param.currentTime.toInstant().isBefore(Instant.ofEpochMilli(it.instantMs))
                }.sortedBy { it.instantMs }.reversed().take(1)

                // Every alarm in the past is kept. An alarm whose instant equals currentTime is
                // neither before nor after it, so it falls into neither list.
                val pendingAlarms = alarms.filter {
                    param.currentTime.toInstant().isAfter(Instant.ofEpochMilli(it.instantMs))
                }

                // The kept future alarm comes ahead of the past ones in each appointment's output.
                addAll(futureAlarms) // generate future alarms
                addAll(pendingAlarms) // generate pending alarms
            }
        }
}
