package com.galrelor.brandedapp.feature.appointments.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.appointments.data.remote.param.AppointmentQueryParams
import com.galrelor.brandedapp.feature.appointments.params.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetCustomerAppointmentsParam

import f.c.a.v.c_2

fun GetCustomerAppointmentsParam.toRemote(): AppointmentQueryParams {
    // Only the first sort entry is used. An empty sortOrder leaves sortBy null, which sends
    // descending and no sortBy key.
    val sortBy = delegateParam.sortOrder.firstOrNull()?.let { it.first.toSortBy(it.second) }

    // Past queries send only toStartDate and upcoming ones only fromStartDate. A zero-based
    // pageIndex of 0 becomes pageNumber 1. pageSize is clamped, so 50 sends 20 and 0 sends 1.
    return AppointmentQueryParams(
        onlyActive = delegateParam.onlyActive,
        includeDependentAppointments = true,
        onlyClasses = false,
        excludeEnrollmentAppointments = true,
        fromStartDate = if (!delegateParam.isPast) delegateParam.range.format(c_2.h) else null,
        toStartDate = if (delegateParam.isPast) delegateParam.range.format(c_2.h) else null,
        // Direction 0 is ascending, anything else descending
        sortDirection = if (sortBy?.sortDirection == 0) "ascending" else "descending",
        sortBy = sortBy?.sortBy,
        pageNumber = delegateParam.pageIndex + 1,
        count = delegateParam.pageSize.coerceIn(1, 20)
    )
}

/**
 * Ascending maps to direction 0 and descending to 1.
 */
fun AppointmentSortField.toSortBy(isAscending: Boolean) = with(if (isAscending) 0 else 1) {
    when (this@toSortBy) {
        AppointmentSortField.DATE -> SortBy("StartDateTime", this)
    }
}
