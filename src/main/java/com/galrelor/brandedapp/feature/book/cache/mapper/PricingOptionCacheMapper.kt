/*
 * Converts a find request into cache query parameters: it copies paging and location unchanged and
 * turns each requested sort column into a pair of cached column name and ascending flag.
 */
package com.galrelor.brandedapp.feature.book.cache.mapper

import com.galrelor.brandedapp.feature.book.entity.PricingOptionColumn
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import com.galrelor.brandedapp.feature.book.pricing.cache.param.FindPricingOptionCacheParam

fun FindPricingOptionParam.toCache(): FindPricingOptionCacheParam {
    // A null sortBy gives an empty list, so no ordering is asked for, and each entry keeps its
    // place in the list.
    val orderBy = sortBy?.map { (column, ascending) ->
        column.toOrderByPair(ascending)
    } ?: emptyList()
    return FindPricingOptionCacheParam(
        page = page,
        pageSize = pageSize,
        locationId = locationId,
        orderBy = orderBy
    )
}

// Maps a sort column to the cached table's column name
private fun PricingOptionColumn.toOrderByPair(ascending: Boolean): Pair<String, Boolean> {
    val cache = this
    // The when is exhaustive over every enum value, so adding a column without a case here fails
    // to compile.
    return when (cache) {
        PricingOptionColumn.ID -> "pricing_option_id" to ascending
        PricingOptionColumn.NAME -> "name" to ascending
        PricingOptionColumn.CATEGORY_NAME -> "category_name" to ascending
        PricingOptionColumn.CATEGORY_POSITION -> "category_position" to ascending
        PricingOptionColumn.POSITION -> "pricing_option_position" to ascending
    }
}
