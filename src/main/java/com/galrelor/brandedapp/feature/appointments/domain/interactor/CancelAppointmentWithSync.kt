/*
 * Cancels an appointment through the repository. When that Observable completes, it requests a
 * schedule-only alarm run from StartAppointmentsAlarmSync by passing shouldSync false.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import io.reactivex.Observable

class CancelAppointmentWithSync(
    private val appointmentRepository: AppointmentRepository,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : Invocable<Long, Observable<Appointment>> {

    override operator fun invoke(param: Long?) = cancelAppointment(param)

    /**
     * A null id yields an Observable that fails with IllegalArgumentException instead of throwing
     * when called.
     */
    private fun cancelAppointment(id: Long?) = id?.let { appointmentId ->
        cancelAppointmentById(appointmentId)
    } ?: Observable.error(IllegalArgumentException())

    /**
     * The alarm request runs only after a successful completion, not on error, and only once the
     * returned Observable is subscribed.
     */
    fun cancelAppointmentById(id: Long) = appointmentRepository.cancelAppointment(id).doOnComplete {
        startAppointmentsAlarmSync(
            StartAppointmentsAlarmSyncParam(
                false
            )
        )
    }
}
