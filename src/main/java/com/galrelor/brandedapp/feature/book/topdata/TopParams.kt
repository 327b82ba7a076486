/*
 * Splits a book-data request into per-section requests that share the location but keep their own
 * limits.
 */
package com.galrelor.brandedapp.feature.book.topdata

import com.galrelor.brandedapp.feature.book.param.GetBookDataParam
import com.galrelor.brandedapp.feature.book.param.GetTopServicesParam
import com.galrelor.brandedapp.feature.book.param.GetTopStaffParam

/**
 * Only servicesLimit carries over, and staffLimit is ignored.
 */
fun GetBookDataParam.toTopServicesParam() =
    GetTopServicesParam(
        locationId = locationId,
        limit = servicesLimit
    )

/**
 * The staff counterpart uses staffLimit.
 */
fun GetBookDataParam.toTopStaffParam() =
    GetTopStaffParam(
        locationId = locationId,
        limit = staffLimit
    )
