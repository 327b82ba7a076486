package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity.AppointmentConfirmAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity.AppointmentAlarmEntity.AppointmentReminderAlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmState
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentStatus
import com.galrelor.brandedapp.feature.appointments.repository.AlarmOffsets
import com.galrelor.brandedapp.feature.appointments.repository.AlarmOffsetsProvider
import f.c.a.e_2
import f.c.a.k

/**
 * Builds alarm entities per appointment and concatenates them in input order. An empty
 * appointments list gives an empty result.
 */
class GetAppointmentAlarms constructor(
    private val alarmOffsetProvider: AlarmOffsetsProvider
) : Invocable<GetAppointmentAlarmsParam, List<AppointmentAlarmEntity>> {

    /**
     * A null param throws instead of returning an empty list.
     */
    override fun invoke(param: GetAppointmentAlarmsParam?): List<AppointmentAlarmEntity> =
        param?.let { buildAlarms(it) } ?: throw IllegalArgumentException()

    /**
     * Offsets are read from the provider again for every alarm built, not once per call.
     */
    private fun alarmOffsets(): AlarmOffsets = alarmOffsetProvider.getAlarmOffsets()

    /**
     * Same computation as startAlarmTime. Editing one does not change the other.
     */
    private fun bookedAlarmTime(startTime: k, offsetSeconds: Long) =
        startTime.I(offsetSeconds).U().Q()

    private fun startAlarmTime(startTime: k, offsetSeconds: Long) =
        startTime.I(offsetSeconds).U().Q()

    private fun buildAlarms(param: GetAppointmentAlarmsParam) =
        param.appointments.flatMap { appointment ->
            mutableListOf<AppointmentAlarmEntity>().apply {
                // Each appointment yields at most two candidates: a confirm alarm (BOOKED only)
                // and a reminder. Both start NOT_SHOWN.
                val alarms = mutableListOf<AppointmentAlarmEntity>().apply {
                    // Do not show any alarms if appointment has already been started
                    if (param.currentTime.F(appointment.startTime)) {
                        // Confirm alarm only for booked appointments
                        if (appointment.status.matches(AppointmentStatus.BOOKED)) {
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
                    // Reversing the ascending sort and taking one keeps the largest instantMs. For
                    // example, candidates at 1000 and 2000 keep 2000.
                    param.currentTime.U().B(e_2.G(it.instantMs))
                }.sortedBy { it.instantMs }.reversed().take(1)

                // Pending alarms are all kept, not reduced to one.
                val pendingAlarms = alarms.filter {
                    param.currentTime.U().C(e_2.G(it.instantMs))
                }

                // The future alarm goes first, ahead of the pending ones, within each
                // appointment's slice.
                addAll(futureAlarms) // generate future alarms
                addAll(pendingAlarms) // generate pending alarms
            }
        }
}
