/*
 * Wraps the repository's confirmAppointment Completable for an id and subscribes it on
 * Schedulers.io(). After it completes, it starts a schedule-only alarm run through
 * StartAppointmentsAlarmSync with shouldSync false.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class CancelAppointmentWithSyncCompletable(
    private val appointmentRepository: AppointmentRepository,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : Invocable<Long, Completable> {

    override operator fun invoke(param: Long?) = cancelAppointmentOrError(param)

    /**
     * A null id gives a Completable that errors with IllegalArgumentException, so the caller
     * learns of it through the error path.
     */
    private fun cancelAppointmentOrError(id: Long?) = id?.let {
        cancelAppointmentWithSync(it)
    } ?: Completable.error(IllegalArgumentException())

    /**
     * The alarm step sits in doOnComplete, so it runs only after confirmAppointment completes
     * successfully and never on error.
     */
    fun cancelAppointmentWithSync(id: Long) = appointmentRepository.confirmAppointment(id)
        .subscribeOn(Schedulers.io())
        .doOnComplete {
            startAppointmentsAlarmSync(
                StartAppointmentsAlarmSyncParam(
                    false
                )
            )
        }
}
