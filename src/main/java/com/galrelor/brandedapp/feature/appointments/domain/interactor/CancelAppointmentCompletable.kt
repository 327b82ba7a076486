/*
 * Returns the repository's Completable for clearing the appointments cache selected by a
 * GetAppointmentsParam. No repository cancel or confirm call is made here.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import io.reactivex.Completable

class CancelAppointmentCompletable(
    private val appointmentRepository: AppointmentRepository
) : Invocable<GetAppointmentsParam, Completable> {

    /**
     * A null param is passed to clearAppointmentsCache unchanged, not turned into an error as in
     * the other interactors of this package.
     */
    override operator fun invoke(param: GetAppointmentsParam?) = cancelAppointment(param)

    private fun cancelAppointment(param: GetAppointmentsParam?) = appointmentRepository
        .clearAppointmentsCache(param)
}
