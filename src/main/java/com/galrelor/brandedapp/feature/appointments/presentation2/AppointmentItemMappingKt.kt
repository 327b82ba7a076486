/*
 * Maps a list of booked slots to display items, and maps one slot to an item whose staff entry
 * comes from the staff mapping. The list version feeds each slot the staff id of the slot before
 * it, so the selection mark follows the previous slot.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.data.AppointmentCancellationRequest
import com.galrelor.brandedapp.feature.appointments.data.AppointmentSlot
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentItem

fun List<AppointmentSlot>.toPresentation(showStaff: Boolean): List<AppointmentItem> {
    return mapIndexed { index, slot ->
        // Staff id of the previous slot, or -1 when there is none
        val previousStaffId = getOrNull(index - 1)?.let { previous ->
            previous.staff?.toPresentation(-1L, previous.genderPreference)?.id
        } ?: -1L
        // For slots with staff ids 5 and 5, the first item gets -1 and is unselected, while the
        // second gets 5 and is selected.
        slot.toPresentation(previousStaffId, showStaff)
    }
}

fun AppointmentSlot.toPresentation(selectedStaffId: Long, showStaff: Boolean) : AppointmentItem {
    // When showStaff is true, every item shows the named staff member and the slot's own gender
    // preference is ignored.
    val cancellationRequest = if (showStaff) {
        AppointmentCancellationRequest.STAFF_MEMBER
    } else {
        genderPreference
    }
    return AppointmentItem(id, name, time, staff?.toPresentation(selectedStaffId, cancellationRequest))
}
