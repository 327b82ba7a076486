/*
 * Builds a first-page pricing-option query for a location, sorted by category position then
 * position; for example, limit 5 gives pageSize 12.
 */
package com.galrelor.brandedapp.feature.book.topdata

import com.galrelor.brandedapp.feature.book.entity.PricingOptionColumn
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import com.galrelor.brandedapp.feature.book.param.GetTopServicesParam

fun GetTopServicesParam.toFindPricingOptionParam() = FindPricingOptionParam(
    page = 0,
    pageSize = limit + 7,
    locationId = locationId,
    sortBy = listOf(
        PricingOptionColumn.CATEGORY_POSITION to true,
        PricingOptionColumn.POSITION to true
    )
)
