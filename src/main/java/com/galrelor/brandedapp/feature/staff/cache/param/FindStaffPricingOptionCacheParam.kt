/*
 * Holds one page query for a staff member's cached pricing options, with ordered pairs of column
 * and direction.
 */
package com.galrelor.brandedapp.feature.staff.cache.param

internal data class FindStaffPricingOptionCacheParam(
    val page: Int,
    val pageSize: Int,
    val locationId: Long,
    val staffId: Long,
    val orderBy: List<Pair<String, Boolean>>
)
