/*
 * Describes one page of an appointment query: paging, an active-only filter, an end-date cutoff
 * with its direction, and sort order.
 */
package com.galrelor.brandedapp.feature.appointments.params.appointments

import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSortField
import org.threeten.bp.OffsetDateTime
import kotlin.Pair

/**
 * Each sortBy pair couples a field with a Boolean flag; page size defaults to 20.
 */
data class GetAppointmentsParam(
    val page: Int,
    val pageSize: Int = 20,

    val onlyActive: Boolean,
    val fromEndDate: OffsetDateTime,


    val beforeFromEndDate: Boolean,
    val sortBy: List<Pair<AppointmentSortField, Boolean>>,

    val source: Setting = Setting.Disabled
) {
    companion object
}
