package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.dates.CurrentZone
import com.galrelor.brandedapp.core.format.price.formatPrice
import com.galrelor.brandedapp.feature.appointments.data.Appointment2
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import f.c.a.k
import f.c.a.v.c_2
import f.c.a.v.j

/**
 * The default `now` is evaluated on each call. Passing it in lets the services and the
 * confirmability check use one instant.
 */
fun Appointment2.toPresentation(
        showStaff: Boolean,
        now: k = k.J()): AppointmentView {
    val start = startDateTime
    val end = endDateTime
    // The display time uses CurrentZone.currentOffset() at the moment of the call, so the same
    // start can format differently later.
    val time = start.b0(CurrentZone.currentOffset()).y(c_2.h(j.SHORT))
    return AppointmentView(
            id,
            start,
            end,
            time,
            location.toPresentation(),
            null,
            charges = formatPrice(totalPrice),
            services = slots.toPresentation(end.F(now)),
            isEmployeeNotSelected = !showStaff,
            isConfirmable = isConfirmable && now.E(start.H(2))
    )
}
