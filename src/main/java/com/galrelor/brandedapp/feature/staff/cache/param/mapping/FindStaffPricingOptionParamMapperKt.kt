/*
 * Converts a pricing option search param into the cache query, turning each sort order into a
 * column name paired with its direction.
 */
package com.galrelor.brandedapp.feature.staff.cache.param.mapping

import com.galrelor.brandedapp.feature.staff.cache.param.FindStaffPricingOptionCacheParam
import com.galrelor.brandedapp.feature.staff.entity.SortOrder
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffPricingOptionParam

/**
 * All sortBy entries are kept in their given order, so [(NAME, false)] becomes [("name", false)].
 * A null sortBy gives an empty list.
 */
internal fun FindStaffPricingOptionParam.toCache(): FindStaffPricingOptionCacheParam =
    FindStaffPricingOptionCacheParam(
        this.page,
        this.pageSize,
        this.locationId,
        this.staffId,
        this.sortBy?.map { toSortPair(it.first, it.second) } ?: emptyList()
    )

/**
 * The when is exhaustive over SortOrder, so a new order needs a column here.
 */
private fun toSortPair(sortOrder: SortOrder, isAscending: Boolean): Pair<String, Boolean> {
    return when (sortOrder) {
        SortOrder.ID -> Pair("pricing_option_id", isAscending)
        SortOrder.NAME -> Pair("name", isAscending)
        SortOrder.CATEGORY_NAME -> Pair("category_name", isAscending)
        SortOrder.CATEGORY_POSITION -> Pair("category_position", isAscending)
        SortOrder.POSITION -> Pair("pricing_option_position", isAscending)
    }
}
