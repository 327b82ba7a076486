/*
 * Works out whether an appointment can be cancelled by combining the status the repository reports
 * for it with its location's booking settings. For each status emitted, the settings for the given
 * location are fetched. Each settings emission is reduced together with that status to a single
 * status. As a result, the returned stream can emit more than once per status if the settings
 * source does.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentCancellationStatusEntity
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import io.reactivex.Observable

class GetAppointmentCancellationInfo constructor(
    private val appointmentRepository: AppointmentRepository,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : Executable<AppointmentCancellationParam, Observable<AppointmentCancellationStatusEntity>> {

    /**
     * A null param gives an erroring Observable instead of throwing, so the failure reaches
     * subscribers through the stream.
     */
    override fun execute(param: AppointmentCancellationParam?): Observable<AppointmentCancellationStatusEntity> =
        param?.let { getCancellationStatusWithSettings(it) } ?: Observable.error(IllegalArgumentException())

    // The location's booking settings can make an appointment not cancellable unless it is already cancelled
    private fun getCancellationStatusWithSettings(param: AppointmentCancellationParam): Observable<AppointmentCancellationStatusEntity> =
        getCancellationStatus(param.appointmentId)
            .flatMap(
                { getLocationSettings(param.locationId) },
                { cancellationStatus: AppointmentCancellationStatusEntity, locationBookingSettings: LocationBookingSettingsEntity ->
                    if (!locationBookingSettings.allowCancelAppointments && cancellationStatus != AppointmentCancellationStatusEntity.ALREADY_CANCELLED) {
                        // Settings with allowCancelAppointments false, paired with any status
                        // other than ALREADY_CANCELLED, give NOT_CANCELLABLE.
                        AppointmentCancellationStatusEntity.NOT_CANCELLABLE
                    } else {
                        // The repository's status passes through unchanged when the location
                        // allows cancelling, or when the appointment is already cancelled.
                        cancellationStatus
                    }
                })

    /**
     * The status is observed, not read once, so later changes from the repository flow into the
     * combined result.
     */
    private fun getCancellationStatus(appointmentId: Long): Observable<AppointmentCancellationStatusEntity> =
        appointmentRepository.observeAppointmentDetails(appointmentId)

    private fun getLocationSettings(locationId: Long): Observable<LocationBookingSettingsEntity> =
        getLocationBookingSettings.fetchBookingSettings(locationId)
}
