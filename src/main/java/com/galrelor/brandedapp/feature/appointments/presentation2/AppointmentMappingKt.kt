/*
 * Turns an appointment into its view. The start time is formatted in the current zone offset, and
 * the slots, location and price go through their own mappers. The caller supplies one "now" so
 * that the past check and the confirm check agree.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.dates.CurrentZone
import com.galrelor.brandedapp.core.format.price.formatPrice
import com.galrelor.brandedapp.feature.appointments.data.Appointment2
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

fun Appointment2.toPresentation(
        showStaff: Boolean,
        now: OffsetDateTime = OffsetDateTime.now()): AppointmentView {
    val start = startDateTime
    val end = endDateTime
    // The start instant is shifted to the device's current offset and then shown in the locale's
    // short time style.
    val time = start.withOffsetSameInstant(CurrentZone.currentOffset()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    return AppointmentView(
            id,
            start,
            end,
            time,
            location.toPresentation(),
            null,
            totalPrice = formatPrice(totalPrice),
            services = slots.toPresentation(end.isBefore(now)),
            hideStaffInfo = !showStaff,
            confirmable = isConfirmable && now.isAfter(start.minusDays(2))
    )
}
