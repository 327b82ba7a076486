package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import io.reactivex.Completable

class CancelAppointmentWithSyncCompletable(
    private val appointmentRepository: AppointmentRepository,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : Executable<Long?, Completable> {

    override operator fun invoke(param: Long?) = cancelAppointmentOrError(param)

    /**
     * A null id becomes Completable.error rather than a throw.
     */
    private fun cancelAppointmentOrError(id: Long?) = id?.let {
        cancelAppointmentWithSync(it)
    } ?: Completable.error(IllegalArgumentException())

    fun cancelAppointmentWithSync(id: Long) = appointmentRepository.deleteAppointment(id)
        .r(e.a.g0.a.c())
        .f {
            // shouldSync = false reschedules alarms from now without a sync, replacing any pending
            // one-time alarm work.
            startAppointmentsAlarmSync(
                StartAppointmentsAlarmSyncParam(
                    false
                )
            )
        }
}
