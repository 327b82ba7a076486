/*
 * Converts a decoded AppointmentTreatment into an AppointmentSlot. A missing id becomes -1 and
 * missing text becomes an empty string. Bookability and the staff flag come from the nested
 * Treatment, and toPreference folds two optional flags into one preference.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentTreatment
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentCancellationRequest
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSlot
import com.galrelor.brandedapp.feature.staff.data.remote.mapper.EmployeeMapper.toStaffMember
import org.threeten.bp.OffsetDateTime

/**
 * A requested employee outranks gender: (true, any) gives STAFF_MEMBER, (false, true) FEMALE,
 * (false, false) MALE and (false, null) ANY.
 */
fun toPreference(employeeWasRequested: Boolean, genderPreference: Boolean?): AppointmentCancellationRequest {
    return when {
        employeeWasRequested -> AppointmentCancellationRequest.STAFF_MEMBER
        genderPreference != null -> {
            if (genderPreference) AppointmentCancellationRequest.FEMALE else AppointmentCancellationRequest.MALE
        }
        else -> AppointmentCancellationRequest.ANY
    }
}

/**
 * A slot is bookable only when isActive is true, allowCustomersToBookOnline is true and isDeleted
 * is false; a null flag or a missing Treatment gives false.
 */
fun AppointmentTreatment.isBookable(): Boolean {
    return Treatment?.let {
        it.isActive == true && it.allowCustomersToBookOnline == true && it.isDeleted == false
    } ?: false
}

fun AppointmentTreatment.toDomain(): AppointmentSlot = AppointmentSlot(
    id = ID ?: -1,
    appointmentId = AppointmentID ?: -1,
    pricingOptionId = Treatment?.treatmentId?.toLong() ?: -1,
    bookable = isBookable(),
    staffRequired = Treatment?.doesNotRequireStaff == false,
    startDateTime = OffsetDateTime.parse(StartDateTimeOffset ?: ""),
    endDateTime = OffsetDateTime.parse(EndDateTimeOffset ?: ""),
    genderPrefenence = toPreference(EmployeeWasRequested ?: false, GenderPreferenceFemale),
    name = Treatment?.name ?: "",
    description = Treatment?.description ?: "",
    primaryStaff = toStaffMember(Employee),
    secondaryStaff = toStaffMember(Employee2)
)
