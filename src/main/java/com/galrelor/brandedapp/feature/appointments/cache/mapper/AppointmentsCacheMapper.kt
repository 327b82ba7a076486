/*
 * Converts domain query parameters into the string and offset form the appointments DAO uses: the
 * end date becomes ISO offset text, and each sort field becomes an SQL expression paired with its
 * direction.
 */
package com.galrelor.brandedapp.feature.appointments.cache.mapper

import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.repository.cache.param.GetAppointmentsCacheParam
import org.threeten.bp.format.DateTimeFormatter

fun GetAppointmentsParam.toCache() = with(this) {
    val fromEndDateString = fromEndDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    val sortHelper = sortBy.map {
        it.first.toCache(it.second)
    }

    // The offset is page * pageSize, so pages count from zero. For example, page 2 with pageSize
    // 20 skips 40 rows.
    GetAppointmentsCacheParam(onlyActive, fromEndDateString, beforeFromEndDate, sortHelper, page * pageSize, pageSize)
}

fun AppointmentSortField.toCache(isAscending: Boolean) = when (this) {
    // Wraps the column in SQLite datetime() so that the stored text is ordered as a time.
    AppointmentSortField.DATE -> "datetime(end_date_time)" to isAscending
}
