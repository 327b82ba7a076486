/*
 * Turns a possibly null remote AppointmentStatus into the AppointmentStatus2 enum by its numeric
 * ID.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentStatus
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentStatus2

// Maps the numeric status id to the domain status
fun AppointmentStatus?.toDomain(): AppointmentStatus2 {
    // A null status, a null ID, or any ID outside 1 to 9 (such as 0 or 10) gives UNKNOWN, so a
    // status code not listed here never throws.
    return this?.ID?.let {
        when {
            it == 1L -> AppointmentStatus2.INCOMPLETE
            it == 2L -> AppointmentStatus2.BOOKED
            it == 3L -> AppointmentStatus2.CONFIRMED
            it == 4L -> AppointmentStatus2.GUEST_CHECKED_IN
            it == 5L -> AppointmentStatus2.PAID_COMPLETE
            it == 6L -> AppointmentStatus2.CANCELLED
            it == 7L -> AppointmentStatus2.NO_SHOW
            it == 8L -> AppointmentStatus2.SERVICE_COMPLETED
            it == 9L -> AppointmentStatus2.GUEST_CHECKED_OUT
            else -> AppointmentStatus2.UNKNOWN
        }
    } ?: AppointmentStatus2.UNKNOWN
}
