/*
 * Turns a GetAppointmentParam into the repository's appointment stream for that param's source and
 * id.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentParam
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import io.reactivex.Observable

class FetchAppointments(
    private val appointmentRepository: AppointmentRepository
) : Invocable<GetAppointmentParam, Observable<Appointment>> {

    override operator fun invoke(param: GetAppointmentParam?) = fetchAppointmentsOrError(param)

    /**
     * A null param yields an Observable that errors with IllegalArgumentException. Callers that
     * already hold a non-null param can call fetchAppointments directly.
     */
    private fun fetchAppointmentsOrError(param: GetAppointmentParam?) = param?.let {
        fetchAppointments(it)
    } ?: Observable.error(IllegalArgumentException())

    /**
     * Emissions come straight from observeAppointmentsFor, with no filtering or mapping applied
     * here.
     */
    fun fetchAppointments(param: GetAppointmentParam) = appointmentRepository
        .observeAppointmentsFor(
            param.source,
            param.id
        )
}
