/*
 * Maps the booking feature's pricing-option query to the remote FindTreatmentsRequest, converting
 * the location id to Int and each sort column to a remote sort field name.
 */
package com.galrelor.brandedapp.feature.book.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest
import com.galrelor.brandedapp.feature.book.entity.PricingOptionColumn
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam

/**
 * Paging is always on, and page is shifted by one, so page 0 becomes PageNumber 1; unset filters
 * keep their defaults.
 */
fun FindPricingOptionParam.toRemote(): FindTreatmentsRequest = FindTreatmentsRequest(
    locationId = locationId.toInt(),
    usePaging = true,
    pageNumber = page + 1,
    pageSize = pageSize,
    sortBy = toSortBy()
)

/**
 * A null sortBy yields null; each (column, ascending) pair becomes a SortBy with order 0 for
 * ascending and 1 for descending.
 */
fun FindPricingOptionParam.toSortBy(): List<SortBy>? = sortBy?.map { (column, ascending) ->
    val sortOrder = if (ascending) 0 else 1 //use 1 for inverse
    when (column) {
        PricingOptionColumn.ID -> SortBy("ID", sortOrder)
        PricingOptionColumn.NAME -> SortBy("Name", sortOrder)
        PricingOptionColumn.CATEGORY_NAME -> SortBy("CategoryName", sortOrder)
        PricingOptionColumn.CATEGORY_POSITION -> SortBy("CategoryName", sortOrder)
        PricingOptionColumn.POSITION ->
            SortBy("Name", sortOrder)
    }
}
