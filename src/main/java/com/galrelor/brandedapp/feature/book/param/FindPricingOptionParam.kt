/*
 * Requests one page of pricing options at a location, sorted by an ordered list of column and flag
 * pairs.
 */
package com.galrelor.brandedapp.feature.book.param

import com.galrelor.brandedapp.feature.book.entity.PricingOptionColumn

data class FindPricingOptionParam(
    val page: Int,
    val pageSize: Int,
    val locationId: Long,
    val sortBy: List<Pair<PricingOptionColumn, Boolean>>
) {
    companion object
}
