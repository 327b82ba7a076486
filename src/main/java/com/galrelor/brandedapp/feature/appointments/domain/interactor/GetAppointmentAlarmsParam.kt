/*
 * Holds the appointments to build alarms for and the moment their start and alarm times are
 * compared against.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.feature.appointments.domain.AppointmentEntity
import org.threeten.bp.OffsetDateTime

data class GetAppointmentAlarmsParam(
    val appointments: List<AppointmentEntity>,
    val currentTime: OffsetDateTime
)
