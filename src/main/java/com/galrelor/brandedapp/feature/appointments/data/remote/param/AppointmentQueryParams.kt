/*
 * Holds the filter, date, sort and paging options for the appointment list and flattens them into
 * the query map that getCustomerAppointments sends.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param

class AppointmentQueryParams(
    private val onlyActive: Boolean,
    private val includeDependentAppointments: Boolean,
    private val onlyClasses: Boolean,
    private val excludeEnrollmentAppointments: Boolean?,
    private val fromStartDate: String?,
    private val toStartDate: String?,
    private val sortDirection: String,
    private val sortBy: String?,
    private val pageNumber: Int,
    private val count: Int
) {
    /**
     * onlyActive goes out under two keys, and nullable options such as sortBy or the date bounds
     * are dropped when null, so a request with no sort field has no sortBy key at all.
     */
    fun toMap(): Map<String, Any> {
        val map = mapOf(
            "only_active" to onlyActive,
            "onlyActiveAppointments" to onlyActive,
            "includeDependentAppointments" to includeDependentAppointments,
            "onlyClasses" to onlyClasses,
            "excludeEnrollmentAppointments" to excludeEnrollmentAppointments,
            "fromStartDate" to fromStartDate,
            "toStartDate" to toStartDate,
            "sortDirection" to sortDirection,
            "sortBy" to sortBy,
            "pageNumber" to pageNumber,
            "count" to count
        )
        // Null values are left out of the query
        return map.filterValues { it != null }.mapValues { it.value as Any }
    }

    companion object
}
