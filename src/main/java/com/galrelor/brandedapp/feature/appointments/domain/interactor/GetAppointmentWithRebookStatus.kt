/*
 * Loads an appointment and pairs it with its rebook pricing option. Both lookups use only the
 * appointment id, so neither waits on the other's result. zip matches them emission by emission.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentWithRebookStatus
import com.galrelor.brandedapp.feature.appointments.domain.PricingOption
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentParam
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetAppointmentWithRebookStatus constructor(
    private val getAppointment: FetchAppointments,
    private val getRebookStatus: GetSuggestedAppointmentAvailability
) : Executable<Long, Observable<AppointmentWithRebookStatus>> {

    /**
     * A null id gives an erroring Observable instead of throwing.
     */
    override fun execute(param: Long?): Observable<AppointmentWithRebookStatus> =
        param?.let { getAppointmentWithRebookStatus(it) } ?: Observable.error(IllegalArgumentException())

    /**
     * zip pairs the nth appointment with the nth pricing option. It stops once either source
     * completes, and it fails if either source errors.
     */
    fun getAppointmentWithRebookStatus(appointmentId: Long): Observable<AppointmentWithRebookStatus> =
        Observable.zip(
            getAppointment.execute(GetAppointmentParam(appointmentId)),
            getRebookStatus.fetchAvailabilityById(appointmentId),
            BiFunction<AppointmentEntity, PricingOption, AppointmentWithRebookStatus> { appointment, rebookStatus ->
                AppointmentWithRebookStatus(appointment, rebookStatus)
            })
}
