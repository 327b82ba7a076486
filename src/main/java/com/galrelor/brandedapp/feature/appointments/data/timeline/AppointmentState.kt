/*
 * Models the timeline state of one appointment: past or upcoming, each pairing the appointment
 * with its location booking settings, or Empty, which carries no data.
 */
package com.galrelor.brandedapp.feature.appointments.data.timeline

import com.galrelor.brandedapp.feature.appointments.data.AppointmentEntity
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity

sealed class AppointmentState {
    data class PastAppointment(
        val appointmentEntity: AppointmentEntity,
        val locationBookingSettingsEntity: LocationBookingSettingsEntity
    ) : AppointmentState()
    data class UpcomingAppointment(
        val appointmentEntity: AppointmentEntity,
        val locationBookingSettingsEntity: LocationBookingSettingsEntity
    ) : AppointmentState()
    object Empty : AppointmentState()
}
