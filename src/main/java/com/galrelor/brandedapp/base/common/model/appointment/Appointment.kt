/*
 * Read-only appointment shape; staff and staffId are nullable, so an implementation may have no
 * staff assigned.
 */
package com.galrelor.brandedapp.base.common.model.appointment

import com.galrelor.brandedapp.feature.appointments.presentation.LocationInfo
import com.galrelor.brandedapp.feature.appointments.presentation.Staff

/**
 * What a screen needs to show of an appointment: its id, location and first staff member.
 */
interface Appointment {
    val id: Long
    val location: LocationInfo
    val staff: Staff?
    val staffId: Long?
}
