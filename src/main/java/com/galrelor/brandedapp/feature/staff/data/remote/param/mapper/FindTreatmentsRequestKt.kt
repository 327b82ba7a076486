/*
 * Builds a remote treatments request from a staff pricing-option query. It turns the zero-based
 * page into a one-based page number, narrows the ids to Int and translates each sort entry into a
 * field name and direction.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.param.mapper

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest
import com.galrelor.brandedapp.feature.staff.entity.SortOrder
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffPricingOptionParam

/**
 * Paging is always on, and page 0 becomes pageNumber 1.
 */
fun FindStaffPricingOptionParam.toRemote(): FindTreatmentsRequest =
    FindTreatmentsRequest(
        locationId = this.locationId.toInt(),
        employeeId = this.staffId.toInt(),
        usePaging = true,
        pageNumber = this.page + 1,
        pageSize = this.pageSize,
        sortBy = this.toSortBy()
    )

/**
 * POSITION sends Name and CATEGORY_POSITION sends CategoryName. The direction sent is 0 for
 * ascending and 1 for descending.
 */
private fun sortByField(sortOrder: SortOrder, ascending: Boolean) = when (sortOrder) {
    SortOrder.NAME -> SortBy("Name", if (ascending) 0 else 1)
    SortOrder.ID -> SortBy("ID", if (ascending) 0 else 1)
    SortOrder.POSITION -> SortBy("Name", if (ascending) 0 else 1)
    SortOrder.CATEGORY_NAME -> SortBy("CategoryName", if (ascending) 0 else 1)
    SortOrder.CATEGORY_POSITION -> SortBy("CategoryName", if (ascending) 0 else 1)
}

/**
 * Every SortOrder maps to a value, so nothing is filtered out. A null sortBy stays null, and an
 * empty list is sent as an empty list.
 */
fun FindStaffPricingOptionParam.toSortBy(): List<SortBy>? =
    this.sortBy?.map { (name, ascending) -> sortByField(name, ascending) }
