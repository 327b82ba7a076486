/*
 * Builds the staff display item for a booking slot. The gender preference picks the variant, and
 * the selected id decides whether that variant shows as selected.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.text.NameFormatter
import com.galrelor.brandedapp.feature.appointments.data.AppointmentCancellationRequest
import com.galrelor.brandedapp.feature.appointments.presentation.Staff
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity

fun StaffEntity.toPresentation(
        selectedStaffId: Long,
        genderPreference: AppointmentCancellationRequest
): Staff {
    // Initials use both names, while the shown name is only the trimmed first name.
    val staffInitials = NameFormatter.initials(firstName, lastName)
    val staffName = firstName.trim()
    // -20, -30 and -10 are the selection ids of the male, female and any-staff choices
    return when (genderPreference) {
        AppointmentCancellationRequest.STAFF_MEMBER -> {
            // Only this variant carries the staff id and photo, and it is selected when the
            // selected id equals the staff id.
            Staff.StaffMemberItem(id, staffName, staffInitials, photoUrl, selectedStaffId == id)
        }
        AppointmentCancellationRequest.MALE -> {
            // The staff's own id plays no part here. For example, a selected id of -20 marks a
            // MALE item as selected, but a FEMALE item gets false.
            Staff.MaleStaffItem(staffName, selectedStaffId == -20L)
        }
        AppointmentCancellationRequest.FEMALE -> {
            Staff.FemaleStaffItem(staffName, selectedStaffId == -30L)
        }
        AppointmentCancellationRequest.ANY -> {
            Staff.AnyStaffItem(staffName, selectedStaffId == -10L)
        }
    }
}
