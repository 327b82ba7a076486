/*
 * Builds the group view of a past appointment from its entity's first slot and location. An empty
 * slot list throws IndexOutOfBoundsException.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.data.AppointmentCancellationRequest
import com.galrelor.brandedapp.feature.appointments.data.timeline.AppointmentState
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentGroupPresentation

fun AppointmentState.PastAppointment.toPresentation(): AppointmentGroupPresentation = AppointmentGroupPresentation(
    appointmentId = appointmentEntity.id,
    slotId = appointmentEntity.slots[0].id,
    appointmentName = appointmentEntity.slots[0].name,
    locationInfo = appointmentEntity.location.toPresentation(),
    staffItem = appointmentEntity.slots[0].staff?.toPresentation(-1L, AppointmentCancellationRequest.STAFF_MEMBER),
    isAppointmentCanceled = !locationBookingSettingsEntity.allowCancelAppointments
)
