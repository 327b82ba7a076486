package com.galrelor.brandedapp.feature.staff.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonClass

/**
 * Property names are capitalised to match the JSON keys, which the adapter reads and writes
 * exactly as spelled.
 */
@JsonClass(generateAdapter = true)
data class FindEmployeesRequest(
    val UsePaging: Boolean,
    val PageNumber: Int,
    val PageSize: Int,
    val SortBy: List<SortBy>?,
    val IgnoreFreelancers: Boolean,
    val OnlyIncludeActiveEmployees: Boolean,
    val TreatmentID: Int?,
    val LocationID: Int?,
) {
    companion object
}
