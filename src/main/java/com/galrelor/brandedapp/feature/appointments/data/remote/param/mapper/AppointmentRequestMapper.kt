/*
 * Converts the domain list request into remote query parameters, fixing the dependent, class and
 * enrollment flags and putting the sort, date bound and paging into the server's form.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.appointments.data.remote.param.AppointmentQueryParams
import com.galrelor.brandedapp.feature.appointments.params.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetCustomerAppointmentsParam

import org.threeten.bp.format.DateTimeFormatter

fun GetCustomerAppointmentsParam.toRemote(): AppointmentQueryParams {
    // Only the first sort entry is used; an empty list leaves sortBy null, which yields descending
    // order and no sortBy key.
    val sortBy = delegateParam.sortBy.firstOrNull()?.let { it.first.toSortBy(it.second) }

    return AppointmentQueryParams(
        onlyActive = delegateParam.onlyActive,
        includeDependentAppointments = true,
        onlyClasses = false,
        excludeEnrollmentAppointments = true,
        fromStartDate = if (!delegateParam.beforeFromEndDate) delegateParam.fromEndDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) else null,
        toStartDate = if (delegateParam.beforeFromEndDate) delegateParam.fromEndDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME) else null,
        // Direction 0 is ascending, anything else descending
        sortDirection = if (sortBy?.SortDirection == 0) "ascending" else "descending",
        sortBy = sortBy?.SortBy,
        pageNumber = delegateParam.page + 1,
        count = delegateParam.pageSize.coerceIn(1, 20)
    )
}

fun AppointmentSortField.toSortBy(isAscending: Boolean) = with(if (isAscending) 0 else 1) {
    when (this@toSortBy) {
        AppointmentSortField.DATE -> SortBy("StartDateTime", this)
    }
}
