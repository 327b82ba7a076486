package com.galrelor.brandedapp.feature.staff.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest
import com.galrelor.brandedapp.feature.staff.entity.SortOrder
import com.galrelor.brandedapp.feature.staff.params.PricingOptionQueryParam

/**
 * The local page 0 becomes pageNumber 1. Ids outside the Int range are truncated by toInt().
 */
fun PricingOptionQueryParam.toRemote(): FindTreatmentsRequest =
    FindTreatmentsRequest(
        locationId = this.locationId.toInt(),
        employeeId = this.staffId.toInt(),
        usePaging = true,
        pageNumber = this.page + 1,
        pageSize = this.pageSize,
        sortBy = this.toSortBy()
    )

/**
 * POSITION sends Name and CATEGORY_POSITION sends CategoryName. The flag passed is the negation of
 * ascending.
 */
private fun sortByField(sortOrder: SortOrder, ascending: Boolean) = when (sortOrder) {
    SortOrder.NAME -> SortBy("Name", !ascending)
    SortOrder.ID -> SortBy("ID", !ascending)
    SortOrder.POSITION -> SortBy("Name", !ascending)
    SortOrder.CATEGORY_NAME -> SortBy("CategoryName", !ascending)
    SortOrder.CATEGORY_POSITION -> SortBy("CategoryName", !ascending)
}

/**
 * Unlike the staff mapper, an empty list stays empty rather than becoming null.
 */
fun PricingOptionQueryParam.toSortBy(): List<SortBy>? =
    this.sortBy?.map { (name, ascending) -> sortByField(name, ascending) }
