/*
 * Query for one page of a staff member's pricing options at a location, 25 rows by default.
 */
package com.galrelor.brandedapp.feature.staff.data.params

import com.galrelor.brandedapp.feature.staff.entity.SortOrder

data class FindStaffPricingOptionParam(
    val page: Int,
    val pageSize: Int = 25,
    val locationId: Long,
    val staffId: Long,
    val sortBy: List<Pair<SortOrder, Boolean>>? = null,
) {
    companion object
}
