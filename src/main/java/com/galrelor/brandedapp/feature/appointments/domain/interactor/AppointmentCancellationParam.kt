/*
 * Pairs the appointment id with its location id for a cancellation request.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

data class AppointmentCancellationParam(val appointmentId: Long, val locationId: Long)
