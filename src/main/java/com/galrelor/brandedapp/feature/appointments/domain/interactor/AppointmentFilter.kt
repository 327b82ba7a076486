package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import org.threeten.bp.OffsetDateTime

/**
 * Keeps the appointments on one side of [fromEndDate] and lowers the total count by the number removed.
 */
fun PageEntity<Appointment>.filterAppointments(beforeFromEndDate: Boolean, fromEndDate: OffsetDateTime): PageEntity<Appointment> {
    val results = results.filter {
        if (beforeFromEndDate) {
            it.endDate.isBefore(fromEndDate)
        } else {
            it.endDate.isAfter(fromEndDate)
        }
    }
    // Dropped entries are subtracted from the total so paging stays consistent. For example, total
    // 10 with 4 on the page and 1 dropped gives 9.
    val resultsFiltered = this.results.size - results.size
    return PageEntity<Appointment>(totalResultCount - resultsFiltered, results)
}
