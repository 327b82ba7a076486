/*
 * Pairs the mapped appointment with its mapped cancel status into one summary view.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.data.AppointmentSummary
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentSummaryPresentation
import org.threeten.bp.OffsetDateTime

/**
 * The default "now" is read once per call and passed to the appointment mapper, which uses it for
 * both the past check and the confirm check.
 */
fun AppointmentSummary.toPresentation(
        showStaff: Boolean,
        now: OffsetDateTime = OffsetDateTime.now()): AppointmentSummaryPresentation = AppointmentSummaryPresentation(
        appointment.toPresentation(showStaff, now),
        cancelStatus.toPresentation())
