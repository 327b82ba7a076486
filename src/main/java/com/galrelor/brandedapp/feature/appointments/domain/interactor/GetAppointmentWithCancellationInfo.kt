/*
 * Loads one appointment and pairs it with its cancellation status. FetchAppointments supplies the
 * appointment. For each appointment it emits, that appointment's own id and location id are passed
 * to GetAppointmentCancellationInfo. Each status that comes back is wrapped together with the
 * appointment that produced it by mergeData. The cancellation lookup depends on the loaded
 * appointment, so it runs only after an appointment has been emitted.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentCancellationStatusEntity
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentWithCancellationStatusEntity
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentParam
import io.reactivex.Observable

class GetAppointmentWithCancellationInfo constructor(
    private val getAppointment: FetchAppointments,
    private val getAppointmentCancellationInfo: GetAppointmentCancellationInfo
) : Executable<Long, Observable<AppointmentWithCancellationStatusEntity>> {

    /**
     * A null id gives an erroring Observable instead of throwing.
     */
    override fun execute(param: Long?): Observable<AppointmentWithCancellationStatusEntity> =
        param?.let { getAppointmentWithCancellation(it) } ?: Observable.error(IllegalArgumentException())

    private fun getAppointmentWithCancellation(appointmentId: Long): Observable<AppointmentWithCancellationStatusEntity> =
        getAppointment.execute(GetAppointmentParam(appointmentId))
            .flatMap(::cancellationInfo, ::mergeData)

    private fun cancellationInfo(appointment: AppointmentEntity): Observable<AppointmentCancellationStatusEntity> {
        // The location id comes from the loaded appointment, so callers only supply the
        // appointment id.
        return getAppointmentCancellationInfo.execute(AppointmentCancellationParam(appointment.id, appointment.location.id))
    }

    private fun mergeData(appointment: AppointmentEntity, cancellationStatus: AppointmentCancellationStatusEntity): AppointmentWithCancellationStatusEntity =
        AppointmentWithCancellationStatusEntity(appointment, cancellationStatus)

}
