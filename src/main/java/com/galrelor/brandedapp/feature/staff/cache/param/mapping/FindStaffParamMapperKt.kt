/*
 * Converts a staff search param into the cache query by choosing the sort column, its direction
 * and the allowed staff type values.
 */
package com.galrelor.brandedapp.feature.staff.cache.param.mapping

import com.galrelor.brandedapp.feature.staff.cache.param.FindStaffCacheParam
import com.galrelor.brandedapp.feature.staff.entity.StaffSortField
import com.galrelor.brandedapp.feature.staff.entity.StaffType
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam

internal fun FindStaffParam.toCache(): FindStaffCacheParam {

    // Only the first sortBy entry counts. With no entries, or a null sortBy, the query sorts by
    // rank in ascending order.
    val orderBy = sortBy?.firstOrNull()?.first?.let { toOrderByColumn(it) } ?: "rank"
    val isAscending = sortBy?.firstOrNull()?.second ?: true
    // The order of this list matters, because the removal below depends on FREELANCER being
    // second.
    val types = mutableListOf(StaffType.SCHEDULED.value, StaffType.FREELANCER.value)
    if (ignoreFreeLancers) {
        // Drops FREELANCER, which sits at index 1
        types.removeAt(1)
    }

    return FindStaffCacheParam(page, pageSize, orderBy, isAscending, locationId, types)
}

/**
 * Maps each sort field to its cache column. The when is exhaustive, so a new field needs a column
 * here.
 */
private fun toOrderByColumn(sortField: StaffSortField): String {
    return when (sortField) {
        StaffSortField.ID -> "employee_id"
        StaffSortField.FIRST_NAME -> "first_name"
        StaffSortField.LAST_NAME -> "last_name"
        StaffSortField.RANK -> "rank"
    }
}
