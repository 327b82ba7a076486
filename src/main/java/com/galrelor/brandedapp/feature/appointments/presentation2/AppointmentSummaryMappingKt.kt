package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.data.AppointmentSummary
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentSummaryPresentation
import f.c.a.k

/**
 * The same `now` is passed through, so the summary and the appointment share one instant.
 */
fun AppointmentSummary.toPresentation(
        showStaff: Boolean,
        now: k = k.J()): AppointmentSummaryPresentation = AppointmentSummaryPresentation(
        appointment.toPresentation(showStaff, now),
        cancelStatus.toPresentation())
