package com.galrelor.brandedapp.feature.staff.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonClass

/**
 * The capitalised JSON keys are kept in the adapter, which reads and writes them
 * exactly as spelled.
 */
@JsonClass(generateAdapter = true)
data class FindEmployeesRequest(
    val usePaging: Boolean,
    val pageNumber: Int,
    val pageSize: Int,
    val sortBy: List<SortBy>?,
    val ignoreFreelancers: Boolean,
    val onlyIncludeActiveEmployees: Boolean,
    val treatmentId: Int?,
    val locationId: Int?,
) {
    companion object
}
