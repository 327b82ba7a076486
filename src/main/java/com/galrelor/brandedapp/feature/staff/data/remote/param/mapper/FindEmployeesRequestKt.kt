package com.galrelor.brandedapp.feature.staff.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.staff.data.remote.param.FindEmployeesRequest
import com.galrelor.brandedapp.feature.staff.entity.StaffSortField
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam

/**
 * The local page is zero-based and the request page is one-based, so page 0 becomes pageNumber 1.
 * A locationId outside the Int range is truncated by toInt().
 */
fun FindStaffParam.toRemote(): FindEmployeesRequest =
    FindEmployeesRequest(
        usePaging = true,
        pageNumber = page + 1,
        pageSize = this.pageSize,
        sortBy = this.toSortBy(),
        ignoreFreelancers = this.ignoreFreeLancers,
        onlyIncludeActiveEmployees = this.onlyActiveEmployees,
        treatmentId = this.treatmentId,
        locationId = this.locationId.toInt(),
    )

/**
 * The direction sent is 0 for ascending and 1 for descending. Fields not listed here map to null and are dropped
 * by toSortBy.
 */
private fun sortByField(field: StaffSortField, ascending: Boolean) = when (field) {
    StaffSortField.ID -> SortBy("Id", if (ascending) 0 else 1)
    StaffSortField.FIRST_NAME -> SortBy("FirstName", if (ascending) 0 else 1)
    StaffSortField.LAST_NAME -> SortBy("LastName", if (ascending) 0 else 1)
    else -> null
}

// Fields without a remote counterpart are dropped; an empty result is sent as null.
fun FindStaffParam.toSortBy(): List<SortBy>? =
    this.sortBy?.map { (field, ascending) -> sortByField(field, ascending) }?.filterNotNull()?.let { list ->
        list.takeIf { it.isNotEmpty() }
    }
