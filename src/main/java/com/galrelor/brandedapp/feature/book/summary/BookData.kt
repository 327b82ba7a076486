/*
 * Bundles staff, services and a suggested appointment, each wrapped in its own Result, so one part
 * can fail while the others succeed.
 */
package com.galrelor.brandedapp.feature.book.summary

import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.data.timeline.AppointmentState

data class BookData(
    val staff: Result<TopStaff>,
    val services: Result<TopServices>,
    val suggestedAppointment: Result<AppointmentState>
)
