/*
 * Holds one page query for cached staff: the sort column, its direction, the location and the
 * allowed type ids.
 */
package com.galrelor.brandedapp.feature.staff.cache.param

internal data class FindStaffCacheParam(
    val page: Int,
    val pageSize: Int,
    val orderBy: String,
    val isAscending: Boolean,
    val locationId: Long,
    val types: List<Long>
)
