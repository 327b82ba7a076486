/*
 * Query for one page of staff at a location: 25 rows by default, with freelancers skipped and only
 * active employees kept unless overridden.
 */
package com.galrelor.brandedapp.feature.staff.data.params

import com.galrelor.brandedapp.feature.staff.entity.StaffSortField

data class FindStaffParam(
    val page: Int,
    val pageSize: Int = 25,
    val sortBy: List<Pair<StaffSortField, Boolean>>? = null,
    val locationId: Long,
    val ignoreFreeLancers: Boolean = true,
    val onlyActiveEmployees: Boolean = true,
    val treatmentId: Int? = null
) {
    companion object
}
