package com.galrelor.brandedapp.feature.staff.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.staff.data.remote.param.FindEmployeesRequest
import com.galrelor.brandedapp.feature.staff.entity.StaffSortField
import com.galrelor.brandedapp.feature.staff.params.StaffQueryParam

/**
 * The local page is zero-based and the request page is one-based, so page 0 becomes pageNumber 1.
 * A locationId outside the Int range is truncated by toInt().
 */
fun StaffQueryParam.toRemote(): FindEmployeesRequest =
    FindEmployeesRequest(
        usePaging = true,
        pageNumber = page + 1,
        pageSize = this.pageSize,
        sortBy = this.toSortBy(),
        ignoreOtherLocations = this.ignoreFreeLancers,
        onlyActive = this.onlyActiveEmployees,
        sessionTypeId = this.treatmentId,
        locationId = this.locationId.toInt(),
    )

/**
 * The flag passed is the negation of ascending. Fields not listed here map to null and are dropped
 * by toSortBy.
 */
private fun sortByField(field: StaffSortField, ascending: Boolean) = when (field) {
    StaffSortField.ID -> SortBy("Id", !ascending)
    StaffSortField.FIRST_NAME -> SortBy("FirstName", !ascending)
    StaffSortField.LAST_NAME -> SortBy("LastName", !ascending)
    else -> null
}

// Fields without a remote counterpart are dropped; an empty result is sent as null.
fun StaffQueryParam.toSortBy(): List<SortBy>? =
    this.sortBy?.map { (field, ascending) -> sortByField(field, ascending) }?.filterNotNull()?.let { list ->
        list.takeIf { it.isNotEmpty() }
    }
